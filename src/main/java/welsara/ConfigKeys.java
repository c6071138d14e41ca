package welsara;

import java.util.Locale;

/**
 * The data tables and the counters read from them. toString() is the table name: the configured
 * prefix followed by the lower-case constant name.
 */
enum ConfigKeys {
    BAN,
    MUTE,
    KICK,
    WARNING,
    TABLE,
    tablePrefix,
    PLAYER_NAME,
    REASON,
    TIMEOUT,
    TYPE,
    HISTORY,
    MESSAGES;

    private static String prefix = "";

    public static ConfigKeys[] all() {
        return values();
    }

    /** Set from the settings' table prefix whenever the settings are (re)loaded. */
    public static void setPrefix(String prefix) {
        ConfigKeys.prefix = prefix;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return prefix + name().toLowerCase(Locale.ENGLISH);
    }
}
