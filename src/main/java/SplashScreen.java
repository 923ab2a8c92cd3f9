/*
 * Opening sequence. State 0 shows the game logo and, after 10 frames, a sound prompt: the left
 * soft key enables sound and starts music, the right one mutes, and either key moves to state 1.
 * State 1 runs a three-phase logo animation lasting 10, 25 and 10 frames, then clears the image
 * cache and switches the canvas to a new GameScreen. setState resets phase and tick and rebinds
 * the two soft-key regions on each change. All timing counts render calls.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {

	private static final int LEFT_SOFTKEY = 32768;
	private static final int RIGHT_SOFTKEY = 65536;

	private byte state = 0;// 状态
	private int phase = 0;
	private int tick = 0;// 定时
	private Image[] logoImages = new Image[3];

	public SplashScreen() {
		// setState also builds the soft-key regions, so they exist from the first frame.
		setState((byte) 0);
	}
	public final void onKey(final int key) {
		switch (state) {
		case 0:
			// Keys arrive as bit masks from the frame loop or from touch regions; if both soft-key
			// bits are present, the left one wins.
			if (hasFlag(key, LEFT_SOFTKEY)) {
				soundEnabled = true;// 开启音乐
				Screen.playSound("/bbx/sound1.mid", 1);// 开始音乐
				setState((byte) 1);
			} else if (hasFlag(key, RIGHT_SOFTKEY)) {
				soundEnabled = false;// 静音
				setState((byte) 1);// 进入片头阶段
			}
			break;
		default:
			break;
		}

	}

	public final boolean acceptsKey(int key) {
		// Accepts every region, so a press on either soft-key spot goes straight to onKey.
		return true;
	}

	public final void render(Graphics g) {
		switch (state) {
		case 0:
			paintTitle(g);
			break;
		case 1:
			paintLogos(g);
			break;
		default:
			break;
		}
	}
	private void paintLogos(Graphics g) {
		// 绘制,由左至右
		ImageRenderer.drawSprite(g, ImageLoader.load("/bbx/bg.png"), 0, 0, 0);
		switch (phase) {
		case 0:
			logoImages[0] =ImageLoader.load( "/bbx/logo2.png");
			logoImages[1] = ImageLoader.load("/bbx/logo0.png");
			logoImages[2] = ImageLoader.load( "/bbx/logo1.png");
			tick++;
			// After 10 frames all three slots switch to logo50, and that set is already drawn in
			// the same frame.
			if (tick == 10) {
				phase++;
				tick = 0;
				logoImages[0] = ImageLoader.load( "/bbx/logo50.png");
				logoImages[1] = ImageLoader.load("/bbx/logo50.png");
				logoImages[2] = ImageLoader.load( "/bbx/logo50.png");
			}
			break;
		case 1:
			// (tick % 2 + 1) alternates the suffix between 1 and 2. The middle slot uses the
			// opposite parity, so neighbours flicker out of step until the left slot settles after
			// tick 15 and the middle one after tick 20.
			logoImages[0] = ImageLoader.load( tick > 15 ? "/bbx/logo4.png"
					: ("/bbx/logo5" + (tick % 2 + 1) + ".png"));
			logoImages[1] = ImageLoader.load(  tick > 20 ? "/bbx/logo2.png"
					: ("/bbx/logo5" + ((tick + 1) % 2 + 1) + ".png"));
			logoImages[2] = ImageLoader.load( "/bbx/logo5" + (tick % 2 + 1) + ".png");
			tick++;
			if (tick == 25) {
				phase++;
				tick = 0;
			}
			break;
		case 2:
			logoImages[0] = ImageLoader.load( "/bbx/logo4.png");
			logoImages[1] = ImageLoader.load( "/bbx/logo2.png");
			logoImages[2] = ImageLoader.load( "/bbx/logo3.png");
			tick++;
			if (tick == 10) {
				// The cache is cleared before the handoff, and the early return skips drawing
				// because the slots are now null.
				ImageLoader.clearCache();
				logoImages[0]=null;
				logoImages[1]=null;
				logoImages[2]=null;
				GameCanvas.setScreen(new GameScreen());
				return;
			}
			break;
		default:
			break;
		}
		// Three logos centred 71 pixels apart around the middle of the screen.
		ImageRenderer.drawSprite(g, logoImages[0], screenWidth / 2 - 71, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		ImageRenderer.drawSprite(g, logoImages[1], screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		ImageRenderer.drawSprite(g, logoImages[2], screenWidth / 2 + 71, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	private void paintTitle(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		ImageRenderer.drawSprite(g, ImageLoader.load( "/bbx/gamelogo.png"), screenWidth / 2,
				screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		// The sound prompt first appears on the eleventh title frame.
		if (tick < 10) {
			tick++;
			return;
		}
		ImageRenderer.drawSprite(g, ImageLoader.load( "/bbx/soundask.png"), 0,
				screenHeight, Graphics.LEFT | Graphics.BOTTOM);
	}
	
	public final boolean isTouchEnabled() {
		
		// Returning false means held keys never block key dispatch for this screen.
		return false;
	}
	
	private void setState(byte s) {
		state = s;
		phase = 0;
		tick = 0;
		resetTouchKeys();
		addLeftKey();//左软键
		addRightKey();//右软键
		bindTouchKeys();
	}
	public final void update() {
		
	}

}
