package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class StringListManager {

    private static int state;

    private static int level;

    static {
        setLevel(1);
    }

    public static final int getState() {
        return state;
    }

    public static final int getLevel() {
        return level;
    }

    public static final void setLevel(int level) {
        StringListManager.level = level;
    }
}
