import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The key callbacks only store key codes; all game work happens in the static methods, which reach
 * the canvas through T.
 */
public class M extends Canvas implements Runnable
{
    /**
     * Id the record store will give to its next record; 1 means no record was ever added, so the
     * three statistics records must be created.
     */
    public static int nextid;
    public static Random RNG;
    /**
     * Face images indexed by smileint: 0 while playing, 1 after a loss, 2 after a win, always
     * drawn at (127,5).
     */
    public static Image[] smile;
    /**
     * poceo is -1 once the current round has been counted as played and 0 before that; time counts
     * the seconds of the round and timelast holds the millisecond clock, cast to int, at the last
     * tick.
     */
    public static int
        poceo,timelast,time;
    
    /**
     * Each starts as a 1x1 placeholder and is replaced by its resource once the title screen is
     * passed.
     */
    public static Image field, bomb, flag, mouse,bar,close,logo;
    /**
     * Shared scratch values: i, j, i2 and j2 are loop counters reused by several methods, so
     * calling one method inside another's loop on the same counter would disturb that loop. xpos
     * is the pointer column 0..8 and ypos its row, with -1 for the menu row; poljex and poljey
     * receive the point pop takes; umreo is nonzero when the round must restart; res counts opened
     * cells; cntbomb is mines minus flags.
     */
    public static int umreo, smileint, cntbomb, pomint, res, i, j, i2, j2, xpos, ypos, poljex, poljey, pomcnt,pom, lup;
    // cell values: 0-8 opened (number of adjacent mines), 9 flag, 10 flagged mine, 11 hidden, 12 hidden mine
    public static int[][] board, stack;
    /**
     * Indices 0..80 of the round's mines, index k standing for column k%9+1 and row k/9+1, kept so
     * reset can reject duplicates.
     */
    public static int[] niz;
    public static  RecordStore rs;
    /**
     * Nonzero while the main loop runs: reset sets -1, while the Close item and the close button
     * set 0, which opens the quit dialog.
     */
    public static int play;
    public static M T;
    public static Graphics G;
    public static Image I;
    /**
     * Key seen in the previous pass of the main loop, used to act on FIRE and GAME_C only once per
     * press.
     */
    public static int keylast;
    /**
     * mx is the quit-dialog pointer x, 58 on OK and 88 on Cancel; my is the drop-down pointer y,
     * stepping by 15; n is the stack depth; procenat holds the win percentage as passed through F;
     * keycode is the key read from KP by the current loop.
     */
    public static int  mx, my, n,procenat, keycode;
    // volatile: the key waits spin on KP, which the host's event thread sets
    public static volatile int KP;
    /**
     * Games played, games won and best time in seconds, copied into records 1, 2 and 3 whenever
     * they change.
     */
    public static int nopl, nowin, bestt;
    public static String pomstr;
    
    public void paint(Graphics  g)
    {
            g.drawImage(I, 0, 0, 20 );
  }
    
    /**
     * Runs the whole game; an exception thrown anywhere in R ends it without a message.
     */
    public void run() 
    {
        try
        {
            R();
        } catch(Exception e) { }
    }
    
    /**
     * Only the latest press is kept, and keyReleased clears it, so the polling loops see a key
     * only while it is held.
     */
    public void keyPressed( int keyCode )
    {
        KP=keyCode;
    }
    public void keyReleased( int keyCode ) { KP=0; }

  /**
   * Redraws board rows 1 to 4: hidden cells (11, 12) as the field image, flags (9, 10) as the flag
   * image, and opened cells (0..8) as a grey square with their count in a colour per number. Cell
   * (i,j) sits at x=i*14-10, y=j*14+32, so cell (1,1) is at (4,46). It also adds one to res per
   * opened cell, but the main loop zeroes res before counting.
   */
  public static void hidemenu() throws Exception
    {
            for (i=1; i<=9; i++)
            {
            for (j=1; j<=4; j++)
            {
            if (board[i][j]>=11)
            {
                G.drawImage(field, i*14-10, j*14+32, 20 );
            }
            if (board[i][j]==9|board[i][j]==10)
            {
                G.drawImage(flag, i*14-10, j*14+32, 20 );
            }
            if (board[i][j]<9)
            {
                res++;
                G.setColor(192,192,192);
                G.fillRect(i*14-10, j*14+32, 14,14);
             
                
                // A 0 is drawn in the same grey as its square, so empty cells show no digit; 8
                // falls through to the last branch.
                if (board[i][j]==0)
                {
                    G.setColor(192,192,192);
                }
                else if (board[i][j]==1)
                {
                    G.setColor(0,0,255);
                }
                else if (board[i][j]==2)
                {
                    G.setColor(0,128,0);
                }
                else if (board[i][j]==3)
                {
                    G.setColor(255,0,0);
                }
                else if (board[i][j]==4)
                {
                    G.setColor(0,0,128);
                }
                else if (board[i][j]==5)
                {
                    G.setColor(128,0,0);
                }
                else if (board[i][j]==6)
                {
                    G.setColor(0,128,128);
                }
                else if (board[i][j]==7)
                {
                    G.setColor(0,0,0);
                }
                else
                {
                    G.setColor(128,128,128);
                }
                
                G.drawString(""+board[i][j], i*14-8, j*14+31, 20 );
            }
            }
            }
    }
    // pop a point off the stack
    public static void pop() throws Exception
    {
        // The top of the stack is row n-1; callers must check n>0 first, as the flood loop does.
        poljex=stack[n-1][0];
            poljey=stack[n-1][1];
        n--;
    }
    // push a point to stack
    public static void push(int px,int py) throws Exception
    {
        // Grows the stack and writes the point at the new top, row n-1; stack has 648 rows.
        n++;
            stack[n-1][0]=px;
            stack[n-1][1]=py;
    }

    // number of adjacent mines
    public static int izbroj(int x,int y) throws Exception
    {
     // Scans the 3 by 3 block around (x,y), itself included, counting mines whether flagged (10)
     // or not (12); from the flood fill the centre is never a mine. The zero border (row and
     // column 0 and 10) lets edge cells be scanned without range checks, e.g. (1,1) reads row and
     // column 0 and finds no mine there.
     pomcnt=0;    
        for (i2=x-1; i2<=x+1; i2++)
        {
            for (j2=y-1; j2<=y+1; j2++)
            {
                if (board[i2][j2]==12|board[i2][j2]==10)
                {
                    pomcnt++;
                }
            }
        }
        return pomcnt;
    }

    // game lost: mark the hit cell, show all mines and wait for a key
    public static void mrtav() throws Exception
    {
        // umreo=-1 makes the main loop call reset at the end of this pass, and smileint=1 picks
        // the dead face.
        umreo=-1;
            smileint=1;
            G.setColor(255,0,0);
            // The red square marks the cell under the pointer: for xpos=0, ypos=0 it covers (6,48)
            // to (15,57), inside cell (1,1).
            G.fillRect((xpos+1)*14-8,(ypos+1)*14+34,10,10);
            // Every mine is revealed, flagged or not.
            for (i=1; i<=9; i++)
            {
                for (j=1; j<=9; j++)
                {
                    if (board[i][j]==12|board[i][j]==10)
                    {
                        G.drawImage(bomb, i*14-8, j*14+34, 20 );
                    }
                }
            }
            // The pointer is drawn again on top of the red mark and the mines.
            G.drawImage(mouse, xpos*14+11, ypos*14+53, 20 );
            G.drawImage(smile[1], 127,5, 20 );
            G.setColor(128,0,0);
            G.drawString("Press",133,63, 20 );
            G.drawString(" any",133,78, 20 );
            G.drawString(" key",133,93, 20 );
            G.drawString("  to",133,108, 20 );
            G.drawString("cont.",133,123, 20 );
            T.repaint();
            T.serviceRepaints();
            // The short sleep and KP=0 drop the press that caused the loss, so that only a new key
            // ends the wait.
            Thread.sleep(150);
            keycode=KP=0;
            // Spins without sleeping until any key is down.
            while (keycode==0)
            {
                keycode=KP;
            }
    }
    // statistics      
    public static void stat() throws Exception
    {
        // Shows a statistics box over the board and blocks until a key with the FIRE action is
        // pressed; the main loop redraws the whole board on its next pass.
        hidemenu();
        //upper line
        G.drawImage(logo,22,67, 20 );
            G.drawImage(bar,27,67, 20 );
            G.drawImage(bar,70,67, 20 );
            G.drawImage(close,113,67, 20 );
            //shade
            G.setColor(102,102,126);
            G.drawLine(22,96,22,147);
            G.drawLine(24,96,24,145);
            G.drawLine(136,96,136,145);
            G.drawLine(138,96,138,147);
            G.drawLine(24,145,136,145);
            G.drawLine(22,147,138,147);
            
            //top shade
            G.setColor(251,252,253);
            G.drawLine(23,96,23,146);
            G.drawLine(137,96,137,146);
            G.drawLine(23,146,137,146);
        
            //background
            G.setColor(255,255,255);
            
            G.fillRect(25,96,111,49);
            
            G.drawImage(mouse,123,83, 20 );
            G.setColor(0,0,0);
            G.drawString("Games played:"+nopl,28,97, 20 );
            
            if(nopl>0)
            {
                // The percentage is taken in integer arithmetic before F.fromInt, so 3 wins in 7
                // games gives 300/7 = 42; with no games played it is set from 0, which avoids
                // dividing by zero.
                procenat=F.fromInt(100*nowin/nopl);
            }
            else
            {
                procenat=F.fromInt(0);
            }
            G.drawString("Games won:"+nowin+(char)45+F.toInt(procenat)+(char)37,28,110, 20 );
            G.drawString("Best time:"+bestt,28,123, 20 );
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(150);
            // KP=0 drops the key still held, so that only a new press ends the wait
            keycode=KP=0;
             // A zero keycode maps to 0 before getGameAction, so that method is never called with
             // 0.
             while ((keycode!=0?T.getGameAction(keycode):0)!=M.FIRE)
            {
               keycode=KP;
                 Thread.sleep(100);
            }
    }
    // about box
    public static void about() throws Exception
    {
        // Shows the about box, wider than the statistics box, and waits for FIRE the same way.
        hidemenu();
        //upper line
        G.drawImage(logo,22,67, 20 );
            G.drawImage(bar,27,67, 20 );
            G.drawImage(bar,70,67, 20 );
            G.drawImage(bar,113,67, 20 );
            G.drawImage(close,133,67, 20 );
            
            G.setColor(102,102,126);
            G.drawLine(22,96,22,157);
            G.drawLine(24,96,24,155);
            G.drawLine(156,96,156,155);
            G.drawLine(158,96,158,157);
            G.drawLine(24,155,156,155);
            G.drawLine(22,157,158,157);
            
            //top shade
            G.setColor(251,252,253);
            G.drawLine(23,96,23,156);
            G.drawLine(157,96,157,156);
            G.drawLine(23,156,157,156);
            //background
            G.setColor(255,255,255);
            
            G.fillRect(25,96,131,59);
            G.drawImage(mouse,143,83, 20 );
            G.setColor(0,0,0);
            G.drawString("Minesweeper MIDlet",28,97, 20 );
            G.drawString("Author:Ivan Kovac",28,110, 20 );
            G.drawString("ivan.kovac@",28,123, 20 );
            G.drawString("mail.example",28,136, 20 );
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(150);
           // KP=0 drops the key still held, so that only a new press ends the wait
           keycode=KP=0;
            while ((keycode!=0?T.getGameAction(keycode):0)!=M.FIRE)
            {
               keycode=KP;
                Thread.sleep(100);
            }
    }

    // controls help
    public static void controls() throws Exception
    {
        // Shows the key help in a box of the same size as the about box and waits for FIRE.
        hidemenu();
        //upper line
        G.drawImage(logo,22,67, 20 );
            G.drawImage(bar,27,67, 20 );
            G.drawImage(bar,70,67, 20 );
            G.drawImage(bar,113,67, 20 );
            G.drawImage(close,133,67, 20 );
            
            G.setColor(102,102,126);
            G.drawLine(22,96,22,157);
            G.drawLine(24,96,24,155);
            G.drawLine(156,96,156,155);
            G.drawLine(158,96,158,157);
            G.drawLine(24,155,156,155);
            G.drawLine(22,157,158,157);
            
            //top shade
            G.setColor(251,252,253);
            G.drawLine(23,96,23,156);
            G.drawLine(157,96,157,156);
            G.drawLine(23,156,157,156);
            
            //background
            G.setColor(255,255,255);
            
            G.fillRect(25,96,131,59);
            G.drawImage(mouse,143,83, 20 );
            G.setColor(0,0,0);
            G.drawString("Press joystick or 5 to",25,97, 20 );
            G.drawString("open a field;* to place,",25,110, 20 );
            G.drawString("the flag;2,4,6,8 or joy-",25,123, 20 );
            G.drawString("stick move the pointer",25,136, 20 );
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(150);
           // KP=0 drops the key still held, so that only a new press ends the wait
           keycode=KP=0;
            while ((keycode!=0?T.getGameAction(keycode):0)!=M.FIRE)
            {
                keycode=KP;
                  Thread.sleep(100);
            }
    }
    // game menu
    public static void gamem() throws Exception
    {
        // Runs the Game drop-down, blocking until a choice or a switch to Help. my is 38 on the
        // menu title, 53 on New, 68 on Stat. and 83 on Close. New sets umreo so the main loop
        // resets, Close sets play to 0 so the main loop asks to quit, and FIRE on the title only
        // closes the menu.
        my=38;
        // Waits for the FIRE that opened the menu to be released, so it is not read as a choice.
        while ((keycode!=0?T.getGameAction(keycode):0)==M.FIRE)
            {
               keycode=KP;
            }
        keycode=0;
        while ((keycode!=0?T.getGameAction(keycode):0)!=M.FIRE)
        {
            keycode=KP;
            // UP and DOWN move my by 15 and stop at 38 and 83 without wrapping.
            if ((keycode!=0?T.getGameAction(keycode):0)==M.DOWN&my!=83)
            {
                my+=15;
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.UP&my!=38)
            {
                my-=15;
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.FIRE)
            {
                if (my==53){umreo=-1;} //New
                if (my==68){stat();} //Stat.
                if (my==83){play=0;} //Close
                break;
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.RIGHT)
            {
               // RIGHT switches to the Help menu; switching back and forth nests gamem and helpm
               // calls on the stack until one of them returns.
               hidemenu();
                 xpos=1;
               helpm();
                  break;
            }
        
            // redraw the board cell covered by the menu
            for (j=4; j<=4; j++)
            {
                for (i=2; i<=2; i++)
                {
                    if (board[i][j]>=11)
                    {
                        G.drawImage(field, i*14-10, j*14+32, 20 );
                    }
                    if (board[i][j]==9|board[i][j]==10)
                    {
                        G.drawImage(flag, i*14-10, j*14+32, 20 );
                    }
                    if (board[i][j]<9)
                    {
                        G.setColor(192,192,192);
                        G.fillRect(i*14-10, j*14+32, 14,14);
                        if (board[i][j]==0)
                        {
                            G.setColor(192,192,192);
                        }
                        else if (board[i][j]==1)
                        {
                            G.setColor(0,0,255);
                        }
                        else if (board[i][j]==2)
                        {
                            G.setColor(0,128,0);
                        }
                        else if (board[i][j]==3)
                        {
                            G.setColor(255,0,0);
                        }
                        else if (board[i][j]==4)
                        {
                            G.setColor(0,0,128);
                        }
                        else if (board[i][j]==5)
                        {
                            G.setColor(128,0,0);
                        }
                        else if (board[i][j]==6)
                        {
                            G.setColor(0,128,128);
                        }
                        else if (board[i][j]==7)
                        {
                            G.setColor(0,0,0);
                        }
                        else
                        {
                            G.setColor(128,128,128);
                        }
                        G.drawString(""+board[i][j], i*14-8, j*14+31, 20 );
                    }
                }
            }

         
            // The menu is painted after the cell redraw so that it stays on top.
            G.setColor(224,226,235);
            G.fillRect(3,29,100,16);
            G.fillRect(3,46,33,45);
            G.setColor(0,0,0);
            G.drawString("Game  Help",5,28, 20 );
            G.drawString("New",5,43, 20 );
            G.drawString("Stat.",5,58, 20 );
            G.drawString("Close",5,73, 20 );
            G.drawImage(mouse,23,my, 20 );
          
    T.repaint();T.serviceRepaints();

            // While a key is held, the 100 ms pause sets the pointer's repeat speed; with no key
            // the loop spins.
            if(keycode!=0)
            {
                Thread.sleep(100);
            }    
        }
    }

    // help menu
    public static void helpm() throws Exception
    {
        // Runs the Help drop-down: my is 38 on the title, 53 on Controls and 68 on About. After
        // FIRE opens a box, keycode still holds that FIRE, so the loop then ends. LEFT switches to
        // the Game menu, and RIGHT closes the menu with the pointer on the new-round button (xpos
        // 2).
        Thread.sleep(90);
        my=38;
            while ((keycode!=0?T.getGameAction(keycode):0)==M.FIRE)
            {
               keycode=KP;
            }
            keycode=0;
        while ((keycode!=0?T.getGameAction(keycode):0)!=M.FIRE)
        {
            keycode=KP;
            
            // Here the lowest item is About at 68.
            if ((keycode!=0?T.getGameAction(keycode):0)==M.DOWN&my!=68)
            {
                my+=15;
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.UP&my!=38)
            {
                my-=15;
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.FIRE)
            {
                if (my==53){controls();}//controls
                if (my==68){about();} //about
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.LEFT)
            {
               hidemenu();
               xpos=0;
               gamem();
              break;
            }
            else if ((keycode!=0?T.getGameAction(keycode):0)==M.RIGHT)
            {
              hidemenu();
              xpos=2;
              break;
            }
        
            // redraw the board cell covered by the menu
            for (j=3; j<=3; j++)
            {
                for (i=4; i<=4; i++)
                {
                    if (board[i][j]>=11)
                    {
                        G.drawImage(field, i*14-10, j*14+32, 20 );
                    }
                    if (board[i][j]==9|board[i][j]==10)
                    {
                        G.drawImage(flag, i*14-10, j*14+32, 20 );
                    }
                    if (board[i][j]<9)
                    {
                        G.setColor(192,192,192);
                        G.fillRect(i*14-10, j*14+32, 14,14);
                        if (board[i][j]==0)
                        {
                            G.setColor(192,192,192);
                        }
                        else if (board[i][j]==1)
                        {
                            G.setColor(0,0,255);
                        }
                        else if (board[i][j]==2)
                        {
                            G.setColor(0,128,0);
                        }
                        else if (board[i][j]==3)
                        {
                            G.setColor(255,0,0);
                        }
                        else if (board[i][j]==4)
                        {
                            G.setColor(0,0,128);
                        }
                        else if (board[i][j]==5)
                        {
                            G.setColor(128,0,0);
                        }
                        else if (board[i][j]==6)
                        {
                            G.setColor(0,128,128);
                        }
                        else if (board[i][j]==7)
                        {
                            G.setColor(0,0,0);
                        }
                        else
                        {
                            G.setColor(128,128,128);
                        }
                        G.drawString(""+board[i][j], i*14-8, j*14+31, 20 );
                    }
                }
            }
            
            G.setColor(224,226,235);
            G.fillRect(3,29,100,16);
            G.fillRect(38,46,54,30);
            G.setColor(0,0,0);
            G.drawString("Game  Help",5,28, 20 );
            G.drawString("Controls",40,43, 20 );
            G.drawString("About",40,58, 20 );
            G.drawImage(mouse,46,my, 20 );

        T.repaint();T.serviceRepaints();
        
            if(keycode!=0)
            {
                Thread.sleep(100);
            }
        }
    }

    // start a new game
    public static void reset() throws Exception
    {
        // Starts a round: clears the counters, draws the frame and header, covers all 81 cells
        // with 11 and turns 10 distinct cells into mines (12). play=-1 keeps the main loop
        // running, and poceo=0 lets the next opening count a game played.
        cntbomb=10;
            play=-1;
            umreo=0;
            poceo=0;
            smileint=0;
            n=0;
                    // timelast starts the first one-second tick of time.
                    timelast=(int)System.currentTimeMillis();
                    time=0;
            //header
            G.drawImage(logo,0,0, 20 );
            //close
            G.drawImage(close,150,0, 20 );
            G.drawImage(bar,21,0, 20 );
            G.drawImage(bar,64,0, 20 );
            G.drawImage(bar,107,0, 20 );
            G.setColor(102,102,126);
            G.drawLine(0,29,0,175);
            G.drawLine(2,29,2,173);
           
            G.drawLine(173,29,173,173);
            G.drawLine(175,29,175,175);
            
            G.drawLine(0,175,175,175);
            G.drawLine(2,173,173,173);
            //top shade
            G.setColor(251,252,253);
            G.drawLine(1,29,1,174);
            G.drawLine(174,29,174,174);
            G.drawLine(1,174,174,174);
            G.drawImage(smile[0], 127,5, 20 );
            G.setColor(224,226,235);
            G.fillRect(3,29,170,16);
            G.setColor(0,0,0);
            G.drawString("Game  Help",5,28, 20 );
            G.drawString("Mines",26,8, 20 );
            
            
            G.setColor(255,0,0);
            G.drawString(""+cntbomb,150,28, 20 );
            
	   	    T.repaint();
        T.serviceRepaints();
            
            // Only rows and columns 1..9 are covered; the border ring keeps the 0 it got at
            // allocation, which izbroj depends on.
            for (i=1 ;i<=9; i++)
            {
                for (j=1; j<=9; j++)
                {
                    board[i][j]=11;
                }
            }
            
            //choosing random place for mines
            RNG=new Random();
            // Masking with -1>>>1 clears the sign bit so % gives 0..79, and the first mine lands
            // on index 1..80. Index k becomes column k%9+1 and row k/9+1, e.g. k=40 gives (5,5)
            // and k=80 gives (9,9); adding 1 turns hidden 11 into hidden mine 12.
            niz[0]=(((RNG.nextInt())& (-1>>>1))%80)+1;
            board[(niz[0]%9)+1][(niz[0]/9)+1]=board[(niz[0]%9)+1][(niz[0]/9)+1]+1;
            for (i=2; i<=10; i++)
            {
                lup=-1;
                //retry until the candidate differs from all mines placed so far
                while (lup!=0)
                {
                    RNG=new Random();
                    // Each later mine draws its index from a range chosen by i%3: 0..80 when i%3
                    // is 0, 1..79 when it is 1, 0..79 when it is 2.
                    if(i%3==0)
                    {
                        pom=(((RNG.nextInt())& (-1>>>1))%81);
                    }
                    if (i%3==1)
                    {
                        pom=(((RNG.nextInt())& (-1>>>1))%79)+1;
                    }
                    if (i%3==2)
                    {
                        pom=(((RNG.nextInt())& (-1>>>1))%80);
                    }
                    lup=0;
                    // pom is compared with every mine placed so far; any match sets lup and draws
                    // again, and a pass with no match leaves pom stored as mine i-1.
                    for (j=1; j<=i-1; j++)
                    {
                        if (pom==niz[j-1])
                        {
                            //duplicate found
                            lup=-1;
                        }
                        else
                        {
                            niz[i-1]=pom;
                        }
                    }
                }
                // Since duplicates were rejected, each increment hits a different 11, leaving
                // exactly 10 mines.
                board[(niz[i-1]%9)+1][(niz[i-1]/9)+1]=board[(niz[i-1]%9)+1][(niz[i-1]/9)+1]+1;
            }
            //end of random bomb generator
    }

    //main application
    public static void R() throws Exception
    {
        // Loads images and statistics and waits on the title screen. It then runs one pass per
        // frame until play becomes 0: read the key, tick the clock, move the pointer, flag or
        // open, flood-fill, redraw the board, check for a win, draw the header and pointer, then
        // handle a restart and the quit dialog.
        RNG=new Random();
        KP=0;
        // Placeholders keep every image non-null until the resources load after the title screen.
        field = Image.createImage(1,1);
        bomb = Image.createImage(1,1);
        flag = Image.createImage(1,1);
        mouse = Image.createImage(1,1);
        bar = Image.createImage(1,1);
        close = Image.createImage(1,1);
        logo = Image.createImage(1,1);
        smile = new Image[3];
        i=0;
        do 
        {
            smile[i] = Image.createImage(1,1);
            i++;
        } while (i <= 2);
            
            
            cntbomb=0;
            i=0;
            j=0;
            pom=0;
            xpos=0;
            ypos=0;
            keycode=0;
            n=0;
            poljex=0;
            poljey=0;
            i2=0;
            j2=0;
            pomcnt=0;
            pomint=0;
            res=0;
            smileint=0;
            keylast=0;
            my=0;
            mx=0;
            play=0;
            lup=0;
            umreo=0;
            poceo=0;
        // 11 by 11 so that playing cells 1..9 have a zero border for izbroj.
        board = new int[11][11];
        niz = new int[10];
        // A cell is pushed once by each neighbour that finds it hidden, so 81 cells times 8
        // neighbours always suffice.
        stack = new int[648][2];
            nopl=0;
            nowin=0;
            bestt=0;
            nextid=0;
            time=0;
            pomstr=new String();
            procenat=0;
            timelast=0;
            G.setColor(0,255,0);
		G.drawString("Loading...", 0, 0, 20 );
	   T.repaint();
        T.serviceRepaints();
                // Clips to the 176 by 176 area that every drawing coordinate assumes.
                G.setClip(0,0,176,176);
                // Smaller screens get a message and, after a key, destroyApp; the thread then
                // joins itself, which waits forever, so loading never goes on.
                if (I.getHeight()<176 | I.getWidth()<176) {
                    G.setColor(255,255,255);
                    G.fillRect(0,0,I.getWidth(), I.getHeight());
                    G.setColor(0,0,0);
                    G.drawString("Your screen must", 0,0, 20 );
                    G.drawString("at least 176x176.", 0,20, 20 );
                    G.drawString("Hold any key to quit", 0,40, 20 );
                    T.repaint();
                    T.serviceRepaints();
                    while(keycode==0)
                    {
                     keycode=KP;
                    }
                    FW.fw.destroyApp(true);
                    Thread.currentThread().join();
                    
                    Thread.sleep(1000);
                } 
            // The title picture is loaded into logo and replaced by the real logo after the title
            // screen.
            logo = Image.createImage("/background.png");
		Font f;
                f = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_LARGE);
		G.setFont(f);
		// i keeps counting from the smile loop (3) and wraps from 101 to 0, so the prompt shows
		// while i is 51..100 and blinks; any key leaves the title.
		while (keycode==0)
                {
                    keycode=KP;
                    G.drawImage(logo, 0, 0, 20 );
                    if (i>50) 
                    {
                        G.drawString("Hold any key to start!", 0,145, 20 );
                    }
                    T.repaint();
        T.serviceRepaints();
                   
                    i++;
                    
                    if (i>100) 
                    {
                        i=0;
                    }
                    Thread.sleep(1);
                }
		f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		
                G.setFont(f);
                
		i=0;
        // Image.createImage throws when a resource is missing, which ends the game through run.
        field = Image.createImage("/field.png");
        
        
        bomb = Image.createImage("/bomb.png");
        flag = Image.createImage("/flag.png");
        mouse = Image.createImage("/pointer.png");
        smile[1] = Image.createImage("/smile-dead.png");
        smile[0] = Image.createImage("/smile-play.png");
        smile[2] = Image.createImage("/smile-done.png");
        bar = Image.createImage("/bar.png");
        close = Image.createImage("/close.png");
        logo = Image.createImage("/logo.png");
        
            
            G.setColor(255,255,255);
            G.fillRect(0,0,176,176);
            
            // reset draws the frame and places the mines before the statistics are read.
            reset();
            
            // statistics record store
	   	rs = RecordStore.openRecordStore("ivan", true);
         // On the first run three records are created: games played 0, games won 0 and a high
         // starting best time for the first win to replace.
         nextid = rs.getNextRecordID();
            if (nextid==1) //first entry
            {
                RS.addRecord(rs,String.valueOf('0'));
                RS.addRecord(rs,String.valueOf('0'));
                RS.addRecord(rs,"32767");
            }
            // Records 1, 2 and 3 are read back as games played, games won and best time; a record
            // that is not a number makes parseInt throw.
            pomstr =RS.getRecord(rs,1);
          
            nopl=Integer.parseInt(pomstr);
            pomstr =RS.getRecord(rs,2);
            
            
            
            nowin=Integer.parseInt(pomstr);
            pomstr=RS.getRecord(rs,3);
            
            
            bestt=Integer.parseInt(pomstr);
       
          
            while (play!=0)
        {
             keycode =KP;
            // FIRE and GAME_C act once a press: while the key of the last round is still held, it
            // counts as no key.
            if (keycode==keylast&((keycode!=0?T.getGameAction(keycode):0)==M.FIRE|(keycode!=0?T.getGameAction(keycode):0)==M.GAME_C))
            {
                keycode=0;
            }
            else
            {
                keylast=keycode;
            }
            
            //clock
            
           if (((int)System.currentTimeMillis()-timelast)>1000)
           {
               // Once more than 1000 ms have passed, time gains a second and the interval restarts
               // from now.
               time++;
               timelast=(int)System.currentTimeMillis();
           }
                    
            //motion of the mouse
            
            if ((keycode!=0?T.getGameAction(keycode):0)==M.UP&ypos>-1)
            {
                // The pointer may rise to row -1, the menu row above the board; xpos may still
                // reach 8 there and is cut back to 3 before drawing.
                ypos--;
            }
            
            if ((keycode!=0?T.getGameAction(keycode):0)==M.DOWN&ypos<8)
            {
                ypos++;
            }
            
            if ((keycode!=0?T.getGameAction(keycode):0)==M.LEFT&xpos>0)
            {
                xpos--;
            }
            
            if ((keycode!=0?T.getGameAction(keycode):0)==M.RIGHT&xpos<8)
            {
                xpos++;
            }
            
            if((keycode!=0?T.getGameAction(keycode):0)==M.GAME_C)
            {
                // C toggles a flag on hidden cells only, 11 to 9 and 12 to 10 and back, keeping
                // whether it is a mine. In the menu row ypos+1 is 0, so the border cell read there
                // is 0 and nothing happens.
                if (board[xpos+1][ypos+1]==9)
                {
                                board[xpos+1][ypos+1]= 11;
                                cntbomb++;
                }
                else if (board[xpos+1][ypos+1]==10)
                {
                                board[xpos+1][ypos+1]=12 ;
                                cntbomb++;
                }
                        
                else if (board[xpos + 1][ypos + 1] == 11) 
                {
                    board[xpos + 1][ypos + 1] = 9;
                    cntbomb--;
                }
                        
                else if (board[xpos + 1][ypos + 1] == 12)
                {
                    board[xpos + 1][ypos + 1] = 10;
                    cntbomb--;
                        
                        }
                            
                    } 
         
         if ((keycode!=0?T.getGameAction(keycode):0)==M.FIRE)
        {
            //menus
            
            if (ypos==-1)
            {
                if (xpos==3)
                {
                    // Menu-row positions: 0 opens the Game menu, 1 the Help menu, 2 starts a new
                    // round and 3 asks to quit. xpos is never above 3 here, because the previous
                    // pass cut it back before drawing.
                    play=0;
                }
                else if (xpos==2)
                {
                    umreo=-1;
                }
                else if (xpos==1)
                {
                    helpm();
                }
                else
                {
                    gamem();
                }
                
            }
            else
            {
            // Counting one game played
            
                if (~poceo!=0)
                {
                    // The first opening of a round counts it as played and saves the count at
                    // once, so a lost or abandoned round counts too; ~poceo!=0 holds for any poceo
                    // but -1.
                    poceo=-1;
                    nopl++;
                    RS.setRecord(rs,""+nopl,1);
                    
                }
                
                //bomb
                
                if (board[xpos+1][ypos+1]==12)
                {
                    // Opening a hidden mine ends the round.
                    mrtav();
                }
                
                else if (board[xpos+1][ypos+1]==9)
                {
                    // FIRE on a flag only removes it, as C does, and opens nothing.
                    board[xpos+1][ypos+1]=11;
                    cntbomb++;
                }
                
                else if (board[xpos+1][ypos+1]==10)
                {
                    board[xpos+1][ypos+1]=12;
                    cntbomb++;
                }
                else
                {
             // An already opened cell is pushed too and only gets its count recomputed.
             push(xpos+1,ypos+1);
            }
		    }
		    
           }
          
            // Flood fill with an explicit stack. Each popped cell gets its count of adjacent
            // mines. Neighbours are pushed only when the count is 0 and only while they are still
            // 11, so mines (12) and flags are never pushed; a cell may be pushed by several
            // neighbours before it is popped, and is then counted again.
            while (n>0)
            {
                // A popped cell is opened with its count, replacing 11 or its old count.
                pop();
                pomint=izbroj(poljex,poljey);
                board [poljex][poljey]=pomint;
                res++;
                if (pomint==0) //push all neighbours
                {
                    // Example: opening (1,1) with count 0 can push only (2,1), (1,2) and (2,2),
                    // because the checks against 1 and 9 skip the border.
                    if ((poljex>1)&(poljey>1)&(board[poljex-1][poljey-1]==11))
                    {
                        push(poljex-1,poljey-1);
                    }
                    if ((poljey>1)&(board[poljex][poljey-1]==11))
                    {
                        push(poljex,poljey-1);
                    }
                    if ((poljex<9)&(poljey>1)&(board[poljex+1][poljey-1]==11))
                    {
                            push(poljex+1,poljey-1);
                    }
                    if ((poljex>1)&(board[poljex-1][poljey]==11))
                    {
                            push(poljex-1,poljey);
                    }
                    if ((poljex<9)&(board[poljex+1][poljey]==11))
                    {
                            push(poljex+1,poljey);
                    }
                    if ((poljex>1)&(poljey<9)&(board[poljex-1][poljey+1]==11))
                    {
                            push(poljex-1,poljey+1);
                    }
                    if ((poljey<9)&(board[poljex][poljey+1]==11))
                    {
                            push(poljex,poljey+1);
                    }
                    if ((poljex<9)&(poljey<9)&(board[poljex+1][poljey+1]==11))
                    {
                            push(poljex+1,poljey+1);
                    }
                }
                
            }
            
            // res is recounted from zero during the full redraw, so increments made by the flood
            // fill or hidemenu never reach the win check.
            res=0;
            G.setColor(255,255,255);
            G.fillRect(0,176,170,25);
            
                        G.drawLine(3,45,172,45);
            
            for (i=1; i<=9; i++)
            {
            for (j=1; j<=9; j++)
            {
            if (board[i][j]>=11)
            {
                G.drawImage(field, i*14-10, j*14+32, 20 );
            }
            if (board[i][j]==9|board[i][j]==10)
            {
                G.drawImage(flag, i*14-10, j*14+32, 20 );
            }
            if (board[i][j]<9)
            {
                res++;
                G.setColor(192,192,192);
                G.fillRect(i*14-10, j*14+32, 14,14);
                
                if (board[i][j]==0)
                {
                    G.setColor(192,192,192);
                }
                else if (board[i][j]==1)
                {
                    G.setColor(0,0,255);
                }
                else if (board[i][j]==2)
                {
                    G.setColor(0,128,0);
                }
                else if (board[i][j]==3)
                {
                    G.setColor(255,0,0);
                }
                else if (board[i][j]==4)
                {
                    G.setColor(0,0,128);
                }
                else if (board[i][j]==5)
                {
                    G.setColor(128,0,0);
                }
                else if (board[i][j]==6)
                {
                    G.setColor(0,128,128);
                }
                else if (board[i][j]==7)
                {
                    G.setColor(0,0,0);
                }
                else
                {
                    G.setColor(128,128,128);
                }
                
                G.drawString(""+board[i][j], i*14-8, j*14+31, 20 );
            }
            }
            }

            // all 71 free cells opened: game won
            if(res==71)
            {
                // A win shows the happy face and saves nowin; bestt is saved only when this
                // round's time is lower.
                smileint=2;
                nowin++;
                if (time<bestt)
                {
                    bestt=time;
                    RS.setRecord(rs,""+time,3);
                }
                RS.setRecord(rs,""+nowin,2);
                
                // umreo makes the end of this pass call reset once a key is pressed.
                umreo=-1;
                
                G.drawImage(smile[smileint], 127,5, 20 );
                G.setColor(0,128,0);
                G.drawString("Press",133,63, 20 );
                G.drawString(" any",133,78, 20 );
                G.drawString(" key",133,93, 20 );
                G.drawString("  to",133,108, 20 );
                G.drawString("cont.",133,123, 20 );
                T.repaint();
                T.serviceRepaints();
                Thread.sleep(150);
                
                // KP=0 drops the key still held, so that only a new press ends the wait
                keycode=KP=0;
                // Spins without sleeping until any key is down.
                while (keycode==0)
                {
                    keycode=KP;
                }
            }

            // Header redrawn every pass: mines left in red at (150,28), seconds in blue at
            // (110,28), face at (127,5).
            G.drawImage(bar,107,0, 20 );
            G.drawImage(close,150,0, 20 );
            G.drawImage(smile[smileint], 127,5, 20 );
            G.setColor(224,226,235);
            G.fillRect(3,29,170,16);
            G.setColor(0,0,0);
            G.drawString("Game  Help",5,28, 20 );
            G.setColor(251,252,253);
            G.fillRect(4,172,126,3);
            G.setColor(220,220,220);
            G.fillRect(130,46,43,126);
            G.setColor(102,102,126);
            G.drawLine(0,175,175,175);
            G.drawLine(2,173,173,173);
            G.setColor(255,0,0);
            G.drawString(""+cntbomb,150,28, 20 );
            G.setColor(0,0,255);
            G.drawString(""+time,110,28, 20 );
            
            
          if (ypos==-1)
            {
                // In the menu row xpos is cut back to 3. Positions 0 and 1 put the pointer at x=23
                // and x=46 on the menu bar; 2 and 3 put it at x=137 and x=160 on the header, e.g.
                // xpos 3 gives 137+23=160.
                if (xpos>3)
                {
                    xpos=3;
                }
                if (xpos<2)
                {
                    G.drawImage(mouse,23*(xpos+1),38, 20 );
                }
                else
                {
                    G.drawImage(mouse,137+(xpos-2)*23,13, 20 );
                }
            }
	   
	    else 
            {
		// Board pointer: xpos 0, ypos 0 draws it at (11,53), inside cell (1,1).
		G.drawImage(mouse,xpos*14+11,ypos*14+53, 20 );
            }
	
            T.repaint();
        T.serviceRepaints();
          
            
            if(keycode!=0)
            {
               // While a key is held, the 81 ms pause sets the pointer's repeat speed; with no key
               // the loop runs without pause.
               Thread.sleep(81);
            }
            if (umreo!=0)
            {
               // reset runs only after any loss or win wait has ended, so the final board stays
               // visible until a key.
               reset();
            }
         
            // quit confirmation
            if (~play!=0)
            {
                // Reached when play is 0, since ~play!=0 holds for any value but -1. mx starts on
                // Cancel at 88; FIRE there sets play back to -1 and play goes on, while FIRE on OK
                // at 58 leaves play 0 so the outer loop ends.
                hidemenu();
                mx=88;
                G.drawImage(close,150,0, 20 );
        //upper line
         
        G.drawImage(logo,22,67, 20 );
            G.drawImage(bar,27,67, 20 );
            G.drawImage(bar,70,67, 20 );
            G.drawImage(close,113,67, 20 );
            // KP=0 drops the FIRE that asked to quit, so that it doesn't pick Cancel right away
            KP=0;
            
                
            
            while (true)
            {
            keycode =KP;
            G.setColor(102,102,126);
            G.drawLine(22,96,22,147);
            G.drawLine(24,96,24,145);
            G.drawLine(136,96,136,145);
            G.drawLine(138,96,138,147);
            G.drawLine(24,145,136,145);
            G.drawLine(22,147,138,147);
            
            //top shade
            G.setColor(251,252,253);
            G.drawLine(23,96,23,146);
            G.drawLine(137,96,137,146);
            G.drawLine(23,146,137,146);
            
            //background
            G.setColor(255,255,255);
            
            G.fillRect(25,96,111,49);
            
            G.setColor(0,0,0);
            G.drawString("Are You sure that,",28,97, 20 );
            G.drawString("You want to quit?",28,110, 20 );
            G.drawString("OK  Cancel",50,128, 20 );
            // LEFT and RIGHT move the pointer between OK at 58 and Cancel at 88 under the OK
            // Cancel text.
            if((keycode!=0?T.getGameAction(keycode):0)==M.RIGHT&mx==58)
            {
                mx=88;
            }
            
            if((keycode!=0?T.getGameAction(keycode):0)==M.LEFT&mx==88)
            {
            mx=58;
            }
            
            if((keycode!=0?T.getGameAction(keycode):0)==M.FIRE&mx==88)
            {
                play=-1;
                break;
            }
            
             // Any other FIRE comes with mx at 58, so it confirms quitting.
             if((keycode!=0?T.getGameAction(keycode):0)==M.FIRE)
            {
                break;
            }
            if(keycode!=0)
                {
                Thread.sleep(100);
                }
            G.drawImage(mouse,mx,132, 20 );
             T.repaint();
        T.serviceRepaints();
            }
            // If FIRE is still held when the loop resumes, it equals keylast from the press on the
            // close button and is ignored.
            Thread.sleep(150);
                   keycode=0;
		 
            }
	}
	    
	    // Exit code
            rs.closeRecordStore();
        // Reached only after the quit dialog confirms; the record store is closed just before.
        FW.fw.destroyApp(true);
    }
}
