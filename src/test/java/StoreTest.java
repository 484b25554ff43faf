/*
 * A new store holds 0, 0 and 32767 in records 1 to 3. Opening the first cell raises record 1 and
 * M.nopl to 1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StoreTest
{
    @Test
    public void aNewStoreHoldsNoGamesAndTheFirstOpenedCellCountsOne() throws Exception
    {
        Game.play();
        assertEquals("0", Game.record(1));
        assertEquals("0", Game.record(2));
        assertEquals("32767", Game.record(3));
        Game.press(Game.FIRE, () -> Game.record(1).equals("1"));
        assertEquals(1, M.nopl);
    }
}
