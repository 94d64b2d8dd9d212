import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ConvexDB {

  private RecordStore rs = null;
  boolean firstTime;

  /**
   * Creates the store and sets firstTime only when it does not exist. Other store failures
   * propagate.
   */
  ConvexDB(String name) throws Exception {
    System.out.println("inside ConvexDB constructor");
    // Open record store
    firstTime = false;
    try {
      rs = RecordStore.openRecordStore(name, false);
    } catch (RecordStoreNotFoundException e) {
      rs = RecordStore.openRecordStore(name, true);
      firstTime = true;
    }
  }

  public boolean isEmpty() throws RecordStoreNotOpenException {
    if (rs.getNumRecords() > 0) {
      return false;
    } else {
      return true;
    }
  }

  // Deletes old record and sets new database entry; can be used to reset info
  int setSettings(ConvexExchange convex) {
	int id = -1;

	try {
      byte[] record = convex.toBytes();
      // Deletes old settings only once the new ones are serialized; toBytes gives null on failure
      if (record != null) deleteSettings();
      id = rs.addRecord(record, 0, record.length);
	} catch (Exception e) {
      e.printStackTrace();
    }

	return id;
  }

  // Deletes current database entry; will be used to reset info
  void deleteSettings() {
    try {
      if (rs.getNumRecords() > 0) {
        rs.deleteRecord(getSettings().getId());
      }
    } catch (Exception e) {
    }
  }

  /**
   * Returns null when there are no records or reading fails.
   */
  ConvexExchange getSettings() {
    RecordEnumeration re = null;
	ConvexExchange convex = null;

    try {
      re = rs.enumerateRecords(null, null, false);
      int id = -1;
      while (re.hasNextElement()) {
        id = re.nextRecordId();
        byte[] buffer = rs.getRecord(id);
        convex = new ConvexExchange(id, buffer);
        // Only one record at a time; the last one read is kept
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (re != null) {
        // Releases the enumeration on every path.
        re.destroy();
      }
    }

    return convex;
  }
}
