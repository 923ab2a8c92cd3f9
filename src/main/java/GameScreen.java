/*
 * Runs every menu, loading animation and race of the game on one screen, keyed by a byte state
 * that only setState changes. setState prepares data for the new state, stores it, empties the
 * per-state image cache and calls onEnter to rebuild the touch keys for it. render picks a draw
 * method by state, update advances the loading animation and the race each tick, and onKey routes
 * key codes, handing the race and title states to handlePauseKey and handleMenuKey. acceptsKey
 * moves highlights from touch indices, and the public onHit and onMiss callbacks change player 0's
 * velocity, the score, the combo and the sliding word popup. A race ends when any player's offsetX
 * reaches the stage's finish distance or when misses reach a per-stage limit.
 */
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends Screen {

    /**
     * Images loaded for the current state only; setState clears it on every change, while images
     * kept across states live in Resources.images.
     */
    private Hashtable imageCache;
    /**
     * Current screen code; render, update, onKey, onEnter and acceptsKey all switch on it. Only
     * setState assigns it, so its side effects always run.
     */
    private byte state;
    /**
     * Index into menuItems of the title entry shown; handleMenuKey wraps it both ways over the
     * seven entries.
     */
    private int menuIndex;
    /**
     * One TextBox shared by the help, about, more-games and ending screens and the pause help;
     * null when no text is prepared.
     */
    private TextBox dialog;
    /**
     * Finish distance per stage. The race ends once any player's offsetX reaches
     * finishDistances[stage], so stage must stay in 0..2.
     */
    private static final int[] finishDistances;
    /**
     * Offset used when painting the three players: drawGame paints players[(i + rotation) % 3], so
     * the order of the rows changes per race.
     */
    private int rotation;
    /**
     * Stage being raced or picked on the map, kept within 0..2; it selects the background, finish
     * distance, miss limit and stored score row.
     */
    private int stage;
    /**
     * Step of the loading animation; update moves it on when loadingFrame hits each phase's
     * length.
     */
    private int loadingPhase;
    private int loadingFrame;
    /**
     * -1 while the race runs; 0..4 is the highlighted pause row, and any value of 0 or more means
     * the race is paused.
     */
    private int pauseSelection;
    /**
     * Set while the pause menu shows the sound on/off prompt.
     */
    private boolean soundPrompt;
    /**
     * Set while the pause menu shows the help text in dialog.
     */
    private boolean showingDialog;
    private int hitCount;
    private int missCount;
    /**
     * Hits in a row since the last miss; onHit adds to it and onMiss resets it to 0.
     */
    private int combo;
    /**
     * Map slot corners as x,y pairs, stage i at indices 2i and 2i+1; for example stage 1 uses
     * (129, 160). Three pairs, so the unlocked level must not exceed 3.
     */
    private final int[] slotPositions;
    /**
     * Pixels the background scrolls per race tick.
     */
    private int scrollSpeed;
    private static final int[] menuItems;
    private Scene scene;
    private SailorSprite[] players;
    /**
     * Stage whose records the high-score screen shows, wrapped within 0..2.
     */
    private int gateIndex;
    /**
     * Index of the /word image sliding across the race, or -1 before the first popup.
     */
    private int popupCode;
    /**
     * Distance of the popup from the right edge; setPopup sets it to screenWidth and drawGame
     * lowers it by 30 per frame until 0.
     */
    private int popupX;
    /**
     * Race ticks counted while player 0 is still racing.
     */
    private int raceTime;
    private int score;
    /**
     * Highlighted option, 0 or 1, on the lost-race screen; 0 restarts the race and 1 returns to
     * the title.
     */
    private int menuChoice;
    /**
     * Background scroll position while racing; once player 0 has finished it is reset and counts
     * up to 50 before the result screen.
     */
    private int scrollOffset;
    /**
     * Frame counter for the water strip, wrapped after 100.
     */
    private int waterFrame;
    /**
     * Images shown in turn by drawIntro, with a matching fill colour in colors and a length in
     * frameDurations.
     */
    private String[] backgroundPaths;
    private int[] frameDurations;
    private int[] colors;
    private int introIndex;
    private int introTicks;
    /**
     * 0 shows the pause menu, 1 the restart question and 2 the back-to-menu question.
     */
    private int pauseMode;

    static {
        // One distance per stage, compared against each player's offsetX in update.
        finishDistances = new int[]{3000, 4500, 6000};
        // The title entries in order; the same value picks both the strip row in title.png and the
        // action in handleMenuKey.
        menuItems = new int[]{0, 1, 2, 3, 4, 5, 6};
    }

    /**
     * Sets every field to its start value, then opens the title screen and starts the looping
     * music only if sound was already enabled.
     */
    public GameScreen() {
        this.imageCache = new Hashtable(3);
        this.state = 0;
        this.menuIndex = 0;
        this.dialog = null;
        this.rotation = 0;
        this.stage = 0;
        this.loadingPhase = 0;
        this.loadingFrame = 0;
        this.pauseSelection = 0;
        this.soundPrompt = false;
        this.showingDialog = false;
        this.hitCount = 0;
        this.missCount = 0;
        this.combo = 0;
        this.slotPositions = new int[]{23, 83, 129, 160, 23, 232};
        this.scrollSpeed = 5;
        this.gateIndex = 0;
        this.popupCode = -1;
        this.popupX = 0;
        this.raceTime = 0;
        this.score = 0;
        this.menuChoice = 0;
        this.scrollOffset = 0;
        this.waterFrame = 0;
        // drawIntro shows these in order; frameDurations has one entry more than backgroundPaths,
        // so the tick check on the frame that leaves for the title still indexes inside it.
        this.backgroundPaths = new String[]{"/tu1.png", "/tu2.png"};
        this.frameDurations = new int[]{2000, 2000, 2000};
        this.colors = new int[]{16777215, 0, 16777215};
        this.introIndex = 0;
        this.introTicks = 0;
        this.pauseMode = 0;
        // Goes through setState so the image cache is cleared and touch keys are built for the
        // title.
        this.setState((byte)3);
        if (soundEnabled) {
            playSound("/sound/131.mid", -1);
        }
    }

    /**
     * Prepares the new state, then switches to it. Every call clears imageCache, runs System.gc
     * and rebuilds touch keys through onEnter, so calling it with the current state, as with 14 to
     * restart a race, repeats that work.
     */
    private void setState(byte newState) {
        switch (newState) {
            case 5: {
                if (this.dialog == null) {
                    this.dialog = new TextBox();
                }
                this.dialog.wrapText(Config.getInstance().getContactInfo(), Fonts.smallFont, 30, 30, screenWidth - 60, screenHeight - 70, 0);
                this.dialog.color = 24953;
                break;
            }
            case 4: {
                if (this.dialog == null) {
                    this.dialog = new TextBox();
                }
                this.dialog.wrapText(Config.getInstance().getDeveloperName(), Fonts.smallFont, 20, 25, screenWidth - 40, screenHeight - 60, 0);
                this.dialog.color = 24953;
                break;
            }
            case 18: {
                break;
            }
            // Starting a race: counters, the pause flag and popup are reset, and the scene and
            // three players are built once and then reset on each start.
            case 14: {
                this.pauseSelection = -1;
                this.soundPrompt = false;
                this.showingDialog = false;
                this.hitCount = 0;
                this.missCount = 0;
                this.raceTime = 0;
                // Starts popup 0 sliding in; when it leaves, drawGame chains popup 1.
                this.setPopup(0);
                if (this.scene == null) {
                    this.scene = new Scene(this, 5);
                }
                this.scene.reset();
                this.rotation = RandomUtil.range(0, 2);
                if (this.players == null) {
                    this.players = new SailorSprite[3];
                    for (int i = 0; i < this.players.length; ++i) {
                        this.players[i] = new SailorSprite(i);
                    }
                }
                for (int i = 0; i < this.players.length; ++i) {
                    this.players[i].reset();
                }
                break;
            }
            // Loading starts at phase 1, so update's phase 0 counter is passed over.
            case 10: {
                this.loadingPhase = 1;
                this.loadingFrame = 0;
                break;
            }
            case 20: {
                if (this.dialog == null) {
                    this.dialog = new TextBox();
                }
                this.dialog.wrapText("\u60a8\u786e\u5b9a\u8bbf\u95ee\u6e38\u620f\u9891\u9053\u5e76\u9000\u51fa\u6e38\u620f\u5417\uff1f", Font.getDefaultFont(), 10, screenHeight / 3, screenWidth - 20, screenHeight / 2, 0);
                this.dialog.color = 16777215;
                this.dialog.align = 2;
                break;
            }
            case 22: {
                if (this.dialog == null) {
                    this.dialog = new TextBox();
                }
                this.dialog.wrapText("\u66f4\u591a\u7cbe\u5f69\u6e38\u620f\n\u5c3d\u5728\u6e38\u620f\u9891\u9053\nwap.studio.example", Font.getDefaultFont(), 10, screenHeight / 3, screenWidth - 20, screenHeight / 2, 0);
                this.dialog.color = 16777215;
                this.dialog.align = 2;
                break;
            }
            // The high-score screen always opens on the first stage.
            case 15: {
                this.gateIndex = 0;
                break;
            }
            // Records are written only for a win, that is player 0 in state 1.
            case 19: {
                if (this.players[0].state == 1) {
                    // Unlocks the next stage as a count: winning stage 0 stores level 2, which
                    // lets the map offer stages 0 and 1.
                    SaveDataStore.getInstance().setLevel(this.stage + 2);
                    // The time is stored divided by 10, the same figure the result screen shows.
                    SaveDataStore.getInstance().addScore(this.stage, this.raceTime / 10, this.score);
                }
                break;
            }
            case 21: {
                break;
            }
        }
        // The state is stored before onEnter runs, because onEnter chooses touch keys from
        // this.state.
        this.state = newState;
        this.imageCache.clear();
        System.gc();
        this.onEnter();
    }

    /**
     * Plays the intro images, one per frameDurations entry, and hands over to the title after the
     * last.
     */
    private void drawIntro(Graphics g) {
        if (this.introIndex == this.backgroundPaths.length) {
            this.imageCache.clear();
            this.setState((byte)3);
        } else if (this.introIndex < this.backgroundPaths.length) {
            g.setColor(this.colors[this.introIndex]);
            g.fillRect(0, 0, screenWidth, screenHeight);
            ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, this.backgroundPaths[this.introIndex]), 0, 0, 0);
        }
        // Each tick counts as 100, so with 2000 the image stays until introTicks reaches 21 (2100
        // > 2000).
        if (++this.introTicks * 100 > this.frameDurations[this.introIndex]) {
            ++this.introIndex;
            this.introTicks = 0;
        }
    }

    /**
     * While the screen is paused only the hint is drawn; otherwise one draw method runs per state.
     */
    public final void render(Graphics g) {
        if (Screen.paused) {
            this.paintPausedHint(g);
        } else {
            switch (this.state) {
                case 0: {
                    this.drawSoundPrompt(g);
                    break;
                }
                case 5: {
                    this.drawAbout(g);
                    break;
                }
                case 4: {
                    this.drawHelp(g);
                    break;
                }
                case 10: {
                    this.drawLoading(g);
                    break;
                }
                case 14: {
                    this.drawGame(g);
                    break;
                }
                case 18: {
                    this.drawExitConfirm(g);
                    break;
                }
                case 15: {
                    this.drawHighScores(g);
                    break;
                }
                case 3: {
                    this.drawTitle(g);
                    break;
                }
                case 20: {
                    this.drawMoreGames(g);
                    break;
                }
                case 22: {
                    this.drawEnding(g);
                    break;
                }
                case 21: {
                    this.drawIntro(g);
                    break;
                }
                case 19: {
                    this.drawResult(g);
                    break;
                }
                case 16: {
                    this.drawMap(g);
                    break;
                }
            }
        }
    }

    /**
     * For a win, four numbers are drawn on the result image; for a loss, player 0 state 2, a
     * two-choice menu is drawn with its marker 25 px lower per menuChoice.
     */
    private void drawResult(Graphics g) {
        if (this.players[0].state != 2) {
            ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/result.png"), 0, 0, 0);
            // Rows are raceTime / 10, misses, score and the stored entry for the current stage,
            // drawn 31 px apart from y = 113.
            int[] values = new int[]{this.raceTime / 10, this.missCount, this.score, SaveDataStore.getInstance().scores[this.stage][0]};
            for (int i = 0; i < values.length; ++i) {
                GameScreen.drawNumber(g, 160, 113 + i * 31, values[i]);
            }
        } else {
            ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/over.png"), 0, 0, 0);
            ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/wn.png"), 70, 165 + 25 * this.menuChoice, 0);
        }
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyNone);
    }

    /**
     * Draws value right-aligned at x from number.png, taken as ten equal digit cells. Digits are
     * drawn from the lowest up, each one cell further left: 305 puts 5 at x, 0 at x - w and 3 at x
     * - 2w for cell width w. A value of 0 or less draws a single 0.
     */
    private static void drawNumber(Graphics g, int x, int y, int value) {
        Image image = ImageLoader.loadCached(Resources.images, "/number.png");
        if (value > 0) {
            while (value > 0) {
                ImageRenderer.drawAnchoredRegion(g, image, image.getWidth() / 10 * (value % 10), 0, image.getWidth() / 10, image.getHeight(), 0, x, y, 0);
                value /= 10;
                x -= image.getWidth() / 10;
            }
        } else {
            ImageRenderer.drawAnchoredRegion(g, image, image.getWidth() / 10 * 0, 0, image.getWidth() / 10, image.getHeight(), 0, x, y, 0);
        }
    }

    /**
     * Shows the stored records of stage gateIndex in three columns 60 px apart from x = 30: rank,
     * time with a unit image, and score. Each pair of entries in the stored row is one line, time
     * then score, drawn 30 px apart from y = 80.
     */
    private void drawHighScores(Graphics g) {
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/helpbg.png"), 0, 0, 0);
        Image gateImage = ImageLoader.loadCached(Resources.images, "/gate.png");
        // gate.png holds three stage titles side by side; the cell for gateIndex is drawn centred
        // at the top.
        ImageRenderer.drawAnchoredRegion(g, gateImage, this.gateIndex * (gateImage.getWidth() / 3), 0, gateImage.getWidth() / 3, gateImage.getHeight(), 0, screenWidth >> 1, 20, 17);
        Image dicImage = ImageLoader.loadCached(Resources.images, "/dic.png");
        // The two arrow halves sit 2 px further apart on all but one random outcome, which makes
        // them twitch from frame to frame.
        if (RandomUtil.range(0, 5) == 0) {
            ImageRenderer.drawAnchoredRegion(g, dicImage, 0, 0, dicImage.getWidth() >> 1, dicImage.getHeight(), 0, (screenWidth >> 1) - 30, 20, 20);
            ImageRenderer.drawAnchoredRegion(g, dicImage, dicImage.getWidth() >> 1, 0, dicImage.getWidth() >> 1, dicImage.getHeight(), 0, (screenWidth >> 1) + 30, 20, 24);
        } else {
            ImageRenderer.drawAnchoredRegion(g, dicImage, 0, 0, dicImage.getWidth() >> 1, dicImage.getHeight(), 0, (screenWidth >> 1) - 30 - 2, 20, 20);
            ImageRenderer.drawAnchoredRegion(g, dicImage, dicImage.getWidth() >> 1, 0, dicImage.getWidth() >> 1, dicImage.getHeight(), 0, (screenWidth >> 1) + 30 + 2, 20, 24);
        }
        int[] scores = SaveDataStore.getInstance().scores[this.gateIndex];
        Image headerImage = ImageLoader.loadCached(Resources.images, "/taitou.png");
        int x = 30;
        int y = 0;
        for (int col = 0; col < 3; ++col) {
            y = 50;
            ImageRenderer.drawAnchoredRegion(g, headerImage, headerImage.getWidth() / 3 * col, 0, headerImage.getWidth() / 3, headerImage.getHeight(), 0, x, 50, 0);
            y += 30;
            for (int i = 0; i < scores.length; i += 2) {
                switch (col) {
                    case 0: {
                        GameScreen.drawNumber(g, x + 10, y, i / 2 + 1);
                        break;
                    }
                    case 1: {
                        GameScreen.drawNumber(g, x + 10, y, scores[i]);
                        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/miao.png"), x + 20, y, 0);
                        break;
                    }
                    default: {
                        GameScreen.drawNumber(g, x + 20, y, scores[i + 1]);
                    }
                }
                y += 30;
            }
            x += 60;
        }
        Resources.drawSoftKeys(g, Resources.softKeyNone, Resources.softKeyBack);
    }

    /**
     * Draws the map with a marker on each unlocked slot and a highlight 4 px up and left of the
     * selected stage's slot.
     */
    private void drawMap(Graphics g) {
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, "/gate0.png"), 0, 0, 0);
        Image mapMarker = ImageLoader.loadCached(this.imageCache, "/gate1.png");
        // Slot i takes the i-th third of gate1.png, so each stage has its own marker.
        for (int i = 0; i < SaveDataStore.getInstance().level; ++i) {
            ImageRenderer.drawAnchoredRegion(g, mapMarker, mapMarker.getWidth() / 3 * i, 0, mapMarker.getWidth() / 3, mapMarker.getHeight(), 0, this.slotPositions[i << 1], this.slotPositions[(i << 1) + 1], 0);
        }
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/gate2.png"), this.slotPositions[this.stage << 1] - 4, this.slotPositions[(this.stage << 1) + 1] - 4, 0);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyBack);
    }

    /**
     * Draws the three visible loading phases; update sets their lengths and moves loadingFrame.
     */
    private void drawLoading(Graphics g) {
        switch (this.loadingPhase) {
            // Phase 2 shows a stage-specific image named from stage + 4, for example err4 for
            // stage 0.
            case 2: {
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, "/err0.png"), 0, 0, 0);
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, "/err1.png"), screenWidth >> 1, 75, 33);
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, "/err" + (this.stage + 4) + ".png"), screenWidth >> 1, 85, 17);
                break;
            }
            // Phase 3 clips to a 65 px window ending 30 px above the bottom and draws the image 2
            // px higher per tick, so it rises through the window.
            case 3: {
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, "/err0.png"), 0, 0, 0);
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(this.imageCache, "/err2.png"), screenWidth >> 1, screenHeight - 30, 33);
                Image torch = ImageLoader.loadCached(this.imageCache, "/err3.png");
                g.setClip(65, screenHeight - 95, screenWidth, 65);
                g.drawImage(torch, 65, screenHeight - (30 + this.loadingFrame), 0);
                break;
            }
            case 1: {
                g.setColor(4375799);
                g.fillRect(0, 0, screenWidth, screenHeight);
                Image truck = ImageLoader.loadCached(this.imageCache, "/load0.png");
                // Frames alternate between the halves of load0.png, and x moves from screenWidth
                // leftwards by (screenWidth + 2 * width) / 30 per frame. With screenWidth 240 and
                // width 40, frame 15 puts it at 80 and frame 28 at -58.
                ImageRenderer.drawAnchoredRegion(g, truck, 0, truck.getHeight() / 2 * (this.loadingFrame % 2), truck.getWidth(), truck.getHeight() >> 1, 0, screenWidth - this.loadingFrame * (screenWidth + (truck.getWidth() << 1)) / 30, screenHeight >> 1, 36);
                // Frames 10 to 12 draw one of the three load2.png cells each, 25 px right of the
                // truck's x and 40 px above centre.
                if (this.loadingFrame >= 10 && this.loadingFrame < 13) {
                    Image oil = ImageLoader.loadCached(this.imageCache, "/load2.png");
                    ImageRenderer.drawAnchoredRegion(g, oil, oil.getWidth() / 3 * (this.loadingFrame - 10), 0, oil.getWidth() / 3, oil.getHeight(), 0, screenWidth - this.loadingFrame * (screenWidth + (ImageLoader.loadCached(this.imageCache, "/load0.png").getWidth() << 1)) / 30 + 25, (screenHeight >> 1) - 40, 33);
                }
                break;
            }
        }
    }

    /**
     * Draws either the pause layers, chosen by soundPrompt, showingDialog and pauseMode, or the
     * race: background, water, scene, players and popup.
     */
    private void drawGame(Graphics g) {
        if (this.pauseSelection >= 0) {
            if (this.soundPrompt) {
                this.drawSoundPrompt(g);
            } else if (this.showingDialog) {
                this.drawHelp(g);
            } else {
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/helpbg.png"), 0, 0, 0);
                Image pauseImage = ImageLoader.loadCached(Resources.images, "/pause.png");
                ImageRenderer.drawSprite(g, pauseImage, screenWidth >> 1, 50, 17);
                // The marker steps by a fifth of pause.png's height, one step per pause row.
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/wn.png"), (screenWidth >> 1) - (pauseImage.getWidth() >> 1) - 5, 52 + this.pauseSelection * (pauseImage.getHeight() / 5), 24);
                Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyNone);
                if (this.pauseMode == 1) {
                    this.drawRestart(g);
                } else if (this.pauseMode == 2) {
                    this.drawBackToMenu(g);
                }
            }
        } else {
            Image background = ImageLoader.loadCached(Resources.images, "/bg" + this.stage + ".png");
            // The background is split at scrollOffset: the right part is drawn from x = 0 and the
            // left part from screenWidth - scrollOffset, so the pieces join when the image is
            // screenWidth wide.
            ImageRenderer.drawAnchoredRegion(g, background, this.scrollOffset, 0, background.getWidth() - this.scrollOffset, background.getHeight(), 0, 0, 0, 0);
            if (this.scrollOffset != 0) {
                ImageRenderer.drawAnchoredRegion(g, background, 0, 0, this.scrollOffset, background.getHeight(), 0, screenWidth - this.scrollOffset, 0, 0);
            }
            Image water = ImageLoader.loadCached(Resources.images, "/water.png");
            // Frame pairs alternate the two halves of water.png, so each half stays for two
            // frames.
            ImageRenderer.drawAnchoredRegion(g, water, (water.getWidth() >> 1) * (this.waterFrame / 2 % 2), 0, water.getWidth() >> 1, water.getHeight(), 0, 0, screenHeight, 36);
            if (++this.waterFrame > 100) {
                this.waterFrame = 0;
            }
            this.scene.paint(g, 0, 20);
            for (int i = 0; i < this.players.length; ++i) {
                // Rows are 30 px apart, starting at 230, in the order set by rotation.
                this.players[(i + this.rotation) % 3].paint(g, 230 + 30 * i);
            }
            // The popup moves 30 px left per frame; when popup 0 ends, popup 1 starts from the
            // right edge.
            if (this.popupX > 0) {
                ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/word" + this.popupCode + ".png"), screenWidth - this.popupX, screenHeight >> 1, 3);
                this.popupX -= 30;
                if (this.popupX <= 0) {
                    this.popupX = 0;
                    if (this.popupCode == 0) {
                        this.setPopup(1);
                    }
                }
            }
            Resources.drawSoftKeys(g, Resources.softKeyNone, Resources.softKeyPause);
        }
    }

    /**
     * Draws the about text over the help background with flickering scroll arrows where more text
     * exists; the text box is built here if it is still null.
     */
    private void drawAbout(Graphics g) {
        if (this.dialog == null) {
            this.dialog = new TextBox();
            this.dialog.wrapText(Config.getInstance().getContactInfo(), Fonts.smallFont, 30, 30, screenWidth - 60, screenHeight - 70, 0);
            this.dialog.color = 24953;
        }
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/helpbg.png"), 0, 0, 0);
        this.dialog.paint(g);
        Resources.drawSoftKeys(g, Resources.softKeyNone, Resources.softKeyBack);
        Image scrollArrow = ImageLoader.loadCached(Resources.images, "/jiant.png");
        if (this.dialog.canScrollUp()) {
            ImageRenderer.drawAnchoredRegion(g, scrollArrow, RandomUtil.range(0, 1) == 1 ? scrollArrow.getWidth() >> 1 : 0, 0, scrollArrow.getWidth() >> 1, scrollArrow.getHeight() >> 1, 0, screenWidth >> 1, screenHeight - 30 - 1, 33);
        }
        if (this.dialog.canScrollDown()) {
            ImageRenderer.drawAnchoredRegion(g, scrollArrow, RandomUtil.range(0, 1) == 1 ? scrollArrow.getWidth() >> 1 : 0, scrollArrow.getHeight() >> 1, scrollArrow.getWidth() >> 1, scrollArrow.getHeight() >> 1, 0, screenWidth >> 1, screenHeight - 30 + 1, 17);
        }
    }

    /**
     * Same layout as drawAbout with the help text, its arrows 7 px lower.
     */
    private void drawHelp(Graphics g) {
        if (this.dialog == null) {
            this.dialog = new TextBox();
            this.dialog.wrapText(Config.getInstance().getDeveloperName(), Fonts.smallFont, 30, 30, screenWidth - 60, screenHeight - 70, 0);
            this.dialog.color = 24953;
        }
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/helpbg.png"), 0, 0, 0);
        this.dialog.paint(g);
        Resources.drawSoftKeys(g, Resources.softKeyNone, Resources.softKeyBack);
        Image scrollArrow = ImageLoader.loadCached(Resources.images, "/jiant.png");
        if (this.dialog.canScrollUp()) {
            ImageRenderer.drawAnchoredRegion(g, scrollArrow, RandomUtil.range(0, 1) == 1 ? scrollArrow.getWidth() >> 1 : 0, 0, scrollArrow.getWidth() >> 1, scrollArrow.getHeight() >> 1, 0, screenWidth >> 1, screenHeight - 23 - 1, 33);
        }
        if (this.dialog.canScrollDown()) {
            ImageRenderer.drawAnchoredRegion(g, scrollArrow, RandomUtil.range(0, 1) == 1 ? scrollArrow.getWidth() >> 1 : 0, scrollArrow.getHeight() >> 1, scrollArrow.getWidth() >> 1, scrollArrow.getHeight() >> 1, 0, screenWidth >> 1, screenHeight - 23 + 1, 17);
        }
    }

    private void drawExitConfirm(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(Fonts.smallFont);
        g.setColor(16777215);
        g.drawString("\u786e\u8ba4\u9000\u51fa\uff1f", screenWidth >> 1, screenHeight >> 1, 17);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyBack);
    }

    private void drawTitle(Graphics g) {
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/menu0.png"), 0, 0, 0);
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/titlebg.png"), screenWidth >> 1, screenHeight - 40, 3);
        Image titleImage = ImageLoader.loadCached(Resources.images, "/title.png");
        // title.png holds seven equal rows; the row for menuItems[menuIndex] is drawn over the
        // title bar.
        ImageRenderer.drawAnchoredRegion(g, titleImage, 0, titleImage.getHeight() / 7 * GameScreen.menuItems[this.menuIndex], titleImage.getWidth(), titleImage.getHeight() / 7, 0, screenWidth >> 1, screenHeight - 40, 3);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyNone);
    }

    /**
     * Advances the loading phases and, while not paused, the race; no other state changes on a
     * tick.
     */
    public final void update() {
        switch (this.state) {
            case 10: {
                switch (this.loadingPhase) {
                    case 0: {
                        if (++this.loadingFrame == 30) {
                            ++this.loadingPhase;
                            this.loadingFrame = 0;
                        }
                        break;
                    }
                    // Phase 1 lasts 29 ticks, so drawLoading sees frames 0 to 28.
                    case 1: {
                        if (++this.loadingFrame == 29) {
                            ++this.loadingPhase;
                            this.loadingFrame = 0;
                        }
                        break;
                    }
                    case 2: {
                        if (++this.loadingFrame == 30) {
                            ++this.loadingPhase;
                            this.loadingFrame = 0;
                        }
                        break;
                    }
                    // Ends once the torch has risen 65 px plus its own height, which takes it past
                    // the top of phase 3's clip window; then the race starts.
                    case 3: {
                        this.loadingFrame += 2;
                        if (this.loadingFrame >= 65 + ImageLoader.loadCached(this.imageCache, "/err3.png").getHeight()) {
                            this.setState((byte)14);
                        }
                        break;
                    }
                }
                break;
            }
            case 14: {
                // A paused race does not move or count time.
                if (this.pauseSelection >= 0) break;
                // The scene and all three players advance by player 0's velocity.
                this.scene.update(this.players[0].velocity);
                this.players[0].move(this.players[0].velocity);
                this.players[1].move(this.players[0].velocity);
                this.players[2].move(this.players[0].velocity);
                // Once player 0 has finished, won or lost, scrollOffset counts 1, 2 and so on, and
                // at 50 the result screen opens, about 50 ticks after the finish.
                if (this.players[0].state != 0) {
                    ++this.scrollOffset;
                    if (this.scrollOffset != 50) break;
                    this.setState((byte)19);
                    break;
                }
                ++this.raceTime;
                // Wraps within screenWidth: at width 240, offset 238 plus 5 gives 3.
                this.scrollOffset = (this.scrollSpeed + this.scrollOffset) % screenWidth;
                // Finds the leader; the strict comparison gives ties to the lower index, and if no
                // offsetX is above 0 the index stays 0.
                int maxOffset = 0;
                int index = 0;
                for (int i = 0; i < this.players.length; ++i) {
                    if (maxOffset < this.players[i].offsetX) {
                        maxOffset = this.players[i].offsetX;
                        index = i;
                    }
                }
                // The first tick any offsetX reaches the finish decides the race: a win if player
                // 0 leads, else a loss, each with its popup.
                if (maxOffset >= GameScreen.finishDistances[this.stage]) {
                    if (index == 0) {
                        this.players[0].setState(1);
                        this.setPopup(4);
                    } else {
                        this.players[0].setState(2);
                        this.setPopup(5);
                    }
                    this.scrollOffset = 0;
                    break;
                }
                // The miss limit is 6 - 2 * stage: 6 on stage 0, 4 on stage 1 and 2 on stage 2.
                if (this.missCount < 6 - this.stage * 2) break;
                this.players[0].setState(2);
                this.setPopup(5);
                this.scrollOffset = 0;
                break;
            }
        }
    }

    public final boolean isTouchEnabled() {
        return false;
    }

    /**
     * Routes a key code by state; when paused, any non-zero key only resumes the screen. After any
     * state's handling, touch keys are rebuilt.
     */
    public final void onKey(int keyCode) {
        if (Screen.paused) {
            if (keyCode != 0) {
                Screen.paused = false;
                this.setActive(true);
            }
            return;
        }
        switch (this.state) {
            case 14: {
                this.handlePauseKey(keyCode);
                break;
            }
            case 19: {
                // A lost race: one mask toggles between the two options, another acts on
                // menuChoice, and 65536 goes to the title.
                if (this.players[0].state == 2) {
                    if (Screen.hasFlag(keyCode, 3332)) {
                        this.menuChoice = (this.menuChoice + 1) % 2;
                        break;
                    }
                    if (Screen.hasFlag(keyCode, 49184)) {
                        if (this.menuChoice == 0) {
                            this.setState((byte)14);
                            break;
                        }
                        this.setState((byte)3);
                        break;
                    }
                    if (Screen.hasFlag(keyCode, 65536)) {
                        this.setState((byte)3);
                    }
                    break;
                }
                // After a win, any key goes on to the map. The stage moves on only now, as the
                // result shows the best entry of the stage just raced; it stops at 2, the last
                // index of finishDistances.
                if (keyCode == 0) break;
                if (this.stage < 2) {
                    ++this.stage;
                }
                this.setState((byte)16);
                break;
            }
            // The sound prompt sets soundEnabled either way, then opens the title and starts or
            // stops music.
            case 0: {
                if (Screen.hasFlag(keyCode, 49184)) {
                    Screen.soundEnabled = true;
                    this.setState((byte)3);
                    Screen.playSound("/sound/131.mid", -1);
                    break;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    Screen.soundEnabled = false;
                    this.setState((byte)3);
                    Screen.soundPlayer.stop();
                }
                break;
            }
            case 18: {
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.setState((byte)3);
                    break;
                }
                if (Screen.hasFlag(keyCode, 49184)) {
                    this.setState((byte)22);
                }
                break;
            }
            case 21: {
                break;
            }
            case 16: {
                // Moves through unlocked stages only, wrapping with the level count: with level 2,
                // stage 1 steps to 0.
                if (Screen.hasFlag(keyCode, 2304)) {
                    this.stage = (this.stage + 1) % SaveDataStore.getInstance().level;
                    break;
                }
                if (Screen.hasFlag(keyCode, 1028)) {
                    // Adding level before the modulo keeps the result non-negative: with level 3,
                    // stage 0 steps back to 2.
                    this.stage = (this.stage - 1 + SaveDataStore.getInstance().level) % SaveDataStore.getInstance().level;
                    break;
                }
                if (Screen.hasFlag(keyCode, 49184)) {
                    this.setState((byte)10);
                    break;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.setState((byte)3);
                }
                break;
            }
            case 20: {
                if (Screen.hasFlag(keyCode, 32768)) {
                    GameScreen.openHomepage();
                    break;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.setState((byte)3);
                }
                break;
            }
            case 22: {
                if (Screen.hasFlag(keyCode, 32768)) {
                    GameScreen.openHomepage();
                    break;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    GameCanvas.stop();
                }
                break;
            }
            // gateIndex wraps over the three stages both ways.
            case 15: {
                if (Screen.hasFlag(keyCode, 4112)) {
                    this.gateIndex = this.gateIndex == 0 ? 2 : this.gateIndex - 1;
                    break;
                }
                if (Screen.hasFlag(keyCode, 8256)) {
                    this.gateIndex = this.gateIndex == 2 ? 0 : this.gateIndex + 1;
                    break;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.setState((byte)3);
                }
                break;
            }
            case 3: {
                this.handleMenuKey(keyCode);
                break;
            }
            case 4: {
                if (Screen.hasFlag(keyCode, 1028)) {
                    this.dialog.scrollUp();
                    break;
                }
                if (Screen.hasFlag(keyCode, 2304)) {
                    this.dialog.scrollDown();
                    break;
                }
                // Leaving drops the text box, so drawAbout or drawHelp rebuilds it if it is needed
                // again.
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.setState((byte)3);
                    this.dialog.reset();
                    this.dialog = null;
                }
                break;
            }
            case 5: {
                if (Screen.hasFlag(keyCode, 1028)) {
                    this.dialog.scrollUp();
                    break;
                }
                if (Screen.hasFlag(keyCode, 2304)) {
                    this.dialog.scrollDown();
                    break;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.setState((byte)3);
                    this.dialog.reset();
                    this.dialog = null;
                }
                break;
            }
        }
        // Run after every key, since pause rows, confirm questions and result menus change which
        // touch keys apply.
        this.onEnter();
    }

    /**
     * While racing, 65536 opens the pause menu and other keys go to the scene. While paused, the
     * sound prompt, help text and confirm questions take keys first, then up and down wrap the
     * five rows and confirming one acts on it.
     */
    private void handlePauseKey(int keyCode) {
        if (this.pauseSelection != -1) {
            // The choice is saved through SaveDataStore.save right away; other keys leave the
            // prompt open.
            if (this.soundPrompt) {
                if (Screen.hasFlag(keyCode, 49184)) {
                    Screen.soundEnabled = true;
                    SaveDataStore.getInstance().save();
                    Screen.playSound("/sound/131.mid", -1);
                } else if (Screen.hasFlag(keyCode, 65536)) {
                    Screen.soundEnabled = false;
                    SaveDataStore.getInstance().save();
                    Screen.soundPlayer.stop();
                } else {
                    return;
                }
                this.soundPrompt = false;
                return;
            }
            if (this.showingDialog) {
                if (Screen.hasFlag(keyCode, 1028)) {
                    this.dialog.scrollUp();
                    return;
                }
                if (Screen.hasFlag(keyCode, 2304)) {
                    this.dialog.scrollDown();
                    return;
                }
                if (Screen.hasFlag(keyCode, 65536)) {
                    this.showingDialog = false;
                    this.dialog.reset();
                    this.dialog = null;
                }
                return;
            }
            // Confirming a restart calls setState(14), which resets pauseSelection to -1 and so
            // resumes with a new race.
            if (this.pauseMode == 1) {
                if (Screen.hasFlag(keyCode, 32768)) {
                    this.pauseMode = 0;
                    this.setState((byte)14);
                } else if (Screen.hasFlag(keyCode, 65536)) {
                    this.pauseMode = 0;
                }
            } else if (this.pauseMode == 2) {
                if (Screen.hasFlag(keyCode, 32768)) {
                    this.pauseMode = 0;
                    this.setState((byte)3);
                } else if (Screen.hasFlag(keyCode, 65536)) {
                    this.pauseMode = 0;
                }
            }
            if (Screen.hasFlag(keyCode, 2304)) {
                this.pauseSelection = (this.pauseSelection + 1) % 5;
            } else if (Screen.hasFlag(keyCode, 1028)) {
                // Adding 4 modulo 5 steps up with a wrap: row 0 goes to 4.
                this.pauseSelection = (this.pauseSelection + 4) % 5;
            } else if (Screen.hasFlag(keyCode, 49184)) {
                // Rows: 0 resumes, 1 opens the sound prompt, 2 the help text, 3 the restart
                // question and 4 the back-to-menu question.
                switch (this.pauseSelection) {
                    case 0: {
                        this.pauseSelection = -1;
                        break;
                    }
                    case 1: {
                        this.soundPrompt = true;
                        break;
                    }
                    case 2: {
                        if (this.dialog == null) {
                            this.dialog = new TextBox();
                        }
                        this.dialog.wrapText(Config.getInstance().getDeveloperName(), Fonts.smallFont, 20, 25, screenWidth - 40, screenHeight - 60, 0);
                        this.dialog.color = 24953;
                        this.showingDialog = true;
                        break;
                    }
                    case 3: {
                        this.pauseMode = 1;
                        break;
                    }
                    case 4: {
                        this.pauseMode = 2;
                        break;
                    }
                }
            }
        } else if (Screen.hasFlag(keyCode, 65536)) {
            // Opening the pause menu highlights the first row and clears any pending question.
            this.pauseSelection = 0;
            this.pauseMode = 0;
        } else {
            this.scene.onKey(keyCode);
        }
    }

    /**
     * Moves the title highlight with wrap-around, or opens the screen tied to the highlighted
     * entry.
     */
    private void handleMenuKey(int keyCode) {
        if (Screen.hasFlag(keyCode, 5140)) {
            // Stepping back from the first entry lands on the last.
            this.menuIndex = this.menuIndex == 0 ? GameScreen.menuItems.length - 1 : this.menuIndex - 1;
        } else if (Screen.hasFlag(keyCode, 10560)) {
            this.menuIndex = this.menuIndex == GameScreen.menuItems.length - 1 ? 0 : this.menuIndex + 1;
        } else if (Screen.hasFlag(keyCode, 49184)) {
            switch (GameScreen.menuItems[this.menuIndex]) {
                case 0: {
                    this.setState((byte)16);
                    break;
                }
                case 1: {
                    Log.logInfo("\u66f4\u591a\u6e38\u620f");
                    this.setState((byte)20);
                    break;
                }
                case 2: {
                    this.setState((byte)0);
                    break;
                }
                case 3: {
                    this.setState((byte)15);
                    break;
                }
                case 4: {
                    this.setState((byte)4);
                    break;
                }
                case 5: {
                    this.setState((byte)5);
                    break;
                }
                case 6: {
                    this.setState((byte)18);
                    break;
                }
            }
        }
    }

    private void drawSoundPrompt(Graphics g) {
        g.setColor(7723263);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(Fonts.smallFont);
        g.setColor(16777215);
        ImageRenderer.drawSprite(g, ImageLoader.loadCached(Resources.images, "/sound.png"), screenWidth >> 1, screenHeight >> 1, 17);
        Resources.drawSoftKeys(g, Resources.softKeyYes, Resources.softKeyNo);
    }

    /**
     * Rebuilds the touch key list for the current state, but only on a canvas with pointer events;
     * the soft keys are added last and then the list is bound.
     */
    public final void onEnter() {
        if (!PHTMidlet.getCanvas().hasPointerEvents()) {
            return;
        }
        Screen.resetTouchKeys();
        switch (this.state) {
            case 19: {
                if (this.players[0].state != 1) {
                    Screen.addTouchKey(16384, 85, 165, 87, 17);
                    Screen.addTouchKey(16384, 85, 190, 87, 17);
                }
                break;
            }
            case 4: 
            case 5: {
                Screen.addTouchKey(1024, (screenWidth >> 1) - 5, screenHeight - 30 - 1 - 10, 10, 10);
                Screen.addTouchKey(2048, (screenWidth >> 1) - 5, screenHeight - 30 + 1, 10, 10);
                // fall through: text screens also get the left/right touch keys
            }
            case 15: {
                Screen.addTouchKey(4096, 80, 15, 22, 22);
                Screen.addTouchKey(8192, 137, 15, 22, 22);
                break;
            }
            case 14: {
                // The five pause rows get touch keys 19 px apart from y = 50 only when no confirm
                // question is shown.
                if (this.pauseSelection >= 0) {
                    if (this.pauseMode != 0) break;
                    for (int i = 0; i < 5; ++i) {
                        Screen.addTouchKey(16384, (screenWidth >> 1) - 50, 50 + i * 19, 111, 20);
                    }
                    break;
                }
                // During the race, four 20 px wide touch keys sit side by side along the top.
                Screen.addTouchKey(4096, 27, 10, 20, 19);
                Screen.addTouchKey(8192, 47, 10, 20, 19);
                Screen.addTouchKey(2048, 67, 10, 20, 19);
                Screen.addTouchKey(1024, 87, 10, 20, 19);
                break;
            }
            case 3: {
                Screen.addTouchKey(1028, 36, 270, 30, 25);
                Screen.addTouchKey(2304, 169, 270, 30, 25);
                Screen.addTouchKey(16384, 83, 270, 76, 25);
                break;
            }
            case 16: {
                // One touch key per unlocked stage, at that stage's map slot.
                for (int i = 0; i < SaveDataStore.getInstance().level; ++i) {
                    Screen.addTouchKey(16384, this.slotPositions[i << 1], this.slotPositions[(i << 1) + 1], 90, 55);
                }
                break;
            }
        }
        this.addLeftKey();
        this.addRightKey();
        Screen.bindTouchKeys();
    }

    /**
     * Lets a touch index move a highlight: on the lost-race menu, the map and the pause menu, an
     * index naming a new, valid entry becomes the highlight and false is returned. Any other case
     * returns true.
     */
    public final boolean acceptsKey(int keyIndex) {
        switch (this.state) {
            case 19: {
                // Only the two options of a lost race count; a win, an index of 2 or more, or the
                // current choice fall through.
                if (this.players[0].state == 1 || keyIndex >= 2 || keyIndex == this.menuChoice) break;
                this.menuChoice = keyIndex;
                return false;
            }
            case 16: {
                if (keyIndex >= SaveDataStore.getInstance().level || this.stage == keyIndex) break;
                this.stage = keyIndex;
                return false;
            }
            case 14: {
                // Only while the bare pause menu shows, with no help text or question, and only
                // for rows 0 to 4.
                if (this.pauseSelection < 0 || keyIndex >= 5 || this.showingDialog || this.pauseMode != 0 || this.pauseSelection == keyIndex) break;
                this.pauseSelection = keyIndex;
                return false;
            }
        }
        return true;
    }

    /**
     * Counts a hit: speeds player 0 up to at most 9, adds points from the combo and shows word
     * popups at three and four in a row.
     */
    public final void onHit() {
        ++this.hitCount;
        if (this.players[0].velocity < 9) {
            this.players[0].velocity = this.players[0].velocity + 1;
        }
        // Uses the combo before it grows, capped at 4: six hits in a row score 50, 60, 70, 80, 90,
        // 90.
        this.score += 50 + 10 * (this.combo > 4 ? 4 : this.combo);
        ++this.combo;
        if (this.combo == 3) {
            this.setPopup(2);
        } else if (this.combo == 4) {
            this.setPopup(3);
        }
    }

    /**
     * Counts a miss: slows player 0 but not below 5, takes points off, and ends the combo.
     */
    public final void onMiss() {
        ++this.missCount;
        if (this.players[0].velocity > 5) {
            this.players[0].velocity = this.players[0].velocity - 1;
        }
        // A miss with no combo costs 80, one that breaks a combo 40; the score never goes below 0.
        this.score -= this.combo == 0 ? 80 : 40;
        if (this.score < 0) {
            this.score = 0;
        }
        this.combo = 0;
    }

    /**
     * Restarts the popup slide from the right edge with the given word image.
     */
    private void setPopup(int code) {
        this.popupCode = code;
        this.popupX = screenWidth;
    }

    /**
     * Draws the dialog text that setState(20) prepares; the text box is not built here.
     */
    private void drawMoreGames(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(Fonts.smallFont);
        g.setColor(16777215);
        this.dialog.paint(g);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyBack);
    }

    /**
     * Draws an image and the text that setState(22) prepares over black.
     */
    private void drawEnding(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        ImageRenderer.drawSprite(g, ImageLoader.load("/bbx/last.png"), screenWidth >> 1, screenHeight >> 1, 3);
        g.setFont(Fonts.smallFont);
        g.setColor(16777215);
        this.dialog.paint(g);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyExit);
    }

    /**
     * Asks the platform to open a web page; the canvas is stopped and the app exits in finally,
     * whether or not the request throws.
     */
    private static void openHomepage() {
        try {
            PHTMidlet.getInstance().platformRequest("http://portal.example/wap/s.do?j=3channel");
        }
        catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            GameCanvas.stop();
            PHTMidlet.exit();
        }
    }

    /**
     * Confirm question for leaving the race; handlePauseKey reads the answer while pauseMode is 2.
     */
    private void drawBackToMenu(Graphics g) {
        g.setColor(7723263);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(Fonts.smallFont);
        g.setColor(16776960);
        // In MIDP, anchor 33 is BOTTOM | HCENTER, so the text ends at the screen's centre line.
        g.drawString("\u8fd4\u56de\u4e3b\u83dc\u5355\uff1f", screenWidth >> 1, screenHeight >> 1, 33);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyBack);
    }

    /**
     * Confirm question for restarting the race; handlePauseKey reads the answer while pauseMode is
     * 1.
     */
    private void drawRestart(Graphics g) {
        g.setColor(7723263);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(Fonts.smallFont);
        g.setColor(16776960);
        g.drawString("\u91cd\u65b0\u5f00\u59cb\uff1f", screenWidth >> 1, screenHeight >> 1, 33);
        Resources.drawSoftKeys(g, Resources.softKeyOk, Resources.softKeyBack);
    }
}
