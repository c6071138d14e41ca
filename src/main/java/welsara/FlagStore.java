package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class FlagStore {

    private static int[] flags;

    static {
        set(new int[2]);
    }

    public static final int[] get() {
        return flags;
    }

    public static final void set(int[] flags) {
        FlagStore.flags = flags;
    }
}
