package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class AccessLevel {

    private static int[] enabled;

    public static final int[] isEnabled() {
        return enabled;
    }
}
