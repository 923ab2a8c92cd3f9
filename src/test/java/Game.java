/*
 * Boots the MIDlet in a headless emulator on a 240x320 device with an in-memory record store, then
 * feeds keys and taps into the canvas and reads private fields by reflection. Each step waits: key
 * waits until the canvas has consumed both its pressed and released masks and then sleeps two
 * frames, and waitFor polls every 10 ms and fails after 20 seconds. Config.frameTime is set before
 * start, so frames() can allow frameTime plus 30 ms for each frame.
 */
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.microemu.app.Headless;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the game as the host does, in this JVM, and drives it through the canvas.
 */
final class Game {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6,
			RIGHT_SOFT = -7;

	static void start() throws Exception {
		Config.getInstance().frameTime = 20;
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory",
				"--appclassloader", "system", "PHTMidlet" });
		waitFor("the canvas is shown", () -> PHTMidlet.getCanvas() != null
				&& PHTMidlet.getCanvas().isShown());
	}

	/** Starts the game and answers the sound question with the given soft key. */
	static void startToTitle(int soundKey) throws Exception {
		start();
		// The splash screen asks about sound only once its tick counter reaches 10.
		waitFor("the sound question", () -> ((Number) get(screen(), "tick")).intValue() >= 10);
		key(soundKey);
		waitFor("the title menu", () -> screen() instanceof GameScreen && state() == 3);
	}

	/** Opens a row of the title menu. */
	static void choose(int row) throws Exception {
		select(row);
		key(FIRE);
	}

	static void select(int row) throws Exception {
		// At most seven DOWN presses, one full cycle of the title rows 0 to 6, so a row that never
		// comes up ends the loop instead of spinning.
		for (int i = 0; i < 7 && gameInt("menuIndex") != row; i++) {
			key(DOWN);
		}
	}

	static void key(int code) throws Exception {
		final GameCanvas canvas = PHTMidlet.getCanvas();
		canvas.keyPressed(code);
		canvas.keyReleased(code);
		waitFor("the key taken", () -> canvas.pressedKeys == 0 && canvas.releasedKeys == 0);
		frames(2);
	}

	static void tap(int x, int y) throws Exception {
		PHTMidlet.getCanvas().pointerPressed(x, y);
		frames(2);
	}

	static void frames(int count) throws InterruptedException {
		// For example, two frames at frameTime 20 sleep 2 * 50 = 100 ms.
		Thread.sleep(count * (Config.getInstance().frameTime + 30L));
	}

	static Object screen() {
		// currentScreen is static, so the class itself is passed as owner.
		return get(GameCanvas.class, "currentScreen");
	}

	static int state() {
		return ((Number) get(screen(), "state")).intValue();
	}

	static int gameInt(String name) {
		return ((Number) get(screen(), name)).intValue();
	}

	/** The colour of a pixel the emulator shows. */
	static int pixel(int x, int y) {
		BufferedImage image = (BufferedImage) ((J2SEMutableImage) DeviceImpl.getEmulatorContext()
				.getDisplayComponent().getDisplayImage()).getImage();
		// The alpha byte is masked off, so black reads as 0.
		return image.getRGB(x, y) & 0xffffff;
	}

	/** A field of an object, or a static one of a class. */
	static Object get(Object owner, String name) {
		Class type = owner instanceof Class ? (Class) owner : owner.getClass();
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// A static field is read with a null receiver.
			return field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}
}
