package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class FlowState {

    private static int primary;

    private static int secondary;

    private static int current;

    private static Strings[] stringsTable;

    static {
        setSecondary(1);
    }

    public static final int primary() {
        return primary;
    }

    public static final int secondary() {
        return secondary;
    }

    public static final void setSecondary(int secondary) {
        FlowState.secondary = secondary;
    }

    public static final int current() {
        return current;
    }

    public static final Strings[] getStringsTable() {
        return stringsTable;
    }
}
