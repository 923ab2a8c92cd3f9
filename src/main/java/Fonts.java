/*
 * Creates four system-face fonts once, when the class loads (small, medium and large plain, plus
 * small bold), so drawing code reuses them; Config takes its default font from here.
 */
import javax.microedition.lcdui.Font;

public final class Fonts {

	public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN 
			, Font.SIZE_SMALL);//取得小号字体

	public static final Font mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);	
	
	public static final Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN
			, Font.SIZE_LARGE);
	
	public static final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD
			, Font.SIZE_SMALL);
}
