package welsara;

/**
 * The colour and style tokens that chat output is built from; each is a message entry, so the
 * messages file can set it.
 */
final class Constants2 {
    public static final Messages2 prefix = Messages2.prefix;
    public static final Messages2 primary = Messages2.primary;
    public static final Messages2 secondary = Messages2.secondary;
    public static final Messages2 bold = Messages2.bold;
    public static final Messages2 value = Messages2.VALUE;
    public static final Messages2 PRIMARY = Messages2.PRIMARY;
    public static final Messages2 SECONDARY = Messages2.SECONDARY;
    public static final Messages2 ACCENT = Messages2.ACCENT;
    public static final Messages2 SEPARATOR = Messages2.SEPARATOR;
    public static final Messages2 STYLE_PRIMARY = Messages2.STYLE_PRIMARY;
    public static final Messages2 STYLE_SECONDARY = Messages2.STYLE_SECONDARY;
    public static final Messages2 STYLE_DETAIL = Messages2.STYLE_DETAIL;
    public static final Messages2 STYLE_VALUE = Messages2.STYLE_VALUE;
    public static final Messages2 CHAT_MARKER = Messages2.CHAT_MARKER;
    private static boolean active;
    private static boolean suspended;

    static {
        setActive(true);
        setSuspended(false);
    }

    private Constants2() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean active) {
        Constants2.active = active;
    }

    public static boolean isSuspended() {
        return suspended;
    }

    public static void setSuspended(boolean suspended) {
        Constants2.suspended = suspended;
    }
}
