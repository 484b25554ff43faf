/*
 * Drives the Game menu items New, Stat and Close, and the move right to the Help menu, on one game
 * started once for the class. Every test must end back on the board, since the next test reuses
 * the same game thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// each test opens the Game menu from the board and leaves the game on the board
public class GameMenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Game.play();
    }

    @Test
    public void newGivesANewBoardAndClosesTheMenu() throws Exception
    {
        // An opened cell makes the board not fresh, so the wait below only passes once New has
        // laid a new board.
        M.board[5][5]=0;
        Game.menu(0, 1);
        Game.tap(Game.FIRE);
        Game.waitFor(Game::fresh);
        assertFalse(Game.in("gamem"));
    }

    @Test
    public void statShowsGamesPlayedAndWonWithThePercentAndTheBestTimeAndWaitsForFire() throws Exception
    {
        // Fire at [1][1] hits a mine and loses. The second layout puts no mine next to [1][1], so
        // the opening spreads and wins. Stat then shows two games played, one won, which is 50
        // percent.
        Game.lay(11, 22, 33, 44, 55, 66, 77, 88, 99, 19);
        M.xpos=0;
        M.ypos=0;
        Game.press(Game.FIRE, () -> M.smileint==1);
        Game.press(Game.ANY, Game::fresh);
        Game.lay(91, 92, 93, 94, 95, 96, 97, 98, 99, 89);
        Game.press(Game.FIRE, () -> M.smileint==2);
        Game.press(Game.ANY, Game::fresh);
        Game.menu(0, 2);
        Game.tap(Game.FIRE);
        assertTrue(Game.in("stat"));
        Game.waitFor(() -> Game.shows(M.I, "Games played:2", 28, 97));
        assertTrue(Game.shows(M.I, "Games won:1"+(char)45+50+(char)37, 28, 110));
        assertTrue(Game.shows(M.I, "Best time:"+M.bestt, 28, 123));
        // Any key other than fire leaves Stat on the screen.
        Game.hold(Game.ANY, () -> true);
        assertTrue(Game.in("stat"));
        Game.press(Game.FIRE, () -> !Game.in("gamem"));
    }

    @Test
    public void closeOpensTheQuitConfirmation() throws Exception
    {
        Game.menu(0, 3);
        Game.tap(Game.FIRE);
        Game.waitFor(() -> Game.shows(M.I, "Are You sure that,", 28, 97));
        assertEquals(0, M.play);
        Game.press(Game.FIRE, () -> M.play==-1);
    }

    @Test
    public void rightMovesToTheHelpMenu() throws Exception
    {
        Game.menu(0, 0);
        Game.press(Game.RIGHT, () -> Game.in("helpm"));
        Game.press(Game.RIGHT, () -> !Game.in("gamem"));
    }
}
