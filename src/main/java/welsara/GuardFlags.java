package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class GuardFlags {

    private static boolean enabled;

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean enabled) {
        GuardFlags.enabled = enabled;
    }
}
