package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class FlowFlags {

    private static int shiftAmount;

    private static int mode;

    private static boolean enabled;

    private static boolean active;

    static {
        setShiftAmount(1);
    }

    public static final int getShiftAmount() {
        return shiftAmount;
    }

    public static final void setShiftAmount(int shiftAmount) {
        FlowFlags.shiftAmount = shiftAmount;
    }

    public static final int getMode() {
        return mode;
    }

    public static final boolean enabled() {
        return enabled;
    }

    public static final boolean active() {
        return active;
    }
}
