/*
 * Measures two clock ticks, from 1 to 3, which must take 1900 to 2300 ms, then checks that the
 * smiley resets the clock to 0 and that it runs again.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimerTest
{
    @Test
    public void theClockCountsSecondsAndANewBoardStartsItFromZero() throws Exception
    {
        Game.play();
        Game.waitFor(() -> M.time==1);
        long start=System.currentTimeMillis();
        Game.waitFor(() -> M.time==3);
        long took=System.currentTimeMillis()-start;
        assertTrue(took+" ms", took>=1900 && took<2300);
        M.ypos=-1;
        M.xpos=2;
        Game.press(Game.FIRE, () -> M.time==0);
        Game.waitFor(() -> M.time==1);
    }
}
