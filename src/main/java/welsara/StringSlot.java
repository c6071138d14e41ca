package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class StringSlot {

    private static String[] holder;

    static {
        setHolder(new String[1]);
    }

    public static final String[] getHolder() {
        return holder;
    }

    public static final void setHolder(String[] holder) {
        StringSlot.holder = holder;
    }
}
