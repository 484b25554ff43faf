// real numbers: ints in 16.16 fixed point
public class F
{
    // int to real
    public static int fI(int i)
    {
        return i<<16;
    }
    // real to int, truncating toward zero
    public static int tI(int r)
    {
        return r/65536;
    }
}
