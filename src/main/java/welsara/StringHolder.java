/*
 * Holds one shared mutable static string, which starts empty, and a static flag.
 */
package welsara;

final class StringHolder
{

    protected static String string = "";
    protected static boolean branchFlag;

    public StringHolder()
    {
    }

}
