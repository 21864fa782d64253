import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry class; startApp and destroyApp hand control to VSERV_BCI_CLASS_000, and the splash
 * and game screens are built on request through getSplash and getGameView.
 */
public class FunCityDD extends MIDlet 
implements CommandListener, ItemCommandListener 
{
	private int flag;

	public FunCityDD () {

	}

	
	/**
	 * Called when MIDlet is paused.
	 */
	protected void pauseApp() {
	}
	
	
	protected void VSERV_BCI_orgApp_Start_001() throws MIDletStateChangeException {
	
	    // Shows the splash canvas; Splash later casts its parent back to FunCityDD to fetch the
	    // game view, so the parent passed must be this class.
	    Display.getDisplay(this).setCurrent(getSplash("/Images/splashscreen 240 by 320.png"));
	    System.out.println("im printing the smaller picture");
	    

	}
	public Splash getSplash(String ImageName)
	
	{
		
		return new Splash(this, ImageName);
		}
	
	/**
	 * Each call builds a new GameView, which starts its own timer.
	 */
	public Canvas getGameView() {
		    return new GameView(this);
		}

	
	/**
	 * Called before the MIDlet is terminated.
	 */
	protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
		// Runs the end-of-app hook before the MIDlet is terminated.
		new VSERV_BCI_CLASS_000(this).showAtEnd();
	}

	/*
	 * Dummy method
	 */
	public void commandAction(Command arg0, Displayable arg1) {
	}

    /*
     * Dummy method
     */
	public void commandAction(Command arg0, Item arg1) {
	}
	
	public void VSERV_BCI_orgApp_Start_000(){
		flag=0;
	}
	
	/**
	 * Initialize the MIDlet
	 */
	protected void startApp() 
	{
		// Startup goes through the start hook instead of showing a screen directly here.
		new VSERV_BCI_CLASS_000(this).showAtStart();
	    
	    
	}
}
