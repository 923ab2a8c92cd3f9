/*
 * Holds game-wide settings in one lazily created instance: display flags, screen size, frame
 * pacing, a memory ceiling, pointer and font choices, and a key table copied from one row of a
 * fixed set of device layouts. Other classes read the public fields directly. The getters add a
 * check on the screen width and fall back to built-in text when the contact or developer strings
 * are unset.
 */
import javax.microedition.lcdui.Font;

//配置系统
public final class Config {

	public boolean debugMode = false;// 调试模式

	public boolean windowMode = false;// 窗口模式

	public int screenWidth = 0;//屏幕宽度

	public int screenHeight = 0;//屏幕高度

	public String contactInfo = null;

	public String developerName = null;

	/**
	 * Target milliseconds per frame; GameCanvas.run sleeps for whatever part of it the frame did
	 * not use.
	 */
	public int frameTime = 100;

	/**
	 * Used-heap threshold in bytes; GameCanvas.run forces a collection above it, and 0 or less
	 * turns the check off.
	 */
	public long maxMemory = 10000000;

	public boolean doubleBuffered = false;//双缓冲

	public boolean pointerEvents = false;

	/**
	 * GameCanvas sets this font on the drawing target before every screen render.
	 */
	public Font font = Fonts.smallFont;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	public final int getScreenWidth() {
		// GameCanvas (when double buffering), Screen and SailorSprite read the width through here,
		// so it must be set to a positive value before they are created or reset.
		if (screenWidth <= 0) {
			throw new IllegalStateException(
					"Config.getWidth():还没有设置游戏屏幕或者设置参数错误！");
		}
		return screenWidth;
	}

	public final String getContactInfo() {
		if (contactInfo == null) {
			return "客服邮箱：\nsupport@studio.example\n版本：V1.0\n开发商：示例游戏工作室";
		}
		return contactInfo;
	}

	public final String getDeveloperName() {
		if (developerName == null) {
			return "示例游戏工作室";
		}
		return developerName;
	}

	private Config() {
		// keyMap takes its size from the first layout row (nine entries) and starts filled with
		// layout 0.
		keyMap = new int[mobileModels[0].length];
		setMobileModel(0);
	}

	/**
	 * Every row holds nine key codes in the same slot order.
	 */
	private int[][] mobileModels = {
			{ -1, -2, -3, -4, -5, -6, -7, 10, 11, },
			{ -1, -6, -2, -5, -20, -21, -22, 10, 11, },
			{ 1, 6, 2, 5, 20, 21, 22, 10, 11, },
			{ 15, 16, 17, 18, 24, 22, 21, 10, 11 },
			{ -1, -2, -3, -4, -5, -21, -22, 10, 11 } };

	public int[] keyMap;

	private static Config instance;// 单例

	public final void setMobileModel(int model) {
		if (model < 0 || model > mobileModels.length)
			new IllegalArgumentException("config.setMobileModel():机型设置错误！");
		// Copies the row instead of sharing it, so later writes to keyMap leave the layout table
		// unchanged.
		System.arraycopy(mobileModels[model], 0, this.keyMap, 0,
				this.keyMap.length);
	}

	public final void setFrameTime(int time) {
		if (time < 0)
			new IllegalArgumentException("config.setFrameTime():必须大于0");
		frameTime = time;
	}

	/**
	 * 设置最大内存
	 */
	public final void setMaxMemory(int kilobytes) {
		// The product is computed in int before widening to long, so inputs above 2097151
		// overflow; 10000 gives 10240000 bytes.
		maxMemory = kilobytes * 1024;
	}
}
