package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class NodeResolver {

    private static boolean disabled;

    public static final boolean isDisabled() {
        return disabled;
    }

    public static final boolean isEnabled() {
        return !disabled;
    }
}
