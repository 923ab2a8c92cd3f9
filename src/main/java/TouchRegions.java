/**
 * Holds a growable list of touch rectangles, each with an id, and maps a point to the id of the
 * region that contains it. addRegion grows the array by one row, fills it and returns its index.
 * findRegion scans from the newest row back, so a later region wins where regions overlap. It
 * stores the matched index in lastHit and returns 0 when nothing matches or no regions exist.
 * Edges are inclusive, so a region spans width+1 pixels. In debug logging, each existing region
 * that overlaps a new one is logged before the add. clear drops all regions but leaves lastHit
 * unchanged.
 */
public final class TouchRegions {
    // Each entry is {id, x, y, width, height}.
    public int[][] regions;
    public int lastHit = -1;

    public final int findRegion(int x, int y) {
        if (regions == null) {
            return 0;
        }
        for (int i = regions.length - 1; i >= 0; i--) {
            if (x >= regions[i][1] &&
                    y >= regions[i][2] &&
                    x <= regions[i][1] + regions[i][3] &&
                    y <= regions[i][2] + regions[i][4]) {
                lastHit = i;
                return regions[i][0];
            }
        }
        return 0;
    }

    public final int addRegion(int id, int x, int y, int w, int h) {
        checkOverlap(-1, x, y, w, h);

        if (regions == null) {
            regions = new int[1][5];
        } else {
            int[][] old = regions;
            regions = null;
            regions = new int[old.length + 1][5];
            System.arraycopy(old, 0, regions, 0, old.length);
        }

        int idx = regions.length - 1;
        regions[idx][0] = id;
        regions[idx][1] = x;
        regions[idx][2] = y;
        regions[idx][3] = w;
        regions[idx][4] = h;
        return idx;
    }

    public final void clear() {
        regions = null;
    }

    // Debug-only check that logs any existing region overlapping the given rectangle.
    private void checkOverlap(int skip, int x, int y, int w, int h) {
        if (Log.getLevel() != LogLevel.DEBUG) {
            return;
        }

        if (regions == null) {
            return;
        }

        for (int i = regions.length - 1; i >= 0; i--) {
            if ((skip == i) ||
                    y + h < regions[i][2] ||
                    x + w < regions[i][1] ||
                    y > regions[i][2] + regions[i][4] ||
                    x > regions[i][1] + regions[i][3]) {
                continue;
            }
            Log.logInfo("Panel.IsValid():" + x + "," + y + "," + w + "," + h
                    + "与其他按键触摸范围有一部分重叠,范围为:"
                    + this.regions[i][1] + "," + this.regions[i][2] + ","
                    + this.regions[i][3] + "," + this.regions[i][4]);
        }
    }
}
