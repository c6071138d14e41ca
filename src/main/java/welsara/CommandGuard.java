package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class CommandGuard {

    private static int[] counters;

    public static final int[] getCounters() {
        return counters;
    }
}
