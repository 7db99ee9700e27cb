/*
 * Keeps a newest-first list of locations in one shared static Vector and copies it to and from a
 * record store named "locations". addLocation moves a repeated address to the front instead of
 * adding a second entry, and caps the list at 15. save rewrites the store from scratch with one
 * record per location. load adds the stored entries to whatever the list already holds. Only
 * addresses are persisted, so labels and notes do not survive a save and load.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class LocationHistory {

    /**
     * Index 0 is the newest entry, as maintained by addLocation.
     */
    public static Vector recentLocations;

    static {
        recentLocations = new Vector();
    }

    /**
     * The location's address must be non-null because it is compared with equals. Example: with
     * [A, B, C], adding B2 whose address matches B gives [B2, A, C], and the new object's label
     * and note replace B's.
     */
    public static void addLocation(Location location) {
        String address = location.getAddress();
        int recentLocationCount = recentLocations.size();
        for (int i = 0; i < recentLocationCount; i++) {
            Location location2 = (Location) recentLocations.elementAt(i);
            if (address.equals(location2.getAddress())) {
                // Returning here skips the trim, which isn't needed because the size is unchanged.
                recentLocations.removeElementAt(i);
                recentLocations.insertElementAt(location, 0);
                return;
            }
        }
        recentLocations.insertElementAt(location, 0);
        // Example: with 15 entries, inserting a new address makes 16, and setSize drops the last
        // and oldest one.
        if (recentLocations.size() > 15) {
            recentLocations.setSize(15);
        }
    }

    public static void save() {
        try {
            try {
                // Deleting first keeps records from an earlier save from staying beside the new
                // ones. A failure here, such as the store not existing yet, is ignored.
                RecordStore.deleteRecordStore("locations");
            } catch (Exception ex2) {
            }

            // Passing true creates the store if it is missing.
            RecordStore store = RecordStore.openRecordStore("locations", true);

            try {
                int count = recentLocations.size();
                for (int i = 0; i < count; i++) {
                    // Each location gets its own stream, so every record holds exactly one
                    // UTF-encoded address.
                    ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
                    DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutput);
                    Location location = (Location) recentLocations.elementAt(i);
                    dataOutputStream.writeUTF(location.getAddress());

                    byte[] record = byteArrayOutput.toByteArray();
                    // Records are added in list order, newest first.
                    store.addRecord(record, 0, record.length);
                }
            } finally {
                // Closing in finally releases the store even if writing a record fails.
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        try {
            // Opening with true creates an empty store on first run, so load then finds no records
            // instead of failing.
            RecordStore store = RecordStore.openRecordStore("locations", true);

            // The null filter and comparator enumerate every record, in whatever order the
            // enumeration yields.
            RecordEnumeration enm =
                    store.enumerateRecords(null, null, true);

            while (enm.hasNextElement()) {
                int id = enm.nextRecordId();
                byte[] data = store.getRecord(id);

                ByteArrayInputStream bIn = new ByteArrayInputStream(data);
                DataInputStream in = new DataInputStream(bIn);
                try {
                    Location location = new Location();
                    String address = in.readUTF();
                    location.setAddress(address);
                    // Each loaded entry goes to the front, and nothing is cleared or deduplicated
                    // first. Calling load on a non-empty list therefore adds to it and can repeat
                    // addresses already present.
                    recentLocations.insertElementAt(location, 0);
                } catch (EOFException eOFException) {
                    // A record too short for its UTF string is skipped, and loading continues with
                    // the next one.
                    eOFException.printStackTrace();
                }
            }

            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
