import javax.microedition.rms.RecordStore;

// records of a RecordStore as Strings
public class RS
{
    // adds a record, returns its id
    public static int addRecord(RecordStore rs, String s) throws Exception
    {
        // Encodes with the platform's default charset, and getRecord decodes with the same one.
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
}
