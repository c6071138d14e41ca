package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class GuardTable {

    private static int[] current;

    static {
        setCurrent(new int[3]);
    }

    public static final int[] current() {
        return current;
    }

    public static final void setCurrent(int[] current) {
        GuardTable.current = current;
    }
}
