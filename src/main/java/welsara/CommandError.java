package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class CommandError {

    private static String tag;

    static {
        setTag("");
    }

    public static final String getTag() {
        return tag;
    }

    public static final void setTag(String tag) {
        CommandError.tag = tag;
    }
}
