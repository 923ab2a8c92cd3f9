/*
 * Boots the game, expects the splash screen first, waits for the sound question, accepts sound
 * with the left soft key and expects the title menu in state 3, whose music replaces the one-shot
 * sound and loops.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

	@Test
	public void startsThroughTheSoundQuestionToTheTitleMenu() throws Exception {
		Game.start();
		assertTrue(Game.screen() instanceof SplashScreen);
		Game.waitFor("the sound question", () -> ((Number) Game.get(Game.screen(), "tick")).intValue() >= 10);
		Game.key(Game.LEFT_SOFT);
		assertTrue(Screen.soundEnabled);
		Game.waitFor("the title menu", () -> Game.screen() instanceof GameScreen);
		assertEquals(3, Game.state());
		// The title's music replaces the sound played once, and loops.
		Game.waitFor("the title music", () -> Game.get(Screen.soundPlayer, "player") != null
				&& ((Number) Game.get(Game.get(Screen.soundPlayer, "player"), "iLoopCount")).intValue() == -1);
	}
}
