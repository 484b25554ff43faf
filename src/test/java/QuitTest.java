/*
 * Opens the quit confirmation from the close icon twice. The first time, fire on the preselected
 * button cancels and play goes on. The second time, LEFT and then fire confirm, which ends the
 * MIDlet and closes the store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;

public class QuitTest
{
    /**
     * Waits for the text of the confirmation box, with M.play at 0 while the box is open.
     */
    static void ask() throws Exception
    {
        Game.tap(Game.FIRE);
        Game.waitFor(() -> Game.shows(M.I, "Are You sure that,", 28, 97));
        assertEquals(0, M.play);
    }

    @Test
    public void theCloseIconAsksCancelKeepsTheGameAndOkClosesTheStoreAndEndsTheMIDlet() throws Exception
    {
        Game.play();
        M.ypos=-1;
        M.xpos=3;
        ask();
        Game.press(Game.FIRE, () -> M.play==-1);
        Game.press(Game.DOWN, () -> M.ypos==0);
        Game.press(Game.UP, () -> M.ypos==-1);
        ask();
        // LEFT moves the choice to the button at mx 58.
        Game.press(Game.LEFT, () -> M.mx==58);
        Game.press(Game.FIRE, Game::ended);
        Game.waitFor(() -> !Game.thread.isAlive());
        assertFalse(Game.in("R"));
        try
        {
            M.rs.getNumRecords();
            fail("the record store is open");
        }
        catch (RecordStoreNotOpenException e)
        {
        }
    }
}
