import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Stand-in for the ad network's start and exit hook: it shows no ad, and only hands control back
 * to FunCityDD at the start and ends the MIDlet at the end.
 */
public class VSERV_BCI_CLASS_000
{
	private FunCityDD midlet;

	public VSERV_BCI_CLASS_000(FunCityDD midlet)
	{
		this.midlet = midlet;
	}

	public void showAtStart()
	{
		try {
			midlet.VSERV_BCI_orgApp_Start_001();
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
