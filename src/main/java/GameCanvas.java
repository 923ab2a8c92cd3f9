/*
 * Drives the game from a Canvas. run repeats a frame: it folds the key events gathered by the
 * event callbacks into bit masks, repaints the current Screen, hands it the newly pressed keys,
 * then sleeps out the rest of the frame time unless input arrived. The current screen, the current
 * and held key masks and the stop flag are static, so setScreen and stop act on the one running
 * loop. The key callbacks and updateKeys synchronize on the canvas to pass masks between the event
 * thread and the loop. paint renders the screen and then calls its update. Pointer taps become key
 * bits through the TouchRegions that Screen binds here.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Keys newly pressed since the previous frame; this is the mask passed to the screen's onKey.
	 */
	public static int currentKeys = 0;//当前按键
	/**
	 * Keys still down: a press or a repeat sets the bit and a release clears it.
	 */
	public static int heldKeys = 0;
	/**
	 * pressedKeys and releasedKeys collect events between frames; updateKeys consumes both and
	 * sets them back to zero.
	 */
	public int pressedKeys = 0;//按键被点击
	public int releasedKeys = 0;
	private static Screen currentScreen;
	public TouchRegions touchKeys;
	private static boolean stopped = false;//停止
	public MIDlet midlet = null;
	private Image backBuffer = null;
	private boolean suspended = false;
	private static boolean refresh;
	private static boolean keyChanged;

	public GameCanvas(MIDlet midlet) {
		this.midlet = midlet;
		if (!Config.getInstance().windowMode) {
			setFullScreenMode(true);//全屏显示
		}
		// Needs the screen width in Config already, because getScreenWidth throws while it is
		// unset.
		if (Config.getInstance().doubleBuffered && isDoubleBuffered()) {// 是否开启双缓冲
			backBuffer = Image.createImage(
					Config.getInstance().getScreenWidth(),
					Config.getInstance().screenHeight);
		}
	}
	//多线程运行
	public final void run() {
		try {
			while (!stopped) {
				while (suspended)
					Thread.yield();
				long frameStart = System.currentTimeMillis();
				boolean wasKeyChanged = keyChanged;
				refresh = false;
				keyChanged = false;
				updateKeys();
				if (currentScreen != null) {
					repaint();
					// serviceRepaints waits until paint has run, so the screen has rendered and
					// updated before it receives this frame's keys.
					serviceRepaints();
					dispatchKeys();
				}
				// If any key was pressed or released this frame, the loop skips both the memory
				// check and the sleep and starts the next frame at once.
				boolean hasInput = wasKeyChanged || pressedKeys != 0 || releasedKeys != 0;
				if (!hasInput) {
					if (Config.getInstance().maxMemory > 0L
							&& Runtime.getRuntime().totalMemory()
									- Runtime.getRuntime().freeMemory() > Config
									.getInstance().maxMemory) {
						System.gc();
						Log.logInfo("超过设置的最大内存"
								+ Config.getInstance().maxMemory
								+ "B==>内存强制被清空一次");
					}
					// Example: with frameTime 100 and a frame that took 30 ms, the loop sleeps 70
					// ms; a frame that ran over gets no sleep.
					long sleepTime = Config.getInstance().frameTime
							- (System.currentTimeMillis() - frameStart);
					if (sleepTime > 0L)
						Thread.sleep(sleepTime);
				}
			}
			// After stop, the loop waits one second before asking the MIDlet to end.
			Thread.sleep(1000L);
			midlet.notifyDestroyed();
		} catch (Exception exception) {
			System.out.println("Error DefaultMainCanves " + exception);
			midlet.notifyDestroyed();
		}
	}

	public final synchronized void keyPressed(int keyCode) {
		// The key is ORed in, so several presses between two frames all survive until updateKeys.
		pressedKeys |= mapKey(keyCode);
	}

	public final synchronized void keyRepeated(int keyCode) {
		heldKeys |= mapKey(keyCode);
	}

	public final synchronized void keyReleased(int keyCode) {
		releasedKeys |= mapKey(keyCode);
	}

	/**
	 * Takes one snapshot per frame. Example: pressing 4 (bit 64) sets currentKeys to 64 and adds
	 * 64 to heldKeys. A key pressed and released within one frame still shows in currentKeys, but
	 * its held bit ends up cleared.
	 */
	private synchronized void updateKeys() {
		currentKeys = pressedKeys;
		heldKeys |= pressedKeys;
		heldKeys &= ~releasedKeys;
		pressedKeys = 0;
		releasedKeys = 0;
	}

	/**
	 * New presses reach the screen unless some key is held and the screen reports touch as
	 * enabled; in that case it gets no key call this frame.
	 */
	private static void dispatchKeys() {
		if (heldKeys != 0) {
			if (currentScreen.isTouchEnabled()) {
				return;
			} else {
				if (currentKeys != 0) {
					currentScreen.onKey(currentKeys);
				}
				return;
			}
		}
		if (currentKeys != 0) {
			currentScreen.onKey(currentKeys);
		}
	}

	// 绘制当前画面
	public final void paint(Graphics g) {
		Graphics target;
		if (backBuffer != null) {
			target = backBuffer.getGraphics();
			// Halving the canvas size gives the centre anchor, for example (120,160) on a 240x320
			// canvas.
			g.drawImage(backBuffer, getWidth() >> 1, getHeight() >> 1,
					Graphics.HCENTER | Graphics.VCENTER);
		} else {
			target = g;
		}
		target.setFont(Config.getInstance().font);
		if (currentScreen != null) {
			currentScreen.render(target);
			// update runs after render inside the same paint, so per-frame logic moves at the
			// repaint rate.
			currentScreen.update();
		}
	}

	public static void setScreen(Screen screen) {
		currentScreen = screen;
	}

	public final void pointerReleased(int x, int y) {
		if (hasPointerEvents() && touchKeys != null) {
			// findRegion supplies the key, and lastHit becomes -1 when the tap hit no region.
			int key = touchKeys.findRegion(x, y);
			if (touchKeys.lastHit == -1) {
				return;
			}
			// Screen.isFinished is final and returns false, so a release inside a region always
			// clears currentKeys and never calls onKey.
			if (currentScreen.isFinished()) {
				currentScreen.onKey(key);
			} else {
				currentKeys = 0;// 按键取消
			}
		}
	}

	public static void stop() {
		stopped = true;
	}

	public final void pointerPressed(int x, int y) {
		if (hasPointerEvents() && touchKeys != null) {
			int key = touchKeys.findRegion(x, y);
			if (touchKeys.lastHit == -1) {
				return;
			}
			// acceptsKey receives the region index, while onKey gets the key bits directly,
			// outside the frame loop.
			if (currentScreen.acceptsKey(touchKeys.lastHit)) {
				currentScreen.onKey(key);
			} else {
				currentKeys = 0;
			}
		}
	}

	// 捕获按键
	private static int mapKey(int keyCode) {
		// Gives each key its own bit. Digits 0 to 9 use bits 0 to 9, directions, fire and soft
		// keys use bits 10 to 16, star and pound use bits 18 and 19, and KeyCodes.key7 and key8
		// use bits 20 and 21. Any other code returns 0 and sets nothing. The digit cases are
		// tested before the KeyCodes checks.
		switch (keyCode) {
		case KEY_NUM0:
			return 1;

		case KEY_NUM1:
			return 2;

		case KEY_NUM2:
			return 4;

		case KEY_NUM3:
			return 8;

		case KEY_NUM4:
			return 16;

		case KEY_NUM5:
			return 32;

		case KEY_NUM6:
			return 64;

		case KEY_NUM7:
			return 128;

		case KEY_NUM8:
			return 256;

		case KEY_NUM9:
			return 512;

		case KEY_STAR:
			return 0x40000;

		case KEY_POUND:
			return 0x80000;
		default:
			if (keyCode == KeyCodes.keyUp) {
				return 1024;
			}
			if (keyCode == KeyCodes.keyDown) {
				return 2048;
			}
			if (keyCode == KeyCodes.keyLeft) {
				return 4096;
			}
			if (keyCode == KeyCodes.keyRight) {
				return 8192;
			}
			if (keyCode == KeyCodes.keyFire) {
				return 16384;
			}
			if (keyCode == KeyCodes.keyLeftSoft) {
				return 32768;
			}
			if (keyCode == KeyCodes.keyRightSoft) {
				return 65536;
			}
			if (keyCode == KeyCodes.key7) {
				return 1048576;
			}
			if (keyCode == KeyCodes.key8) {
				return 2097152;
			}
			break;
		}
		return 0;
	}

	/**
	 * 显示该画布,本方法在该画布即将可见时调用 。
	 */
	public final void showNotify() {
		super.showNotify();
		// A screen must be set before the canvas is shown or hidden, because both notifications
		// call it.
		currentScreen.setActive(true);
	}

	/**
	 * 隐藏该画布
	 */
	public final void hideNotify() {
		super.hideNotify();
		currentScreen.setActive(false);
	}

	/**
	 * 系统支持触摸且配置中开启触控
	 */
	public final boolean hasPointerEvents() {
		// Touch is used only when both the config and the device allow it.
		if (Config.getInstance().pointerEvents && super.hasPointerEvents()) {
			return true;
		}
		return false;
	}
}
