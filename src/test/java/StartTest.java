/*
 * After the splash, the first key gives a fresh board.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
    @Test
    public void aKeyLeavesTheSplashForANewBoard() throws Exception
    {
        Game.play();
        assertTrue(Game.fresh());
    }
}
