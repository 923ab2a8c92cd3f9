/*
 * Boots once to the title with sound declined; all tests then share that running game, so each
 * must leave it on the title, state 3, for the next. Title rows 0 to 6 open states 16, 20, 0, 15,
 * 4, 5 and 18, and the right soft key brings each back.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens reached from the title menu. Each test starts and ends on the title.
 */
public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Game.startToTitle(Game.RIGHT_SOFT);
	}

	@Test
	public void titleMenuCyclesItsRowsAndOpensEach() throws Exception {
		int first = Game.gameInt("menuIndex");
		// Seven RIGHT presses come back to the starting row, so RIGHT steps one row through a
		// cycle of seven.
		for (int i = 0; i < 7; i++) {
			Game.key(Game.RIGHT);
		}
		assertEquals(first, Game.gameInt("menuIndex"));
		Game.select(0);
		// UP from row 0 wraps to the last row, 6, and LEFT then steps back to 5.
		Game.key(Game.UP);
		assertEquals(6, Game.gameInt("menuIndex"));
		Game.key(Game.LEFT);
		assertEquals(5, Game.gameInt("menuIndex"));
		int[] opens = { 16, 20, 0, 15, 4, 5, 18 };
		for (int row = 0; row < opens.length; row++) {
			Game.choose(row);
			assertEquals("row " + row, opens[row], Game.state());
			Game.key(Game.RIGHT_SOFT);
			assertEquals(3, Game.state());
		}
	}

	@Test
	public void soundSettingTurnsMusicOnAndOff() throws Exception {
		// Row 2 asks about sound: the left soft key turns it on and starts music, the right soft
		// key turns it off and closes the player to null.
		Game.choose(2);
		Game.key(Game.LEFT_SOFT);
		assertEquals(3, Game.state());
		assertTrue(Screen.soundEnabled);
		Game.waitFor("the music", () -> Game.get(Screen.soundPlayer, "player") != null);
		Game.choose(2);
		Game.key(Game.RIGHT_SOFT);
		assertEquals(3, Game.state());
		assertFalse(Screen.soundEnabled);
		assertNull(Game.get(Screen.soundPlayer, "player"));
	}

	@Test
	public void stageMapCyclesOnlyUnlockedStages() throws Exception {
		Game.choose(0);
		assertEquals(16, Game.state());
		// With only the first stage unlocked, DOWN stays on stage 0.
		Game.key(Game.DOWN);
		assertEquals(0, Game.gameInt("stage"));
		Game.key(Game.RIGHT_SOFT);
		// A higher saved level puts more stages in the cycle: DOWN now reaches 1 and two UP
		// presses end on 2.
		SaveDataStore.getInstance().setLevel(3);
		Game.choose(0);
		Game.key(Game.DOWN);
		assertEquals(1, Game.gameInt("stage"));
		Game.key(Game.UP);
		Game.key(Game.UP);
		assertEquals(2, Game.gameInt("stage"));
		Game.key(Game.RIGHT_SOFT);
		assertEquals(3, Game.state());
	}

	@Test
	public void okOnTheMapLoadsTheRace() throws Exception {
		Game.choose(0);
		// FIRE on the map starts loading in state 10, which passes phases 1, 2 and 3 before the
		// race runs in state 14.
		Game.key(Game.FIRE);
		assertEquals(10, Game.state());
		int[] phases = { 1, 2, 3 };
		for (int i = 0; i < phases.length; i++) {
			final int phase = phases[i];
			Game.waitFor("loading phase " + phase, () -> Game.gameInt("loadingPhase") == phase);
		}
		Game.waitFor("the race", () -> Game.state() == 14);
		// Back to the title through the pause menu's last row.
		Game.key(Game.RIGHT_SOFT);
		// UP from the pause menu's first row wraps to its last; FIRE there asks first and the left
		// soft key confirms.
		Game.key(Game.UP);
		Game.key(Game.FIRE);
		Game.key(Game.LEFT_SOFT);
		assertEquals(3, Game.state());
	}

	@Test
	public void highScoresSwitchStagesAndGoBack() throws Exception {
		Game.choose(3);
		assertEquals(15, Game.state());
		// gateIndex cycles three values: LEFT gives 2, and two RIGHT presses wrap through 0 to 1.
		Game.key(Game.LEFT);
		assertEquals(2, Game.gameInt("gateIndex"));
		Game.key(Game.RIGHT);
		Game.key(Game.RIGHT);
		assertEquals(1, Game.gameInt("gateIndex"));
		Game.key(Game.RIGHT_SOFT);
		assertEquals(3, Game.state());
	}

	@Test
	public void helpAndAboutScrollTheirTextAndGoBack() throws Exception {
		Game.choose(4);
		TextBox help = (TextBox) Game.get(Game.screen(), "dialog");
		// Help's dialog shows the developer name from Config.
		assertEquals(Config.getInstance().getDeveloperName(), Game.get(help, "text"));
		Game.key(Game.RIGHT_SOFT);
		assertEquals(3, Game.state());
		StringBuffer lines = new StringBuffer();
		for (int i = 0; i < 40; i++) {
			lines.append("line ").append(i).append('\n');
		}
		// Forty lines make the about text long enough to scroll, so DOWN, DOWN, UP leaves
		// scrollLine at 1.
		Config.getInstance().contactInfo = lines.toString();
		Game.choose(5);
		TextBox about = (TextBox) Game.get(Game.screen(), "dialog");
		Game.key(Game.DOWN);
		Game.key(Game.DOWN);
		Game.key(Game.UP);
		assertEquals(1, ((Number) Game.get(about, "scrollLine")).intValue());
		Game.key(Game.RIGHT_SOFT);
		assertEquals(3, Game.state());
		// Leaving the about screen drops the dialog reference as well.
		assertNull(Game.get(Game.screen(), "dialog"));
	}

	@Test
	public void hiddenCanvasShowsTheHintUntilAKey() throws Exception {
		Display display = Display.getDisplay(PHTMidlet.getInstance());
		// Showing a Form hides the canvas, which sets Screen.paused.
		display.setCurrent(new Form("call"));
		Game.waitFor("the canvas hidden", () -> Screen.paused);
		display.setCurrent(PHTMidlet.getCanvas());
		Game.waitFor("the canvas shown", () -> PHTMidlet.getCanvas().isShown());
		// After the canvas returns, the game stays paused and the pixel at (5, 5) reads black
		// until any key, here LEFT, unpauses it and the title is drawn again.
		Game.frames(3);
		assertTrue(Screen.paused);
		assertEquals(0, Game.pixel(5, 5));
		Game.key(Game.LEFT);
		assertFalse(Screen.paused);
		assertEquals(3, Game.state());
		assertNotEquals(0, Game.pixel(5, 5));
	}

	@Test
	public void tapsOnSoftKeyCornersActAsSoftKeys() throws Exception {
		Game.choose(3);
		// (230, 315) lies in the bottom-right corner of the 240x320 screen and acts as the right
		// soft key, leaving high scores and the map. (5, 315) is the left corner, which on the
		// title opens the selected row 0, the map.
		Game.tap(230, 315);
		assertEquals(3, Game.state());
		Game.choose(0);
		Game.tap(230, 315);
		assertEquals(3, Game.state());
		Game.tap(5, 315);
		assertEquals(16, Game.state());
		Game.tap(230, 315);
		assertEquals(3, Game.state());
	}
}
