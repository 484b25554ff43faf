/*
 * Opens each Help menu item on one game started once for the class, and checks that its box stays
 * up until fire.
 */
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// each test opens the Help menu from the board and leaves the game on the board
public class HelpMenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Game.play();
    }

    /**
     * Checks that the game thread is in the item's method with firstLine drawn at x, 97, that
     * another key held for 300 ms changes nothing, and that fire leaves the Help menu.
     */
    static void show(int item, String method, String firstLine, int x) throws Exception
    {
        Game.menu(1, item);
        Game.tap(Game.FIRE);
        assertTrue(Game.in(method));
        Game.waitFor(() -> Game.shows(M.I, firstLine, x, 97));
        Game.hold(Game.ANY, () -> true);
        assertTrue(Game.in(method));
        Game.press(Game.FIRE, () -> !Game.in("helpm"));
    }

    @Test
    public void controlsShowsItsBoxAndWaitsForFire() throws Exception
    {
        show(1, "controls", "Press joystick or 5 to", 25);
    }

    @Test
    public void aboutShowsItsBoxAndWaitsForFire() throws Exception
    {
        show(2, "about", "Minesweeper MIDlet", 28);
    }

    @Test
    public void leftMovesBackToTheGameMenu() throws Exception
    {
        // LEFT from the Help menu goes back to the Game menu.
        Game.menu(1, 0);
        Game.press(Game.LEFT, () -> Game.in("gamem"));
        Game.press(Game.FIRE, () -> !Game.in("helpm"));
    }
}
