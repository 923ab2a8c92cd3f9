/**
 * Mutable pair of log level and message; Log calls set to reuse an entry once its ring is full,
 * and toString uses the same [LEVEL] prefix as the console output.
 */
public final class LogEntry
{
	
 public LogLevel level;
    public String message;
    public LogEntry(LogLevel loglevel, String text)
    {
        set(loglevel, text);
    }

    public final void set(LogLevel loglevel, String text)
    {
        level = loglevel;
        message = text;
    }

    public final String toString()
    {
        return "[" + level + "] " + message;
    }
}
