// real numbers: ints in 16.16 fixed point
public class F
{
    // int to real
    public static int fromInt(int i)
    {
        return i<<16;
    }
    // real to int, truncating toward zero
    public static int toInt(int r)
    {
        // Division, not >>16: -98304 (-1.5) gives -1, where >>16 would give -2.
        return r/65536;
    }
}
