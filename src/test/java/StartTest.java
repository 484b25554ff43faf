import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
    @Test
    public void aKeyLeavesTheSplashForANewBoard()
    {
        Game.play();
        assertTrue(Game.fresh());
    }
}
