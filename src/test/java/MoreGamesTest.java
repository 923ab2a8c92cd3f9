/*
 * Collects every emulator message text through a listener added before start, so none from the run
 * is missed. It then opens title row 1, state 20, confirms with the left soft key, and waits for
 * the portal request message and then for the MIDlet's end.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class MoreGamesTest {

	@Test
	public void moreGamesOpensThePortalAndEndsTheMidlet() throws Exception {
		final Vector messages = new Vector();
		Message.addListener((level, title, text, throwable) -> messages.add(text));
		Game.startToTitle(Game.RIGHT_SOFT);
		Game.choose(1);
		assertEquals(20, Game.state());
		Game.key(Game.LEFT_SOFT);
		Game.waitFor("the portal request", () -> messages.toString()
				.contains("http://portal.example/wap/s.do?j=3channel"));
		Game.waitFor("the MIDlet destroyed",
				() -> MIDletBridge.getMIDletContext(PHTMidlet.getInstance()) == null);
	}
}
