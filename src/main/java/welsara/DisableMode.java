package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class DisableMode {

    private static int active;

    private static int guardLevel;

    static {
        setGuardLevel(1);
    }

    public static final int isActive() {
        return active;
    }

    public static final int guardLevel() {
        return guardLevel;
    }

    public static final void setGuardLevel(int guardLevel) {
        DisableMode.guardLevel = guardLevel;
    }
}
