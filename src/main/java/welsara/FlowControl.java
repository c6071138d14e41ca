package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class FlowControl {

    private static int current;

    public static final int current() {
        return current;
    }
}
