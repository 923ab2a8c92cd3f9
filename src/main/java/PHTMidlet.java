import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class PHTMidlet extends MIDlet {

	private static PHTMidlet instance;

	private static GameCanvas canvas;

	protected void startApp() {
		// After pauseApp the game goes on as it was.
		if (instance != null) {
			return;
		}
		instance = this;
		canvas = new GameCanvas(this);
		Config.getInstance().screenWidth = canvas.getWidth();
		Config.getInstance().screenHeight = canvas.getHeight();
		Config.getInstance().pointerEvents = true;
		// Screen reads the canvas and the screen size, and showNotify needs a screen.
		GameCanvas.setScreen(new SplashScreen());
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(canvas).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		GameCanvas.stop();
	}

	public static GameCanvas getCanvas() {
		return canvas;
	}

	public static PHTMidlet getInstance() {
		return instance;
	}

	public static void exit() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
}
