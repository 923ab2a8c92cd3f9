/**
 * Log levels in rising priority. Log writes a message when the current level's priority is at most
 * the message's.
 */
public final class LogLevel {

	public static final LogLevel DEBUG = new LogLevel("DEBUG", 0);

	public static final LogLevel INFO = new LogLevel("INFO", 1);

	public static final LogLevel WARN = new LogLevel("WARN", 2);

	// Log starts at this level.
	public static final LogLevel DEFAULT = INFO;

	public final int priority;

	private final String name;

	private LogLevel(String name, int priority) {
		this.name = name;
		this.priority = priority;
	}

	public final String toString() {
		return name;
	}
}
