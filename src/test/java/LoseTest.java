import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoseTest
{
    @Test
    public void openingAMineShowsTheDeadSmileyAndALaterKeyGivesANewBoard() throws Exception
    {
        Game.play();
        // Mines on the diagonal, so 5,5 under the pointer is a mine.
        Game.lay(11, 22, 33, 44, 55, 66, 77, 88, 99, 19);
        M.xpos=4;
        M.ypos=4;
        Game.tap(Game.FIRE);
        assertEquals(1, M.smileint);
        assertTrue(Game.in("mrtav"));
        // 130,8 is where the smiley is drawn; it must show smile[1].
        assertEquals(Game.pixel(M.smile[1], 0, 0), Game.pixel(M.I, 130, 8));
        // the key comes long after the loss, when the wait has spun for a while
        Thread.sleep(1500);
        Game.press(Game.ANY, Game::fresh);
    }
}
