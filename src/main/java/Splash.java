import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Splash extends Canvas implements Runnable 
{
  private Thread waitThread;
  private MIDlet parent;
  private Image displayImg = null;
 int bgcolor = 0xffffff;
 int fgcolor = 0;
  
    		
  public Splash(MIDlet parent, String ImageName) 
  {
    this.parent = parent; 
    setFullScreenMode(true);
     try {
		displayImg = Image.createImage(ImageName);

		// Only 360x640 and 320x240 screens get a rescaled image; any other size shows the image as
		// loaded.
		if(getWidth()== 360 && getHeight()== 640)   
		   {
		   displayImg = CreateScaledImage(displayImg,360,640);
		   }
		else if  (getWidth()== 320 && getHeight()== 240) 
		   {
	       displayImg = CreateScaledImage(displayImg,320,240);
		   }
	} 
     catch (IOException e) 
	{
		e.printStackTrace();
	}
     waitThread = new Thread(this);
     waitThread.start();
  }
  
  protected void paint(Graphics g) 
  {
         g.setColor(fgcolor); 
         // Hide previous displayImg using a black rectangle
         g.fillRect(0, 0, getWidth(), getHeight());
         // Draw the displayImg
         g.drawImage(displayImg, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
         g.setColor(bgcolor);
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
         // Version text is drawn at fixed coordinates, not relative to the screen size.
         g.drawString("Ver: 1.0", 85, 268, Graphics.LEFT
                 | Graphics.TOP);
    	}
  
	/**
	 * Any key skips straight to the game view.
	 */
	protected void keyPressed(int keyCode) {
		try {
			showNextView();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}  
 private void showNextView() throws IOException 
  { 
    Display.getDisplay( parent ).setCurrent(((FunCityDD) parent).getGameView());
  } 
    
   
  /**
   * Runs in waitThread, started by the constructor; it waits 4 seconds, then shows the game view if
   * no key or touch has left the splash already.
   */
  public void run() 
  {
    // Surround with try-catch in case exceptions get thrown
    try {
      // Waits for 4 seconds
      Thread.sleep(4000);
      // Then leave the splash screen, unless it was left already
      if (isShown())
      {
        showNextView();
      }
    } 
    catch (Exception ex) 
    {
      System.out.println( "Error in splash screen: " + ex.getMessage() );
    }     
  }
 
  /**
   * Nearest-neighbour scaling: each target pixel copies the source pixel at the proportional
   * position, for example on a 240-to-360 width target column 180 reads source column 120.
   */
  public Image CreateScaledImage(Image imgOldImage,int iNewWidth,int iNewHeight){
       int xx, yy, dx, dy;
   
       int iOldWidth = imgOldImage.getWidth(); //Get the width of the original image
       int iOldHeight = imgOldImage.getHeight();//Get the height of the original
   
//Set up space for the pixel data
       int[]  iOldRGBArray = new int[iOldWidth * iOldHeight];
   
       // Reads all source pixels at once; memory grows with width times height for both the old
       // and new arrays.
       imgOldImage.getRGB(iOldRGBArray, 0, iOldWidth, 0, 0, iOldWidth, iOldHeight);
   
       int[] iNewRGBArray = new int[iNewWidth * iNewHeight];
   
       for(yy = 0; yy < iNewHeight; yy++)
       {
           dy = yy * iOldHeight / iNewHeight;
           for(xx = 0; xx < iNewWidth; xx++)
           {
               dx = xx * iOldWidth / iNewWidth;
               iNewRGBArray[(iNewWidth * yy) + xx] = iOldRGBArray[(iOldWidth*dy) + dx];
           }
       }
   
       // The true flag keeps the alpha channel of the copied pixels.
       return Image.createRGBImage(iNewRGBArray, iNewWidth, iNewHeight,true);
   }
  
  public void pointerPressed(int x, int y)
  {
	  	try {
	  		showNextView();
	  	} catch (IOException e) {
	  		e.printStackTrace();
	  	}
  }

}
