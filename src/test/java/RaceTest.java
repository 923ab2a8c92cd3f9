/*
 * Shares one running game, started once with sound declined, across races of stage 0. race() gets
 * from the title, the map or a result to a running race in state 14. answer() then reads the front
 * prompt by reflection and answers it while it is over the buttons, until the player sprite's
 * state leaves 0, to 1 for a win or 2 for a loss, and the result shows in state 19. Each test
 * leaves the game where the next race() can pick it up.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Races of stage 0, answered through the direction keys.
 */
public class RaceTest {

	// Device keys for the prompt directions left, right, down, up.
	private static final int[] KEYS = { Game.LEFT, Game.RIGHT, Game.DOWN, Game.UP };

	@BeforeClass
	public static void start() throws Exception {
		Game.startToTitle(Game.RIGHT_SOFT);
	}

	/** From the title, the map or a result to a running race of stage 0. */
	private static void race() throws Exception {
		// The right soft key leaves the result screen; if that lands on the title, the next step
		// opens the map.
		if (Game.state() == 19) {
			Game.key(Game.RIGHT_SOFT);
		}
		if (Game.state() == 3) {
			Game.choose(0);
		}
		// Stages cycle, so repeated UP reaches 0 from any selected stage.
		while (Game.gameInt("stage") != 0) {
			Game.key(Game.UP);
		}
		Game.key(Game.FIRE);
		Game.waitFor("the race", () -> Game.state() == 14);
	}

	private static SailorSprite player() {
		return ((SailorSprite[]) Game.get(Game.screen(), "players"))[0];
	}

	private static int answers() {
		return Game.gameInt("hitCount") + Game.gameInt("missCount");
	}

	/**
	 * Answers each prompt over the buttons, rightly or wrongly, until the race is decided: with
	 * the direction keys, or with taps on the four buttons, 20 px apart from x 27.
	 */
	private static void answer(boolean right, boolean tap) throws Exception {
		Object scene = Game.get(Game.screen(), "scene");
		while (player().state == 0) {
			int position = ((int[]) Game.get(scene, "positions"))[0];
			// 50 to 100 lies inside Scene's answer window, which ends at 27 + 4 * 20 = 107, and
			// ahead of the miss line at 27, so each prompt is answered while it can still count.
			if (position >= 50 && position <= 100) {
				int direction = ((int[]) Game.get(scene, "directions"))[0];
				final int before = answers();
				// A wrong answer takes the next direction round, which never matches: direction 3
				// gives button 0.
				int button = right ? direction : (direction + 1) % 4;
				if (tap) {
					// x = 37 + 20 * button is the middle of that button, 10 px into its 20 px
					// width from x 27; button 2 gives 77.
					PHTMidlet.getCanvas().pointerPressed(37 + 20 * button, 20);
				} else {
					PHTMidlet.getCanvas().keyPressed(KEYS[button]);
					PHTMidlet.getCanvas().keyReleased(KEYS[button]);
				}
				// Waits until the answer is counted or the race ends, so the same prompt is not
				// answered twice.
				Game.waitFor("the answer", () -> player().state != 0 || answers() > before);
			}
			Thread.sleep(2);
		}
		Game.waitFor("the result", () -> Game.state() == 19);
	}

	@Test
	public void rightAnswersWinStageZeroAndWrongOnesLose() throws Exception {
		race();
		answer(true, false);
		// A win of stage 0 with no misses raises the saved level to 2 and stores a time for stage
		// 0.
		assertEquals(1, player().state);
		assertEquals(0, Game.gameInt("missCount"));
		assertEquals(2, SaveDataStore.getInstance().level);
		assertTrue(SaveDataStore.getInstance().scores[0][0] > 0);
		// The result's best row reads the table of the stage just raced.
		assertEquals(0, Game.gameInt("stage"));
		race();
		answer(false, false);
		assertEquals(2, player().state);
		// This loss comes after six wrong answers.
		assertEquals(6, Game.gameInt("missCount"));
	}

	@Test
	public void pauseMenuResumesRestartsAndLeaves() throws Exception {
		race();
		Game.key(Game.RIGHT_SOFT);
		// The pause menu opens on row 0; FIRE there resumes, shown by pauseSelection -1.
		assertEquals(0, Game.gameInt("pauseSelection"));
		Game.key(Game.FIRE);
		assertEquals(-1, Game.gameInt("pauseSelection"));
		Game.frames(5);
		Game.key(Game.RIGHT_SOFT);
		// raceTime is read while paused and must not change through the sound and dialog rows or a
		// cancelled restart.
		int raceTime = Game.gameInt("raceTime");
		Game.key(Game.DOWN);
		Game.key(Game.FIRE);
		assertTrue(((Boolean) Game.get(Game.screen(), "soundPrompt")).booleanValue());
		Game.key(Game.RIGHT_SOFT);
		assertFalse(((Boolean) Game.get(Game.screen(), "soundPrompt")).booleanValue());
		Game.key(Game.DOWN);
		Game.key(Game.FIRE);
		assertTrue(((Boolean) Game.get(Game.screen(), "showingDialog")).booleanValue());
		Game.key(Game.RIGHT_SOFT);
		assertFalse(((Boolean) Game.get(Game.screen(), "showingDialog")).booleanValue());
		Game.key(Game.DOWN);
		Game.key(Game.FIRE);
		// Row 3 asks before restarting; once confirmed, play resumes with raceTime below its
		// paused value.
		assertEquals(1, Game.gameInt("pauseMode"));
		Game.key(Game.RIGHT_SOFT);
		assertEquals(0, Game.gameInt("pauseMode"));
		assertEquals(raceTime, Game.gameInt("raceTime"));
		Game.key(Game.FIRE);
		Game.key(Game.LEFT_SOFT);
		assertEquals(-1, Game.gameInt("pauseSelection"));
		assertTrue(Game.gameInt("raceTime") < raceTime);
		Game.key(Game.RIGHT_SOFT);
		Game.key(Game.UP);
		Game.key(Game.FIRE);
		// UP from row 0 wraps to the last row, which asks before leaving: cancelling keeps the
		// race in state 14, confirming goes to the title.
		assertEquals(2, Game.gameInt("pauseMode"));
		Game.key(Game.RIGHT_SOFT);
		assertEquals(14, Game.state());
		Game.key(Game.FIRE);
		Game.key(Game.LEFT_SOFT);
		assertEquals(3, Game.state());
	}

	@Test
	public void resultGoesToTheMapAfterAWinAndOffersRetryOrTitleAfterALoss() throws Exception {
		race();
		answer(true, true);
		// After a win, DOWN on the result goes to the map with the next stage, 1, selected.
		Game.key(Game.DOWN);
		assertEquals(16, Game.state());
		assertEquals(1, Game.gameInt("stage"));
		race();
		answer(false, true);
		Game.key(Game.DOWN);
		// After a loss, DOWN then UP picks retry, which restarts the race in state 14; DOWN alone
		// picks the title.
		Game.key(Game.UP);
		Game.key(Game.FIRE);
		assertEquals(14, Game.state());
		answer(false, true);
		Game.key(Game.DOWN);
		Game.key(Game.FIRE);
		assertEquals(3, Game.state());
	}
}
