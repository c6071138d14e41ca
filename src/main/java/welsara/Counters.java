package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class Counters {

    private static int count;

    static {
        setCount(1);
    }

    public static final int getCount() {
        return count;
    }

    public static final void setCount(int count) {
        Counters.count = count;
    }
}
