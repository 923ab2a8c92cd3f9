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
	}
}
