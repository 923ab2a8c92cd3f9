import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays one MIDI resource at a time.
 */
public final class SoundPlayer {

	private Player player = null;

	/**
	 * loops is the loop count: 1 plays once, -1 for ever. Whatever played before is stopped.
	 */
	public final void play(String path, int loops) throws IOException, MediaException {
		stop();
		player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
		player.setLoopCount(loops);
		player.start();
	}

	public final void pause() {
		if (player == null) {
			return;
		}
		try {
			player.stop();
		} catch (MediaException ex) {
			Log.logWarn("SoundPlayer.pause()", ex);
		}
	}

	public final void resume() {
		if (player == null) {
			return;
		}
		try {
			player.start();
		} catch (MediaException ex) {
			Log.logWarn("SoundPlayer.resume()", ex);
		}
	}

	public final void stop() {
		if (player == null) {
			return;
		}
		player.close();
		player = null;
	}
}
