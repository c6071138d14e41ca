package welsara;

/**
 * The message keys the code sends. Their texts come from the messages file.
 */
public enum Messages2 implements CharSequence, TextPart {
    BAN,
    MUTE,
    KICK,
    WARNING,
    INSTANCE,
    ACCENT,
    ACTIVE_SUFFIX,
    ALT_DESCRIPTION,
    A_AND_B,
    B,
    BAN_KICK,
    BAN_NOTIFY,
    BOTH,
    BROADCAST_NO_REASON,
    BROADCAST_WITH_REASON,
    B_SPECIAL,
    C,
    CHAT_CLEARED,
    CHAT_MARKER,
    COMPLETED,
    C_SPECIAL,
    DEFAULT_MESSAGE,
    DEFAULT_VALUE,
    DESCRIPTION,
    DURATION_MESSAGE,
    FAILURE,
    FAILURE_DETAIL,
    FLAG_A,
    INACTIVE_SUFFIX,
    INVALID_ARGUMENTS,
    IP_FILTER_ALERT,
    IP_FILTER_KICK,
    LEGACY_USAGE,
    LIST_HEADER,
    LOOKUP_RESULT,
    NOTIFY_FORMAT,
    NO_PERMISSION,
    PLAYER_MESSAGE,
    PRIMARY,
    PUBLIC_MESSAGE,
    RESTRICTED_MESSAGE,
    SECONDARY,
    SEPARATOR,
    SESSION_CLOSED,
    SILENT_MESSAGE,
    SILENT_PREFIX,
    SPECIAL,
    STYLE_DETAIL,
    STYLE_PRIMARY,
    STYLE_SECONDARY,
    STYLE_VALUE,
    SUCCESS,
    UNKNOWN_COMMAND,
    VALUE,
    bold,
    chatDisabled,
    cleared,
    confirmation,
    consoleRestricted,
    countMessage,
    current,
    dateMessage,
    // a SimpleDateFormat pattern: its name is no valid pattern, so it defaults to the empty pattern
    datePattern(""),
    emptyMessage,
    entryMessage,
    errorOccurred,
    exempt,
    historyEntry,
    historyHeader,
    historyUnavailable,
    internalError,
    invalidUsage,
    joinNotice,
    loginKick,
    lookupEmpty,
    lookupError,
    lookupResult,
    message,
    messageFormat,
    missing,
    missingArguments,
    msgDisabled,
    noPermission,
    notActive,
    notifyMessage,
    onlyPlayers,
    playerNotOnline,
    prefix,
    primary,
    publicFlag,
    punishmentFound,
    punishmentNotFound,
    purgeUnavailable,
    reasonNotAllowed,
    resultMessage,
    secondary,
    separator,
    silentFlag,
    syncRequestSent,
    template,
    toggleDisabled,
    toggleEnabled,
    toggledOff,
    toggledOn,
    unavailable,
    unknownType,
    updated,
    updatedBroadcast,
    usageMessage;

    public final String key = name();
    public CharSequence value = name();
    private static String[] strings;
    private static String[] valueGuard;

    Messages2() {
    }

    Messages2(String text) {
        value = text;
    }

    static {
        setStrings(null);
        setValues(null);
    }

    public static Messages2[] all() {
        return values();
    }

    /** The constant of that name, or null. */
    public static Messages2 lookup(String name) {
        for (Messages2 entry : values()) {
            if (entry.name().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /** The line prefix of a punishment of that type (the entry named as the type). */
    public static Messages2 typePrefix(PunishmentType type) {
        return valueOf(type.name());
    }

    /** Sets the text from the messages file, with its '&' colour codes turned into '\u00a7' codes. */
    public void setValue(String text) {
        this.value = colorize(text);
    }

    /** The stored text as it is written back to the messages file ('\u00a7' colour codes as '&'). */
    public static Object normalize(String text) {
        return text.replace('\u00a7', '&');
    }

    /** The text with each '&' that starts a colour or format code turned into '\u00a7'. */
    public static String colorize(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == '&' && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }

    public static String format(String text) {
        return colorize(text);
    }

    public static String format(Object text) {
        return text == null ? null : colorize(text.toString());
    }

    public static String format(String text, boolean a, boolean b) {
        return colorize(text);
    }

    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** The text with the placeholder replaced by the value. */
    public String replace(String placeholder, Object value) {
        return toString().replace(placeholder, String.valueOf(value));
    }

    public String format(String placeholder, Object value) {
        return replace(placeholder, value);
    }

    public String with(String placeholder, Object value) {
        return replace(placeholder, value);
    }

    @Override
    public int length() {
        return value.length();
    }

    @Override
    public char charAt(int index) {
        return value.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return value.subSequence(start, end);
    }

    @Override
    public String toString() {
        return value.toString();
    }

    public static String[] getState() {
        return strings;
    }

    public static void setStrings(String[] strings) {
        Messages2.strings = strings;
    }

    public static String[] resolve() {
        return valueGuard;
    }

    public static void setValues(String[] values) {
        Messages2.valueGuard = values;
    }
}
