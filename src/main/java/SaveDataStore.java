/*
 * Keeps the unlocked level, a boolean and a 3 by 10 score table in a single MIDP RecordStore
 * record. The constructor opens the store, loads and closes it. getInstance lazily creates one
 * shared instance. save writes the int level, the boolean, then 30 ints row by row, and load must
 * read them back in exactly that order. Every save writes record 1 and then closes the store, so
 * each later access opens it again.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class SaveDataStore {
    private boolean flag = false;
    public int level = 1;
    // Per stage: pairs of (time, score) slots.
    public int[][] scores = new int[3][10];
    private static SaveDataStore instance;
    public RecordStore store = null;
    public String storeName = "";

    public SaveDataStore() {
        storeName = "pihuat_abcd_1234_rms";
        openStore();
        load();
        closeStore();
    }

    private void load() {
        DataReader reader;
        if (store == null) {
            openStore();
        }
        try {
            // An empty store gets the current default values written, so later loads find record
            // 1.
            if (store.getNumRecords() == 0) {
                save();
                return;
            }

            reader = new DataReader();
            // Uses the same magic value as save.
            reader.magic = 9992;

            byte[] data = null;
            try {
                // The first record added to a new record store gets ID 1, which is the record save
                // creates.
                data = store.getRecord(1);
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }

            reader.open(new ByteArrayInputStream(data));
            level = reader.readInt();
            flag = reader.readBoolean();

            // Reads the three rows of ten ints in row order, matching the loop in save.
            for (int k = 0; k < scores.length; k++) {
                for (int m = 0; m < scores[k].length; m++) {
                    scores[k][m] = reader.readInt();
                }
            }
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }
    }

    public final void save() {
        DataWriter writer = new DataWriter();
        writer.magic = 9992;
        writer.writeInt(level);
        writer.writeBoolean(flag);

        for (int k = 0; k < scores.length; k++) {
            for (int m = 0; m < scores[k].length; m++) {
                writer.writeInt(scores[k][m]);
            }
        }

        byte[] data = writer.toByteArray();
        try {
            if (store == null) {
                openStore();
            }
            // The first save adds the record. Later saves overwrite record 1 in place.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIDException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        // The store is closed after every save, including failed ones, so the next save opens it
        // again.
        closeStore();
    }

    private void openStore() {
        try {
            store = RecordStore.openRecordStore(storeName, true);
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    private void closeStore() {
        if (store == null) {
            return;
        }

        try {
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        // Clearing the reference makes load and save reopen the store next time.
        store = null;
    }

    public static SaveDataStore getInstance() {
        if (instance == null) {
            instance = new SaveDataStore();
        }
        return instance;
    }

    public final void setLevel(int lvl) {
        // The value is clamped to 1..3 and is only stored and saved when it raises the level. For
        // example, at level 2, setLevel(5) stores 3, while setLevel(1) changes nothing.
        if (lvl > 3) {
            lvl = 3;
        }
        if (lvl < 1) {
            lvl = 1;
        }

        if (level < lvl) {
            level = lvl;
            save();
        }
    }

    /**
     * stage must be 0..2. Each row holds five pairs, shortest time first, with a time of 0
     * meaning empty, and equal times put the larger score first. The new pair bubbles up from the
     * last slot, and the old last pair drops out when displaced.
     */
    public final void addScore(int stage, int time, int score) {
        // Walks pairs (k-1, k) from the last one upward. The copy into k+1, k+2 moves the pair
        // above down into the slot just vacated, so each step swaps the new pair one place up. For
        // example, with times 10, 20 and empties, adding 15 fills slot 8, then swaps past the
        // empties and past 20. It stops beside 10, giving 10, 15, 20.
        for (int k = scores[stage].length - 1; k >= 0; k -= 2) {
            if (scores[stage][k - 1] == 0) {
                if (k != scores[stage].length - 1) {
                    scores[stage][k + 1] = scores[stage][k - 1];
                    scores[stage][k + 2] = scores[stage][k];
                }
                scores[stage][k - 1] = time;
                scores[stage][k] = score;
            } else if (time < scores[stage][k - 1] ||
                    (time == scores[stage][k - 1] &&
                            score > scores[stage][k])) {
                if (k != scores[stage].length - 1) {
                    scores[stage][k + 1] = scores[stage][k - 1];
                    scores[stage][k + 2] = scores[stage][k];
                }
                scores[stage][k - 1] = time;
                scores[stage][k] = score;
            }
        }

        // Every call saves the whole table, even when the new pair ranked below all five kept
        // pairs and dropped out.
        save();
    }
}
