package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class FlowGuard {

    private static int current;

    private static int state;

    static {
        setCurrent(1);
    }

    public static final int current() {
        return current;
    }

    public static final void setCurrent(int current) {
        FlowGuard.current = current;
    }

    public static final int state() {
        return state;
    }
}
