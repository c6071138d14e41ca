package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class GuardRegistry {

    private static Guard[] current;

    public static final Guard[] current() {
        return current;
    }
}
