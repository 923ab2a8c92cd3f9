/*
 * Draws an image region or a whole image at an anchored point. The shared Config windowMode flag
 * picks the method: either Graphics.drawRegion, or a clip-and-drawImage path that works out the
 * anchor position by hand.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageRenderer {
    public static void drawAnchoredRegion(Graphics g, Image img, int srcX, int srcY, int w, int h,
                                          int transform, int destX, int destY, int anchor) {
        // In window mode the region is drawn through clipping instead of drawRegion, and the
        // transform argument is not passed to that path.
        if (Config.getInstance().windowMode) {
            drawClipped(g, img, destX, destY, w, h, srcX, srcY, anchor);
            return;
        }
        g.drawRegion(img, srcX, srcY, w, h, transform, destX, destY, anchor);
    }

    public static void drawSprite(Graphics g, Image img, int x, int y, int anchor) {
        if (Config.getInstance().windowMode) {
            g.drawImage(img, x, y, anchor);
            return;
        }
        // Outside window mode the whole image goes through drawRegion with transform 0, which is
        // the untransformed case.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
    }

    // Emulates drawRegion via clipping; the anchor is resolved to a top-left position by hand.
    private static void drawClipped(Graphics g, Image img, int destX, int destY, int w, int h,
                                    int srcX, int srcY, int anchor) {
        // The current clip is saved so it can be restored after the temporary clip set below.
        int savedX = g.getClipX();
        int savedY = g.getClipY();
        int savedW = g.getClipWidth();
        int savedH = g.getClipHeight();

        // Each case is a sum of MIDP anchor flags. For example, 3 is HCENTER|VCENTER, so w=20,
        // h=10 at (50,40) gives a top-left of (40,35). Unlisted values, including TOP|LEFT (20),
        // leave the point unchanged.
        switch (anchor) {
            default:
                break;
            case 6:
                destY -= h / 2;
                break;
            case 17:
                destX -= w / 2;
                break;
            case 24:
                destX -= w;
                break;
            case 3:
                destX -= w / 2;
                destY -= h / 2;
                break;
            case 10:
                destX -= w;
                destY -= h / 2;
                break;
            case 33:
                destX -= w / 2;
                destY -= h;
                break;
            case 36:
                destY -= h;
                break;
            case 40:
                destX -= w;
                destY -= h;
                break;
        }

        g.setClip(destX, destY, w, h);
        // Offsetting by the source origin puts pixel (srcX, srcY) at the top-left of the clip, so
        // only the w by h region shows.
        g.drawImage(img, destX - srcX, destY - srcY, 0);
        g.setClip(savedX, savedY, savedW, savedH);
    }
}
