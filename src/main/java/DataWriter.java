/*
 * Buffers ints and booleans in a DataOutputStream over a byte array. toByteArray builds a fresh
 * record of magic, as a 4-byte int, followed by those bytes, and DataReader.open consumes that int
 * before the first readInt.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Collects values for a save record; toByteArray puts magic in front of them.
 */
public final class DataWriter {

	public int magic = 0;

	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private DataOutputStream out = new DataOutputStream(bytes);

	public final void writeInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException ex) {
			Log.logWarn("DataWriter.writeInt()", ex);
		}
	}

	public final void writeBoolean(boolean value) {
		try {
			out.writeBoolean(value);
		} catch (IOException ex) {
			Log.logWarn("DataWriter.writeBoolean()", ex);
		}
	}

	public final byte[] toByteArray() {
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(record);
		try {
			// magic is read only here, so it may be set any time before this call; the buffer
			// stays as it is, so a second call repeats the same values.
			data.writeInt(magic);
			data.write(bytes.toByteArray());
		} catch (IOException ex) {
			Log.logWarn("DataWriter.toByteArray()", ex);
		}
		return record.toByteArray();
	}
}
