/*
 * Taps the flag and fire keys on cell [1][1], a laid hidden mine (12), then on [5][1], a hidden
 * safe cell (11), and checks the cell value and the mine counter after each tap.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlagTest
{
    // each key is a player's short tap
    @Test
    public void aFlagGoesOnAndComesOffAndOpeningAFlaggedCellOnlyLiftsIt() throws Exception
    {
        Game.play();
        Game.lay(11, 12, 13, 14, 15, 16, 17, 18, 19, 99);
        Game.tap(Game.FLAG);
        assertEquals(10, M.board[1][1]);
        assertEquals(9, M.cntbomb);
        Game.tap(Game.FLAG);
        assertEquals(12, M.board[1][1]);
        assertEquals(10, M.cntbomb);
        // Fire on a flagged cell only lifts the flag, so the mine stays hidden and the counter
        // goes back up.
        Game.tap(Game.FLAG);
        Game.tap(Game.FIRE);
        assertEquals(12, M.board[1][1]);
        assertEquals(10, M.cntbomb);
        M.xpos=4;
        Game.tap(Game.FLAG);
        assertEquals(9, M.board[5][1]);
        assertEquals(9, M.cntbomb);
        Game.tap(Game.FIRE);
        assertEquals(11, M.board[5][1]);
        assertEquals(10, M.cntbomb);
    }
}
