import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest
{
    @Test
    public void oneCellOfABoardWithTheMinesDownOneEdgeOpensAll71AndWins()
    {
        Game.play();
        Game.lay(91, 92, 93, 94, 95, 96, 97, 98, 99, 89);
        Game.press(Game.FIRE, () -> M.smileint==2);
        int opened=0;
        for (int x=1; x<=9; x++)
        {
            for (int y=1; y<=9; y++)
            {
                opened+=M.board[x][y]<9 ? 1 : 0;
            }
        }
        assertEquals(71, opened);
        assertEquals(1, M.nowin);
        assertEquals(M.time, M.bestt);
        assertEquals("1", Game.record(2));
        assertEquals(""+M.time, Game.record(3));
        assertTrue(Game.in("R"));
        Game.press(Game.ANY, Game::fresh);
    }
}
