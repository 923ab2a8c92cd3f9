/*
 * From the title, row 6 opens state 18, where FIRE shows a dialog with text in state 22. The right
 * soft key then ends the MIDlet until the emulator drops its context.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitShowsTheEndingThenDestroysTheMidlet() throws Exception {
		Game.startToTitle(Game.RIGHT_SOFT);
		Game.choose(6);
		assertEquals(18, Game.state());
		Game.key(Game.FIRE);
		assertEquals(22, Game.state());
		assertNotNull(Game.get(Game.get(Game.screen(), "dialog"), "text"));
		Game.key(Game.RIGHT_SOFT);
		Game.waitFor("the MIDlet destroyed",
				() -> MIDletBridge.getMIDletContext(PHTMidlet.getInstance()) == null);
	}
}
