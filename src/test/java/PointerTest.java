/*
 * Holds the arrow keys to push the pointer against each edge of the 9x9 board and of the menu row,
 * which has four targets.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PointerTest
{
    @Test
    public void thePointerStopsAtTheEdgesAndUpFromTheTopRowReachesTheMenuRow() throws Exception
    {
        Game.play();
        Game.hold(Game.LEFT, () -> true);
        assertEquals(0, M.xpos);
        Game.hold(Game.DOWN, () -> M.ypos==8);
        assertEquals(8, M.ypos);
        Game.hold(Game.RIGHT, () -> M.xpos==8);
        assertEquals(8, M.xpos);
        // the menu row has four targets: Game, Help, the smiley and the close icon
        Game.hold(Game.UP, () -> M.ypos==-1);
        assertEquals(-1, M.ypos);
        // Coming up from column 8, the pointer lands on the last menu target, 3, and RIGHT cannot
        // move it past that.
        Game.waitFor(() -> M.xpos==3);
        Game.hold(Game.RIGHT, () -> true);
        Game.waitFor(() -> M.xpos==3);
        Game.hold(Game.LEFT, () -> M.xpos==0);
        assertEquals(0, M.xpos);
    }
}
