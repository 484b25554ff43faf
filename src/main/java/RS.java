import javax.microedition.rms.RecordStore;

// record store calls; a record holds a String
public class RS
{
    // opens the store, creating it when missing
    public static RecordStore openRecordStore(String name) throws Exception
    {
        return RecordStore.openRecordStore(name, true);
    }
    // next record id
    public static int getNextRecordID(RecordStore rs) throws Exception
    {
        return rs.getNextRecordID();
    }
    // adds a record, returns its id
    public static int addRecord(RecordStore rs, String s) throws Exception
    {
        byte[] b=s.getBytes();
        return rs.addRecord(b, 0, b.length);
    }
    // record id as a String
    public static String getRecord(RecordStore rs, int id) throws Exception
    {
        return new String(rs.getRecord(id));
    }
    // replaces record id
    public static void setRecord(RecordStore rs, String s, int id) throws Exception
    {
        byte[] b=s.getBytes();
        rs.setRecord(id, b, 0, b.length);
    }
    // closes the store
    public static void closeRecordStore(RecordStore rs) throws Exception
    {
        rs.closeRecordStore();
    }
}
