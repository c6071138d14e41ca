package welsara;

import java.util.Locale;

/**
 * The data tables (punishment kinds and the plugin's other tables) and the counters the SQL layer
 * reads from them. toString() is the real table name: the configured table prefix followed by the
 * lower-case constant name, the form the SQL layer substitutes for "{name}".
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
