/*
 * Runs a timed digit counter game on a full-screen canvas, scoring how often the player stops it
 * at the right moment. The constructor schedules a RepaintTask every 10 ms, and each paint while
 * running calls loadNumIV, which draws and advances the fast digit through timerFunc0 and carries
 * into the slow digit through timerFunc1. A touch on the label or key -5 toggles press. Stopping
 * cancels the timer and scores the stop through singleratecalc. Pressing again installs a fresh
 * GameView, so the digits restart while the static hit and chance tallies carry over.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import org.eclipse.swt.graphics.Rectangle;

public class GameView extends Canvas implements CommandListener{
	int bgcolor = 0xffffff;
	int fgcolor = 0;
	int hilightcolor = 0x54ab43;
	Font bldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	Font hedFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	int WIDTH = this.getWidth();
	int HEIGHT = this.getHeight();
	MIDlet parent;
	/**
	 * numArray maps index i to digit image i, while numArrayx maps i to 8-i except index 9, which
	 * keeps 9, so the two fast digits change together but count opposite ways.
	 */
	String numArray[] = new String[10];
	String numArrayx[] = new String[10];
	Sprite num_iv[] = new Sprite[3];
	private int scalex0 = 0;
	private int scaley0 = 0;
	private int scalex1 = 0;
	private int scaley1 = 0;
	private int scalex2 = 0;	
	private int scaley2 = 0;
	/**
	 * Static, so the totals and rate outlive each GameView that a restart replaces.
	 */
	private static float hitRate = 0.0F;
	int x1;
	Integer x2;
	private static int hit = 0;
	private static int chance = 0;
	private int cur;
	int isStart = 0;
	int numArrayIndex0 = 0;
	int numArrayIndex1 = 1;
	int numArrayIndex2 = 9;
	int numArrayIndex3 = 0;
	int tempIndex = 0;
    private Timer tm ;
    private RepaintTask tt;
    private int firstTime;
	public boolean press = false;
	public Rectangle rect;
	Image image;
	
	public GameView(MIDlet app)
	{
		firstTime = 1;
		parent = app;
		setFullScreenMode(true);
		numArray[0] = "/Images/0_240 by 320.png";
		numArray[1] = "/Images/1_240 by 320.PNG";
		numArray[2] = "/Images/2_240 by 320.PNG";
		numArray[3] = "/Images/3_240 by 320.PNG";
		numArray[4] = "/Images/4_240 by 320.PNG";
		numArray[5] = "/Images/5_240 by 320.PNG";
		numArray[6] = "/Images/6_240 by 320.PNG";
		numArray[7] = "/Images/7_240 by 320.PNG";
        numArray[8] = "/Images/8_240 by 320.PNG";
        numArray[9] = "/Images/9_240 by 320.PNG";
        numArrayx[0] = "/Images/8_240 by 320.PNG";
        numArrayx[1] = "/Images/7_240 by 320.PNG";
        numArrayx[2] = "/Images/6_240 by 320.PNG";
        numArrayx[3] = "/Images/5_240 by 320.PNG";
        numArrayx[4] = "/Images/4_240 by 320.PNG";
        numArrayx[5] = "/Images/3_240 by 320.PNG";
        numArrayx[6] = "/Images/2_240 by 320.PNG";
        numArrayx[7] = "/Images/1_240 by 320.PNG";
        numArrayx[8] = "/Images/0_240 by 320.png";
        numArrayx[9] = "/Images/9_240 by 320.PNG";
        tm = new Timer();
        tt = new RepaintTask(this);
        // The first run is at once and then every 10 ms; after tm.cancel this Timer can take no
        // more tasks, so a restart needs a new GameView.
        tm.schedule(tt, 0, 10);
        
	}
	
	protected void paint(Graphics g) 
	{
		
         	 		         
        // The background and slow digit are drawn only on the first paint; later paints overdraw
        // just the label and fast digits.
        if(firstTime==1)
        {
        	
        	firstTime=0;
        	loadBG(g);
        	loadLabel(g);
        }
        
       // Only a running counter is drawn and moved; once stopped, the digits drawn last stay.
       if(!press)
       {
       	 loadLabel(g);
       	 loadNumIV(g);
       }
       else
       {
       	loadLabel(g);
       }
	}
	
	private void loadBG(Graphics g )
	{
			try{
				image = Image.createImage("/Images/drumbackground 240 by 320.png");
				g.setColor(fgcolor);
		       g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		    	}catch(Exception err){  System.out.println(err); }
		        timerFunc1(g); 
	}
	

	
	public void loadNumIV(Graphics g )
	{
	        // A carry happens once the fast digit has shown 9: index 10 wraps to 0 and the slow
	        // digit steps on, for example 1 to 2, or 9 back to 0.
	        if(numArrayIndex0==10){
	            numArrayIndex0=0;
	            numArrayIndex1 = numArrayIndex1+1;
	            if(numArrayIndex1>=10){
		            numArrayIndex1 =0;
		           }
	            timerFunc1(g);
	        } 	
	       
			// Draws the fast digit and advances numArrayIndex0, so every paint of a running counter
			// moves it by one step.
			timerFunc0(g);
	}

	   /**
	    * Reads numArrayIndex0 and then leaves it one higher, so after a call it is in 1..10 and
	    * names the next digit to draw.
	    */
	   public void timerFunc0(Graphics g)
    {
        if(numArrayIndex0==10)
        {
           numArrayIndex0=0;
        }

 	   	Image image = null;
        Image image1 = null;
        try{
        image = Image.createImage(numArray[numArrayIndex0]);
        }catch(Exception err){  System.out.println(err); }
        // The left fast digit is drawn at x 98; with index 3 it shows 3, while the right one at x
        // 170 shows numArrayx[3], which is 5.
        g.drawImage( image, 98, 80, Graphics.TOP | Graphics.LEFT);
        if(numArrayIndex2==10){
            numArrayIndex2=0;
        }
        try{
        image1 = Image.createImage(numArrayx[numArrayIndex0]);
        }catch(Exception err){  System.out.println(err); }
        g.drawImage( image1, 170, 80, Graphics.TOP | Graphics.LEFT);
        numArrayIndex0++;
    }

    /**
     * Draws the slow digit at x 25, wrapping index 10 to 0 first; it only draws and never
     * advances.
     */
    public void timerFunc1(Graphics g)
    {

        if(numArrayIndex1==10){
            numArrayIndex1=0;
        }
        Image image = null;
        try
        {
        image = Image.createImage(numArray[numArrayIndex1]);
        }catch(Exception err){  System.out.println(err); }
        g.drawImage( image, 25, 80, Graphics.TOP | Graphics.LEFT);
    }
	
	public void loadLabel(Graphics g)
	{
		try {
		    image = Image.createImage("/Images/StartStopBG.png");
		  } catch (IOException e) {
		  e.printStackTrace();
		  }
		 g.drawImage(image, 115, 230,Graphics.TOP | Graphics.HCENTER);
	     g.setColor(bgcolor);
	     // The rate is drawn in bgcolor, white, over the label image.
	     g.drawString(LoadRate() + "%", 117, 255,Graphics.TOP | Graphics.HCENTER);
	}
	
	private String LoadRate(){
	     // The cast truncates, so a rate of 66.67 is shown as 66.
	     x1 = (int)hitRate;
	     x2 = new Integer(x1);
	     return x2.toString();
	 }

 
 public void singleratecalc()
{
// chance rises before the division, so it is at least 1 and the rate never divides by zero.
chance = chance + 1;
System.out.println("Chance:"+chance);
if(cur==1)
{
	hit = hit + 1;
	System.out.println("Hit:"+hit);
}
// With hit 2 and chance 3 this gives 200/3.0, about 66.67.
hitRate = (hit*100)/(float)chance;		
System.out.println("hitrate:"+hitRate);
}
	
	public void pointerPressed(int x, int y)
	{
		// Hit box over the start/stop label drawn at (115, 230), sized 90 by 80; the touch point is
		// widened to a same-sized box, so any overlap counts.
		rect = new Rectangle(70, 230, 90, 80);
		Rectangle virtualrect = new Rectangle(x, y, 90, 80);
		System.out.println("point:"+ x + y);
        if(rect.intersects(virtualrect))
        {
            // The first qualifying touch stops the counter, and the next one restarts it.
            if(press)
            press = false;
            else
            press = true;
    
			if (press)
			{
                    tm.cancel();
                    // A hit is only a stop while both tracked digits show 9; numArrayIndex0 is
                    // already one past the digit drawn last.
                    if(numArrayIndex0==10 && numArrayIndex1==9)
                    {
                    	cur = 1;
                    }
                    else
                    {
                    	cur = 0;
                    }
                    singleratecalc();
					repaint();
			}
			else
			{
					// A new view starts over at the initial digits with its own timer, and
					// firstTime redraws the background.
					Display.getDisplay(parent).setCurrent(new GameView(parent));		
			}
		}
	}
	
	public void keyPressed(int keycode)
	{
		// Only keycode -5 acts, doing the same as touching the label; every other key is just
		// printed.
		if (keycode == -5)
		{
			   if(press)
					press = false;
				   else
					press = true;	
			    
				   if (press)
				   {
					   tm.cancel();
					   System.out.println("/////////Index at the tenth place:"+numArrayIndex0);
					   System.out.println("//////Index @ unit and hundred'th place:"+numArrayIndex1);				   
						// Uses the same hit test as pointerPressed: the last digit drawn was 9 and
						// the slow digit shows 9.
						if(numArrayIndex0==10 && numArrayIndex1==9)
						{
	                    	cur = 1;
                    	}
                    	else
                    	{
                    		cur = 0;
                    	}
                    	   singleratecalc();
                    	   repaint();
				   }
				   else
				   {
					   Display.getDisplay(parent).setCurrent(new GameView(parent));		
				   }
		}
			System.out.println(keycode);
	}
	
	public void commandAction(Command arg0, Displayable arg1) {
	}
}
