import java.util.TimerTask;

/**
 * Timer task of GameView: each tick repaints the view, and each paint moves the counter one step.
 */
public class RepaintTask extends TimerTask
{
	private GameView view;

	public RepaintTask(GameView view)
	{
		this.view = view;
	}

	public void run()
	{
		// Canvas.repaint only requests a paint; the counter moves when paint runs.
		view.repaint();
	}
}
