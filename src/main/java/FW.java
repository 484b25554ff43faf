import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// the MIDlet: makes the canvas M.T with its off-screen image, shows it and runs it
public class FW extends MIDlet
{
    public static FW fw;

    public FW()
    {
        fw=this;
        M.T=new M();
        // The off-screen image takes the canvas's size, so M.T must be made first.
        M.I=Image.createImage(M.T.getWidth(), M.T.getHeight());
        M.G=M.I.getGraphics();
    }

    public void startApp()
    {
        Display.getDisplay(this).setCurrent(M.T);
        // The game loop runs on its own thread, so startApp returns at once.
        new Thread(M.T).start();
    }

    public void pauseApp() { }

    public void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }
}
