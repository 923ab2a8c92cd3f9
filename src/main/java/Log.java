/**
 * Writes leveled messages to System.err and keeps the most recent ones in a fixed ring of 25
 * LogEntry objects. The public methods check the level before calling write. write is
 * synchronized, so concurrent callers cannot interleave their index updates. A static initializer
 * sets up the ring, with both indices at -1 meaning empty.
 */
public final class Log
{

    private static LogEntry[] entries;
    private static int readIndex;
    private static int writeIndex;
    private static LogLevel level = LogLevel.DEFAULT;

    public static LogLevel getLevel() {
        return level;
    }

    public static void setLevel(LogLevel loglevel) {
        level = loglevel;
    }

    public static void logInfo(String message)
    {
        if(level.priority <= LogLevel.INFO.priority)
            write(message, LogLevel.INFO, null);
    }

    public static void logInfoWithError(String message, Throwable throwable)
    {
        if(level.priority <= LogLevel.INFO.priority)
            write(message, LogLevel.INFO, throwable);
    }

    public static void logWarn(String message, Throwable throwable)
    {
        if(level.priority <= LogLevel.WARN.priority)
            write(message, LogLevel.WARN, throwable);
    }

    private static synchronized void write(String message, LogLevel loglevel, Throwable throwable)
    {
        // A null message is logged as an empty string.
        if(message == null)
            message = "";
        // The stored entry includes the throwable text, while the console gets the message
        // followed by a separate stack trace.
        String fullMessage = message;
        if(throwable != null)
            fullMessage = fullMessage + "\n" + throwable.toString();
        System.err.print("[");
        System.err.print(loglevel);
        System.err.print("] ");
        System.err.println(message);
        if(throwable != null)
            throwable.printStackTrace();
        // The first write moves writeIndex from -1 to 0 and readIndex from -1 to 0. On the 26th
        // write, writeIndex wraps onto readIndex, so the oldest entry is reused through set and
        // readIndex moves on. The ring thus keeps the last 25 messages without allocating new
        // objects.
        writeIndex = (writeIndex + 1) % 25;
        if(writeIndex == readIndex)
        {
            entries[writeIndex].set(loglevel, fullMessage);
            readIndex = (readIndex + 1) % 25;
        } else
        {
            entries[writeIndex] = new LogEntry(loglevel, fullMessage);
            if(readIndex < 0)
                readIndex = 0;
        }
    }

    private static synchronized void initBuffer()
    {
        readIndex = -1;
        writeIndex = -1;
        entries = new LogEntry[25];
    }

    static 
    {
        initBuffer();
    }
}
