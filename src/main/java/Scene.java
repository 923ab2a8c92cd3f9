import javax.microedition.lcdui.Graphics;

/**
 * The lane of arrow prompts that the player answers with the direction keys. Directions are 0
 * left, 1 right, 2 down and 3 up, the order of the four buttons, which GameScreen.onEnter also
 * makes touch keys.
 */
public final class Scene {

    // Key masks per direction: the arrows and 4, 6, 8, 2.
    private static final int[] directionKeys = new int[]{4112, 8256, 2304, 1028};
    // The buttons start 27 px from the lane's x, 20x19 each; a prompt over them can be answered.
    private static final int BUTTONS_X = 27;
    private static final int BUTTON_WIDTH = 20;
    private static final int BUTTON_HEIGHT = 19;

    private GameScreen screen;
    // Front prompt first; positions are prompt centres from the lane's x.
    private int[] directions;
    private int[] positions;
    private int spacing;

    public Scene(GameScreen screen, int count) {
        this.screen = screen;
        this.directions = new int[count];
        this.positions = new int[count];
        this.spacing = Config.getInstance().getScreenWidth() / count;
    }

    public final void reset() {
        for (int i = 0; i < this.positions.length; ++i) {
            this.directions[i] = RandomUtil.range(0, 3);
            this.positions[i] = Config.getInstance().getScreenWidth() + i * this.spacing;
        }
    }

    public final void update(int speed) {
        for (int i = 0; i < this.positions.length; ++i) {
            this.positions[i] -= speed;
        }
        // A prompt that passes the buttons unanswered is a miss.
        if (this.positions[0] < BUTTONS_X) {
            this.screen.onMiss();
            this.next();
        }
    }

    public final void onKey(int keys) {
        int direction = -1;
        for (int i = 0; i < directionKeys.length && direction < 0; ++i) {
            if (Screen.hasFlag(keys, directionKeys[i])) {
                direction = i;
            }
        }
        if (direction < 0) {
            return;
        }
        if (this.positions[0] <= BUTTONS_X + 4 * BUTTON_WIDTH) {
            if (direction == this.directions[0]) {
                this.screen.onHit();
            } else {
                this.screen.onMiss();
            }
            this.next();
        } else {
            // Nothing is over the buttons.
            this.screen.onMiss();
        }
    }

    /**
     * The front prompt leaves the lane and a new random one joins the back, spacing behind the
     * last.
     */
    private void next() {
        int last = this.positions.length - 1;
        System.arraycopy(this.directions, 1, this.directions, 0, last);
        System.arraycopy(this.positions, 1, this.positions, 0, last);
        this.directions[last] = RandomUtil.range(0, 3);
        this.positions[last] = this.positions[last - 1] + this.spacing;
    }

    /**
     * y is the lane's centre line.
     */
    public final void paint(Graphics g, int x, int y) {
        g.setColor(1981560);
        g.fillRect(x, y - 12, Config.getInstance().getScreenWidth(), 24);
        for (int i = 0; i < 4; ++i) {
            int left = x + BUTTONS_X + i * BUTTON_WIDTH;
            g.setColor(16766720);
            g.drawRect(left, y - 10, BUTTON_WIDTH - 1, BUTTON_HEIGHT - 1);
            Scene.drawArrow(g, i, left + BUTTON_WIDTH / 2, y);
        }
        g.setColor(16777215);
        for (int i = 0; i < this.positions.length; ++i) {
            Scene.drawArrow(g, this.directions[i], x + this.positions[i], y);
        }
    }

    // A 12 px arrow centred on (cx, cy).
    private static void drawArrow(Graphics g, int direction, int cx, int cy) {
        switch (direction) {
            case 0: {
                g.fillTriangle(cx - 6, cy, cx + 6, cy - 6, cx + 6, cy + 6);
                break;
            }
            case 1: {
                g.fillTriangle(cx + 6, cy, cx - 6, cy - 6, cx - 6, cy + 6);
                break;
            }
            case 2: {
                g.fillTriangle(cx, cy + 6, cx - 6, cy - 6, cx + 6, cy - 6);
                break;
            }
            default: {
                g.fillTriangle(cx, cy - 6, cx - 6, cy + 6, cx + 6, cy + 6);
            }
        }
    }
}
