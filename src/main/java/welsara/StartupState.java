package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class StartupState {

    private static boolean notReady;

    public static final boolean isNotReady() {
        return notReady;
    }
}
