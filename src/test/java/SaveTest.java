import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Saved progress in the record store, as the started game keeps it.
 */
public class SaveTest {

	@BeforeClass
	public static void start() throws Exception {
		Game.start();
	}

	@Test
	public void levelAndScoresAreReadBackFromTheRecordStore() throws Exception {
		SaveDataStore store = SaveDataStore.getInstance();
		store.setLevel(2);
		store.addScore(1, 120, 500);
		SaveDataStore reloaded = new SaveDataStore();
		assertEquals(2, reloaded.level);
		assertEquals(120, reloaded.scores[1][0]);
		assertEquals(500, reloaded.scores[1][1]);
	}

	@Test
	public void addScoreKeepsEachRowInOrder() throws Exception {
		SaveDataStore store = new SaveDataStore();
		store.scores[2] = new int[] { 10, 1, 20, 2, 0, 0, 0, 0, 0, 0 };
		store.addScore(2, 15, 3);
		assertArrayEquals(new int[] { 10, 1, 15, 3, 20, 2, 0, 0, 0, 0 }, store.scores[2]);
		// An equal time puts the larger score first.
		store.addScore(2, 15, 4);
		assertArrayEquals(new int[] { 10, 1, 15, 4, 15, 3, 20, 2, 0, 0 }, store.scores[2]);
		// A full row drops its last entry, or the new one when it is the worst.
		store.addScore(2, 5, 9);
		assertArrayEquals(new int[] { 5, 9, 10, 1, 15, 4, 15, 3, 20, 2 }, store.scores[2]);
		store.addScore(2, 30, 9);
		assertArrayEquals(new int[] { 5, 9, 10, 1, 15, 4, 15, 3, 20, 2 }, store.scores[2]);
	}
}
