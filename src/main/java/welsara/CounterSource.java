package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class CounterSource {

    private static int[] counters;

    public static final int[] get() {
        return counters;
    }
}
