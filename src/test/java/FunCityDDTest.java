import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FunCityDD in MicroEmulator as a phone would, and drives its screens through their own
 * key and pointer handlers.
 */
public class FunCityDDTest
{
	private MIDlet midlet;

	/** Starts the MIDlet and waits for its first screen. */
	private Displayable start() throws Exception
	{
		// The system class loader lets this test cast to the MIDlet's classes and read their
		// statics.
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "360", "640", "FunCityDD" });
		midlet = MIDletBridge.getCurrentMIDlet();
		return waitFor(Displayable.class, null, 2000);
	}

	private Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until the current screen is of the given class, and not the old one. */
	private <T> T waitFor(Class<T> type, Displayable old, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		// Comparing with old also catches a fresh screen of the same class, as after a restart.
		while ((!type.isInstance(current()) || current() == old) && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		assertTrue("current screen: " + current(), type.isInstance(current()) && current() != old);
		return type.cast(current());
	}

	/** Runs the action in the display's event thread, with no paint between its steps. */
	private void serially(Runnable action) throws Exception
	{
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially runs after pending paints, so no timer paint can move the counter inside
		// action.
		Display.getDisplay(midlet).callSerially(() -> { action.run(); done.countDown(); });
		// A stuck event thread fails the test instead of hanging it.
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/** Shows the game: splash, then a key. */
	private GameView game() throws Exception
	{
		Splash splash = (Splash) start();
		serially(() -> splash.keyPressed(-5));
		return waitFor(GameView.class, null, 2000);
	}

	private static Object stat(String name) throws Exception
	{
		Field f = GameView.class.getDeclaredField(name);
		// The fields are private statics, so they keep their counts across screens and across
		// tests in this JVM.
		f.setAccessible(true);
		return f.get(null);
	}

	/** The rate that the label draws, read from a paint into an off-screen image. */
	private int labelRate(GameView gv) throws Exception
	{
		// The paint sets x1 as it draws the label, and the off-screen image keeps the display
		// untouched.
		serially(() -> gv.paint(Image.createImage(360, 640).getGraphics()));
		return gv.x1;
	}

	/** Paints the counter once from these indices, as a timer tick does, so that it shows them. */
	private static void show(GameView gv, int left, int middle)
	{
		gv.numArrayIndex1 = left;
		gv.numArrayIndex0 = middle;
		// Call only inside serially, or a timer paint may change the indices before the next step.
		gv.paint(Image.createImage(360, 640).getGraphics());
	}

	@Test
	public void startShowsSplash() throws Exception
	{
		assertTrue(start() instanceof Splash);
	}

	@Test
	public void splashScalesEachPixelFromItsProportionalSource() throws Exception
	{
		Splash splash = (Splash) start();
		int[] row = new int[240];
		for (int x = 0; x < 240; x++)
		{
			// Opaque pixel whose blue value is its own column, so each output pixel names its
			// source.
			row[x] = 0xff000000 | x;
		}
		Image scaled = splash.CreateScaledImage(Image.createRGBImage(row, 240, 1, true), 360, 2);
		int[] out = new int[360 * 2];
		scaled.getRGB(out, 0, 360, 0, 0, 360, 2);
		// Column x reads source x*240/360: 180 gives 120, 359 gives 239, and row 1 column 2 gives
		// 1.
		assertEquals(120, out[180] & 0xffffff);
		assertEquals(239, out[359] & 0xffffff);
		assertEquals(1, out[360 + 2] & 0xffffff);

		// The splash image, scaled to the 360x640 screen, covers the black fill to the corners.
		Image screen = Image.createImage(360, 640);
		serially(() -> splash.paint(screen.getGraphics()));
		screen.getRGB(out, 0, 360, 0, 0, 1, 1);
		screen.getRGB(out, 1, 360, 359, 639, 1, 1);
		assertNotEquals(0, out[0] & 0xffffff);
		assertNotEquals(0, out[1] & 0xffffff);
	}

	@Test
	public void splashLeavesForGameAfterFourSeconds() throws Exception
	{
		start();
		// At three seconds the splash still shows, and the three-second wait covers the
		// four-second switch.
		Thread.sleep(3000);
		assertTrue(current() instanceof Splash);
		waitFor(GameView.class, null, 3000);
	}

	@Test
	public void keyOnSplashShowsGameThatStays() throws Exception
	{
		GameView gv = game();
		Thread.sleep(4500);
		assertSame(gv, current());
	}

	@Test
	public void counterMovesByItself() throws Exception
	{
		GameView gv = game();
		int before = gv.numArrayIndex1 * 10 + gv.numArrayIndex0;
		Thread.sleep(500);
		assertNotEquals(before, gv.numArrayIndex1 * 10 + gv.numArrayIndex0);
	}

	@Test
	public void fireKeyScoresHitsAndMissesThenRestarts() throws Exception
	{
		GameView gv = game();
		// The counts carry over from earlier tests, so only their change is checked.
		int hit = (Integer) stat("hit");
		int chance = (Integer) stat("chance");
		serially(() -> { show(gv, 9, 9); gv.keyPressed(-5); });
		assertTrue(gv.press);
		assertEquals(hit + 1, stat("hit"));
		assertEquals(chance + 1, stat("chance"));
		// Once stopped, the counter stays.
		Thread.sleep(100);
		int stopped = gv.numArrayIndex1 * 10 + gv.numArrayIndex0;
		Thread.sleep(200);
		assertEquals(stopped, gv.numArrayIndex1 * 10 + gv.numArrayIndex0);

		serially(() -> gv.keyPressed(-5));
		GameView next = waitFor(GameView.class, gv, 1000);
		// A stop on 980 is a miss.
		serially(() -> { show(next, 9, 8); next.keyPressed(-5); });
		assertEquals(hit + 1, stat("hit"));
		assertEquals(chance + 2, stat("chance"));
		// Integer division, e.g. from 0 and 0 this gives 1*100/2 = 50.
		assertEquals((hit + 1) * 100 / (chance + 2), labelRate(next));
	}

	@Test
	public void touchOnRateLabelStopsAndOtherInputIsIgnored() throws Exception
	{
		GameView gv = game();
		int hit = (Integer) stat("hit");
		int chance = (Integer) stat("chance");
		// Neither (10,10) nor key -6 stops the counter.
		serially(() -> { gv.pointerPressed(10, 10); gv.keyPressed(-6); });
		assertEquals(false, gv.press);
		assertEquals(chance, stat("chance"));
		assertSame(gv, current());

		serially(() -> { show(gv, 9, 9); gv.pointerPressed(115, 260); });
		assertTrue(gv.press);
		assertEquals(hit + 1, stat("hit"));
		assertEquals(chance + 1, stat("chance"));
	}
}
