/*
 * Wraps a stream in a DataInputStream, reads a leading int in open and compares it with magic,
 * then returns ints and booleans in the order DataWriter wrote them.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads back what DataWriter wrote, after checking the leading magic.
 */
public final class DataReader {

	/**
	 * Must be set before open, which compares against it at once; a mismatch is only logged and
	 * reading goes on.
	 */
	public int magic = 0;

	private DataInputStream in = null;

	public final void open(InputStream stream) {
		in = new DataInputStream(stream);
		int stored = readInt();
		if (stored != magic) {
			Log.logWarn("DataReader.open():存档标识不符 " + stored, null);
		}
	}

	public final int readInt() {
		try {
			return in.readInt();
		} catch (IOException ex) {
			Log.logWarn("DataReader.readInt()", ex);
		}
		return 0;
	}

	public final boolean readBoolean() {
		try {
			return in.readBoolean();
		} catch (IOException ex) {
			Log.logWarn("DataReader.readBoolean()", ex);
		}
		return false;
	}
}
