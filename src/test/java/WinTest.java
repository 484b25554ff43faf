/*
 * Mines fill column 9 and cell [8][9], so one fire at the starting cell [1][1] opens all 71 safe
 * cells and wins. The win sets record 2 to 1, and record 3 and M.bestt to the time.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest
{
    @Test
    public void oneCellOfABoardWithTheMinesDownOneEdgeOpensAll71AndWins() throws Exception
    {
        Game.play();
        Game.lay(91, 92, 93, 94, 95, 96, 97, 98, 99, 89);
        Game.tap(Game.FIRE);
        assertEquals(2, M.smileint);
        assertEquals(71, Game.opened());
        assertEquals(1, M.nowin);
        assertEquals(M.time, M.bestt);
        assertEquals("1", Game.record(2));
        assertEquals(""+M.time, Game.record(3));
        assertTrue(Game.in("R"));
        Game.press(Game.ANY, Game::fresh);
    }
}
