package welsara;

/**
 * Guard holder read by Pair and ExpirationText. INSTANCE is the unit value, NamedObject.
 */
final class ModeHolder {
    static final NamedObject INSTANCE = NamedObject.INSTANCE;
    private static int mode;
    private static int[] flags;

    static {
        if (getMode() == 0) {
            setMode(1);
        }
    }

    private ModeHolder() {
    }

    public static final int getMode() {
        return mode;
    }

    public static final void setMode(int value) {
        mode = value;
    }

    public static final int modeCode() {
        return getMode() == 0 ? 1 : 0;
    }

    public static final int[] flags() {
        return flags;
    }
}
