import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StoreTest
{
    static String record(int id)
    {
        try
        {
            return new String(M.rs.getRecord(id));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aNewStoreHoldsNoGamesAndTheFirstOpenedCellCountsOne()
    {
        Game.play();
        assertEquals("0", record(1));
        assertEquals("0", record(2));
        assertEquals("32767", record(3));
        Game.press(Game.FIRE, () -> record(1).equals("1"));
        assertEquals(1, M.nopl);
    }
}
