import java.util.Random;

public final class RandomUtil {

	private static final Random random = new Random();

	/**
	 * A random int from min to max, both included: range(0, 2) gives 0, 1 or 2.
	 */
	public static int range(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
