import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts FW in the host's headless runner and plays through M's own keys and fields.
public class Game
{
    // key codes on the host's default device
    public static final int UP=-1, DOWN=-2, LEFT=-3, RIGHT=-4, FIRE=-5, FLAG='7', ANY='0';
    public static Thread thread;

    // starts the MIDlet; host arguments such as --device go first
    public static void start(String... args)
    {
        // Host arguments come first, then the flag, with the MIDlet class last.
        String[] a=Arrays.copyOf(args, args.length+2);
        a[args.length]="--usesystemclassloader";
        a[args.length+1]="FW";
        Headless.main(a);
        // Keeps the thread found for in() and for the timeout's stack dump.
        waitFor(() -> (thread=gameThread())!=null);
    }

    // starts the MIDlet and leaves the splash for the board
    public static void play() throws Exception
    {
        start();
        // bestt turning nonzero marks the board as set up after the splash.
        press(ANY, () -> M.bestt!=0);
    }

    // holds the key until done, then lets it go
    public static void press(int key, BooleanSupplier done) throws Exception
    {
        M.T.keyPressed(key);
        waitFor(done);
        release(key);
    }

    // holds the key until done and 300 ms more, for a key that must change nothing more
    public static void hold(int key, BooleanSupplier done) throws Exception
    {
        M.T.keyPressed(key);
        waitFor(done);
        // The extra 300 ms gives the game time to act on the key again, so a later check sees any
        // change.
        Thread.sleep(300);
        release(key);
    }

    // a player's short press as MicroEmulator's window gives it: about 120 ms, and the window
    // lets the key go 50 ms after the player does
    public static void tap(int key) throws Exception
    {
        M.T.keyPressed(key);
        // A 120 ms press plus the window's 50 ms release delay.
        Thread.sleep(170);
        release(key);
    }

    // lets the key go for a moment, as a player does between keys: long enough for the game to
    // see no key before the next one
    static void release(int key) throws Exception
    {
        M.T.keyReleased(key);
        Thread.sleep(200);
    }

    // opens the Game menu (column 0 of the menu row) or the Help menu (column 1) and moves down
    // to an item
    public static void menu(int column, int item) throws Exception
    {
        // Puts the pointer on the menu row at the wanted column before FIRE opens it.
        M.ypos=-1;
        M.xpos=column;
        press(FIRE, () -> in(column==0 ? "gamem" : "helpm"));
        for (int i=1; i<=item; i++)
        {
            // Item i's highlight sits at y 38+15*i: item 2 is at 68.
            int my=38+15*i;
            press(DOWN, () -> M.my==my);
        }
    }

    public static void waitFor(BooleanSupplier done)
    {
        // Waits five seconds at most, then fails with the game thread's stack to show where it
        // hung.
        long end=System.currentTimeMillis()+5000;
        while (!done.getAsBoolean())
        {
            if (System.currentTimeMillis()>end)
            {
                fail("timed out in "+Arrays.toString(thread.getStackTrace()));
            }
            Thread.yield();
        }
    }

    static Thread gameThread()
    {
        for (Thread t : Thread.getAllStackTraces().keySet())
        {
            for (StackTraceElement e : t.getStackTrace())
            {
                // Null until the game thread has entered M.run.
                if (e.getClassName().equals("M") && e.getMethodName().equals("run"))
                {
                    return t;
                }
            }
        }
        return null;
    }

    // the game thread is inside this method of M
    public static boolean in(String method)
    {
        // The whole stack counts, so a method that called the current one also matches.
        for (StackTraceElement e : thread.getStackTrace())
        {
            if (e.getClassName().equals("M") && e.getMethodName().equals(method))
            {
                return true;
            }
        }
        return false;
    }

    // a new board: 81 hidden cells, 10 of them mines, the counter at 10 and the smiley playing
    public static boolean fresh()
    {
        int hidden=0, mines=0;
        for (int x=1; x<=9; x++)
        {
            for (int y=1; y<=9; y++)
            {
                // Codes 11 and up are hidden cells; 12 is a hidden mine.
                hidden+=M.board[x][y]>=11 ? 1 : 0;
                mines+=M.board[x][y]==12 ? 1 : 0;
            }
        }
        return hidden==81 && mines==10 && M.cntbomb==10 && M.smileint==0;
    }

    public static int opened()
    {
        int n=0;
        for (int x=1; x<=9; x++)
        {
            for (int y=1; y<=9; y++)
            {
                // Codes below 9 are opened cells; 9 and 10 are flags, 11 and 12 hidden.
                n+=M.board[x][y]<9 ? 1 : 0;
            }
        }
        return n;
    }

    // the MIDlet has ended: the host has gone back to its launcher
    public static boolean ended()
    {
        return !(MIDletBridge.getCurrentMIDlet() instanceof FW);
    }

    // lays the board: all cells hidden, mines at the cells given as 10*column+row
    public static void lay(int... mines)
    {
        for (int x=1; x<=9; x++)
        {
            for (int y=1; y<=9; y++)
            {
                // Index 0 is left alone; only cells 1..9 are laid.
                M.board[x][y]=11;
            }
        }
        for (int c : mines)
        {
            // 95 is column 9, row 5; each digit must be 1..9.
            M.board[c/10][c%10]=12;
        }
    }

    // record id of the game's store as a String
    public static String record(int id)
    {
        try
        {
            // Rethrows unchecked so it can be used inside a BooleanSupplier.
            return new String(M.rs.getRecord(id));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static int pixel(Image image, int x, int y)
    {
        int[] p=new int[1];
        image.getRGB(p, 0, 1, x, y, 1, 1);
        return p[0];
    }

    // the image shows s at x, y as M's font draws it in black on white
    public static boolean shows(Image image, String s, int x, int y)
    {
        Font f=M.G.getFont();
        int w=f.stringWidth(s), h=f.getHeight();
        // A new mutable image is all white, giving the black-on-white reference.
        Image ref=Image.createImage(w, h);
        Graphics g=ref.getGraphics();
        // Uses M's own font, so the reference matches the game's text pixel for pixel.
        g.setFont(f);
        g.setColor(0,0,0);
        g.drawString(s, 0, 0, Graphics.TOP|Graphics.LEFT);
        int[] a=new int[w*h], b=new int[w*h];
        ref.getRGB(a, 0, w, 0, 0, w, h);
        // Compares the same w by h box; any differing pixel fails.
        image.getRGB(b, 0, w, x, y, w, h);
        return Arrays.equals(a, b);
    }
}
