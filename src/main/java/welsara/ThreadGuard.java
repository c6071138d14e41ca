package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class ThreadGuard {

    private static int[] check;

    public static final int[] check() {
        return check;
    }
}
