/*
 * Reports the generic type of a handler's first declared interface as text and strips a leading
 * affix when present. The two affix strings are decoded once, at class load, into regex. Both
 * lookups return null while RuntimeState.getKeys() is null or branchFlag is set.
 */
package welsara;

final class InterfaceNameResolver
{

    private static final String empty = "";
    private static String regex[];
    protected static int branchKey;
    protected static boolean branchFlag;

    static 
    {
        initAffixes();
    }

    private static final void initAffixes()
    {
        // regex[0] is the prefix being tested, while the number of characters cut off comes from
        // the length of regex[1].
        regex = (new String[] {
            StringDecoder.decode("", 1083585484), StringDecoder.decode("", 315214849)
        });
    }

    @Since(version = "1.1")
    public final String getInterfaceName(BaseTask2 handler)
    {
        if (RuntimeState.getKeys() == null || branchFlag)
        {
            return null;
        }
        // The cast means that a BaseTask2 which is not a Handler throws ClassCastException.
        return getInterfaceName((Handler) handler);
    }

    @Since(version = "1.3")
    public final String getInterfaceName(Handler handler)
    {
        if (RuntimeState.getKeys() == null || branchFlag)
        {
            return null;
        }
        // Name of the first generic interface, with its known prefix stripped
        String name = handler.getClass().getGenericInterfaces()[0].toString();
        // Only interfaces declared directly on the handler's class are listed, so a class that
        // declares none makes the [0] lookup above throw ArrayIndexOutOfBoundsException.
        if (name.startsWith(regex[0]))
        {
            return name.substring(regex[1].length());
        }
        return name;
    }

    public InterfaceNameResolver()
    {
    }
}
