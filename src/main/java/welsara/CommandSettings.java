package welsara;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * The typed settings of the main YAML file: each key is the name of its setting, and a value the file
 * lacks gives the default written here.
 */
public class CommandSettings {
    private static ConfigHolder[] configs;
    private static Object[] pending;
    private static Object[] settings;
    private static ConfigHolder[] reporters;
    private final ServiceRegistry registry;
    private final ConfigBase config;

    static {
        setConfigs(null);
        setPending(null);
        setSettings(null);
        setReporters(null);
    }

    public CommandSettings(ServiceRegistry registry, ConfigBase config) {
        this.registry = registry;
        this.config = config;
    }

    /** Settings come from a loaded main file; with none (its name is hidden: the data folder itself), defaults. */
    private boolean loaded() {
        return config != null && config.getError() == null && config.getFile() != null && config.getFile().isFile();
    }

    private String string(String key, String def) {
        return loaded() ? config.getString(key, def) : def;
    }

    private boolean flag(String key, boolean def) {
        return loaded() ? config.getBoolean(key, def) : def;
    }

    private int number(String key, int def) {
        return loaded() ? config.getInt(key, def) : def;
    }

    private long longNumber(String key, long def) {
        return loaded() ? config.getLong(key, def) : def;
    }

    private List<String> list(String key) {
        List list = loaded() ? config.getStringList(key) : null;
        return list == null ? List.of() : list;
    }

    private String[] strings(String key) {
        return list(key).toArray(new String[0]);
    }

    // storage and the tables

    public String getTablePrefix() {
        return string("tablePrefix", "");
    }

    public String driver() {
        return string("driver", "");
    }

    public String getStorageType() {
        return string("storageType", "");
    }

    public boolean isRemote() {
        return flag("remote", false);
    }

    public String getFilePath() {
        return string("filePath", "");
    }

    public String getHost() {
        return string("host", "");
    }

    public String getDatabaseName() {
        return string("databaseName", "");
    }

    public String getUsername() {
        return string("username", "");
    }

    public String getPassword() {
        return string("password", "");
    }

    public boolean isSyncEnabled() {
        return flag("syncEnabled", false);
    }

    public boolean isVerbose() {
        return flag("verbose", false);
    }

    // servers and scopes

    public String getServer() {
        return string("server", "");
    }

    public String getServerName() {
        return getServer();
    }

    public String getServerScope() {
        return getServer();
    }

    public String getValue() {
        return getServer();
    }

    public String getCategory() {
        return string("category", "");
    }

    public String[] getServerList() {
        return strings("serverList");
    }

    public String getWorldName() {
        return string("worldName", null);
    }

    public String[] getBypassGroups() {
        return strings("bypassGroups");
    }

    // commands and chat

    public String[] getBlockedCommands() {
        return strings("blockedCommands");
    }

    public String[] getMutedCommands() {
        return strings("mutedCommands");
    }

    public String[] getBlockedPrefixes() {
        return strings("blockedPrefixes");
    }

    public Collection<String> getExemptMessages() {
        return new HashSet<>(list("exemptMessages"));
    }

    public Collection<String> getExactCommands() {
        return new HashSet<>(list("exactCommands"));
    }

    public boolean isRegexEnabled() {
        return flag("regexEnabled", false);
    }

    public boolean isReplaceEnabled() {
        return flag("replaceEnabled", false);
    }

    public boolean shouldSchedule() {
        return flag("schedule", true);
    }

    public String[] blockedReasonWords() {
        return strings("blockedReasonWords");
    }

    public String[] getBlockedAddresses() {
        return strings("blockedAddresses");
    }

    public String[] getBlockedNames() {
        return strings("blockedNames");
    }

    public boolean caseInsensitive() {
        return flag("caseInsensitive", false);
    }

    // punishments and notices

    public boolean silentByDefault() {
        return flag("silentByDefault", false);
    }

    public boolean exemptPermissionsEnabled() {
        return flag("exemptPermissionsEnabled", true);
    }

    public boolean useBypassPermission() {
        return flag("useBypassPermission", false);
    }

    public boolean isEnabled() {
        return flag("enabled", false);
    }

    public boolean isRestricted() {
        return flag("restricted", false);
    }

    public boolean isNotifyEnabled() {
        return flag("notifyEnabled", true);
    }

    public boolean isJoinEnabled() {
        return flag("joinEnabled", false);
    }

    public boolean isJoinNotify() {
        return flag("joinNotify", false);
    }

    public boolean isSkipLoginCheck() {
        return flag("skipLoginCheck", false);
    }

    public boolean isQuiet() {
        return flag("quiet", false);
    }

    public boolean isBroadcast() {
        return flag("broadcast", false);
    }

    public boolean isSilentMode() {
        return flag("silentMode", false);
    }

    public boolean isHidden() {
        return flag("hidden", false);
    }

    public long getMinDuration() {
        return longNumber("minDuration", 0L);
    }

    /** The look-up limit when none is given; 512 is the limit the code's own list look-up uses. */
    public int getDefaultLimit() {
        return number("defaultLimit", 512);
    }

    public int getLimit() {
        return number("limit", 512);
    }

    public int getLevel() {
        return number("level", 0);
    }

    // names

    /** The console's name; where the file has none, the host's console sender's own name. */
    public String getConsoleName() {
        String name = string("consoleName", null);
        return name != null ? name : registry.getConsole2().getName();
    }

    public boolean useDisplayNames() {
        return flag("useDisplayNames", false);
    }

    public boolean useAlternateName() {
        return flag("useAlternateName", false);
    }

    // logging and dates

    /** The enabled debug levels. */
    public int[] getDebugLevels() {
        Object raw = loaded() ? config.get("debug") : null;
        if (!(raw instanceof List)) {
            return new int[0];
        }
        List list = (List) raw;
        int[] levels = new int[list.size()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = Integer.parseInt(String.valueOf(list.get(i)).trim());
        }
        return levels;
    }

    public String getTimeZone() {
        return string("timeZone", TimeZone.getDefault().getID());
    }

    // guard holders

    public static ConfigHolder[] configs() {
        return configs;
    }

    public static ConfigHolder[] getConfigs() {
        return configs;
    }

    public static void setConfigs(ConfigHolder[] configs) {
        CommandSettings.configs = configs;
    }

    public static Object[] getPending() {
        return pending;
    }

    public static void setPending(Object[] pending) {
        CommandSettings.pending = pending;
    }

    public static Object[] getSettings() {
        return settings;
    }

    public static void setSettings(Object[] settings) {
        CommandSettings.settings = settings;
    }

    public static ConfigHolder[] reporters() {
        return reporters;
    }

    public static void setReporters(ConfigHolder[] reporters) {
        CommandSettings.reporters = reporters;
    }
}
