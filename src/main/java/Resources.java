import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Art kept for the whole run and the soft-key labels.
 */
public final class Resources {

	public static final Resources instance = new Resources();

	public static Hashtable images = new Hashtable();

	public static final String softKeyOk = "确定";

	public static final String softKeyBack = "返回";

	public static final String softKeyPause = "暂停";

	public static final String softKeyYes = "是";

	public static final String softKeyNo = "否";

	public static final String softKeyExit = "退出";

	// Draws nothing on its side.
	public static final String softKeyNone = null;

	/**
	 * Labels sit in the bottom corners, the spots Screen.addLeftKey and addRightKey make touchable.
	 */
	public static void drawSoftKeys(Graphics g, String left, String right) {
		int width = Config.getInstance().getScreenWidth();
		int height = Config.getInstance().screenHeight;
		g.setFont(Fonts.smallFont);
		g.setColor(0xffffff);
		if (left != null) {
			g.drawString(left, 2, height - 2, Graphics.LEFT | Graphics.BOTTOM);
		}
		if (right != null) {
			g.drawString(right, width - 2, height - 2, Graphics.RIGHT | Graphics.BOTTOM);
		}
	}

	private Resources() {
	}
}
