/*
 * Starts on a host device smaller than 176x176 and checks the refusal text, that a key ends the
 * MIDlet, and that the record store was never opened.
 */
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.DeviceFactory;

public class SmallScreenTest
{
    // the host's screen shows the line
    static boolean shows(String line, int y)
    {
        // The host's screen image is null until something is drawn, hence the null check.
        Image screen=DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        return screen!=null && Game.shows(screen, line, 0, y);
    }

    @Test
    public void aScreenSmallerThan176IsRefusedAndAKeyEndsTheMIDletWithoutTheStore() throws Exception
    {
        Game.start("--device", "small/device.xml");
        Game.waitFor(() -> shows("Your screen must", 0) && shows("at least 176x176.", 20));
        Game.press(Game.ANY, Game::ended);
        assertNull(M.rs);
    }
}
