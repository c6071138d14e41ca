package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class RuntimeFlags {

    private static int[] flags;

    private static int[] current;

    private static int guard;

    private static int flag;

    static {
        setFlags(new int[2]);
    }

    public static final int[] getFlags() {
        return flags;
    }

    public static final void setFlags(int[] flags) {
        RuntimeFlags.flags = flags;
    }

    public static final int[] current() {
        return current;
    }

    public static final int getGuard() {
        return guard;
    }

    public static final int getFlag() {
        return flag;
    }
}
