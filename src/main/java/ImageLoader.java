import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the jar's resources, each path once per cache.
 */
public final class ImageLoader {

	private static Hashtable cache = new Hashtable();

	public static Image load(String path) {
		return loadCached(cache, path);
	}

	// Images kept the whole run go into Resources.images.
	public static Image load(Resources res, String path) {
		return loadCached(Resources.images, path);
	}

	public static Image loadCached(Hashtable images, String path) {
		Image image = (Image) images.get(path);
		if (image == null) {
			try {
				image = Image.createImage(path);
				images.put(path, image);
			} catch (IOException ex) {
				Log.logWarn("ImageLoader:图片加载失败 " + path, ex);
			}
		}
		return image;
	}

	public static void clearCache() {
		cache.clear();
	}
}
