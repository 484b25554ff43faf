import org.junit.Test;

public class HeaderTest
{
    @Test
    public void theSmileyGivesANewBoard() throws Exception
    {
        Game.play();
        M.board[5][5]=0;
        // Column 2 of the menu row is the smiley.
        M.ypos=-1;
        M.xpos=2;
        Game.press(Game.FIRE, Game::fresh);
    }
}
