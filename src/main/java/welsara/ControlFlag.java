package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class ControlFlag {

    private static ControlFlag[] flags;

    public static final ControlFlag[] getFlags() {
        return flags;
    }
}
