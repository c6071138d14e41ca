package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class ControlFlags {

    private static int breakFlag;

    public static final int getBreakFlag() {
        return breakFlag;
    }
}
