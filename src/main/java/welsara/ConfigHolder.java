package welsara;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * The settings and logging service, a module on both hosts: the typed settings and messages, the debug
 * levels, log lines and error reports, and the highest online-player count seen.
 */
public class ConfigHolder extends BaseTask {
    /** The service of the running plugin (the time zone of ThreadLocalDateFormat reads it). */
    public static ConfigHolder current;
    /** The settings; ValueAccessor reads and writes this slot. */
    public CommandSettings value;
    private DatabaseLoader messages;
    private int maxPlayers;
    private final HookState authHook = new HookState();
    private final HookState vaultHook = new HookState();

    public ConfigHolder(ServiceRegistry owner) {
        super(owner);
        current = this;
    }

    @Override
    public void execute() {
    }

    /** Reads the settings from the main YAML file and syncs the messages file. */
    public void load() {
        accept(new CommandSettings(owner, owner.getDataStore()));
        accept(new DatabaseLoader(owner).initialize());
    }

    public void init() {
        load();
    }

    /** Whether the AuthMe hook may be used (it has not failed). */
    public boolean isReady() {
        return !authHook.failed;
    }

    public HookState getState() {
        return authHook;
    }

    public HookState getVaultState() {
        return vaultHook;
    }

    public void accept(CommandSettings settings) {
        setValue(settings);
    }

    public void accept(DatabaseLoader messages) {
        this.messages = messages;
    }

    public void accept(Object message) {
        debug(message);
    }

    public void setValue(CommandSettings settings) {
        this.value = settings;
        ConfigKeys.setPrefix(settings.getTablePrefix());
    }

    public CommandSettings getSettings() {
        if (value == null) {
            setValue(new CommandSettings(owner, owner.getDataStore()));
        }
        return value;
    }

    public CommandSettings getCommandSettings() {
        return getSettings();
    }

    public CommandSettings settings() {
        return getSettings();
    }

    public CommandSettings getConfig() {
        return getSettings();
    }

    public CommandSettings databaseSettings() {
        return getSettings();
    }

    public CommandSettings initQueries() {
        return getSettings();
    }

    public ConfigHolder getDelegate() {
        return this;
    }

    /** The main YAML file. */
    public ConfigBase getStorage() {
        return owner.getDataStore();
    }

    /** A text of the main YAML file; the key itself where the file has none. */
    public String getString(String key) {
        return getStorage().getString(key, key);
    }

    public String get(String key) {
        return getString(key);
    }

    public IpFilter getIpFilter() {
        String[] blocked = getSettings().getBlockedAddresses();
        return blocked.length == 0 ? null : new IpFilter(blocked);
    }

    public FileProcessingTask getFileProcessingTask() {
        String[] blocked = getSettings().getBlockedNames();
        return blocked.length == 0 ? null : new FileProcessingTask(blocked);
    }

    /** No name data source is configured in this code, so lookups take their "none" path. */
    public NameResolver getNameResolver() {
        return null;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    /** The time zone dates are shown in. */
    public CharSequence value() {
        return getSettings().getTimeZone();
    }

    public SimpleDateFormat dateFormat(CharSequence pattern, CharSequence zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern.toString());
        format.setTimeZone(TimeZone.getTimeZone(zone.toString()));
        return format;
    }

    // debug levels: the settings list the enabled debug levels

    public boolean isDebug() {
        return getSettings().getDebugLevels().length > 0;
    }

    public boolean isDebug(int level) {
        for (int enabled : getSettings().getDebugLevels()) {
            if (enabled == level) {
                return true;
            }
        }
        return false;
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isDebugEnabled(int level) {
        return isDebug(level);
    }

    public boolean isDebugLevel(int level) {
        return isDebug(level);
    }

    public boolean isLevelEnabled(int level) {
        return isDebug(level);
    }

    // log lines

    public void log(Object message) {
        owner.getLogger().info(String.valueOf(message));
    }

    public void debug(Object message) {
        log(message);
    }

    public void logAt(int level, String message) {
        if (isDebug(level)) {
            log(message);
        }
    }

    // error reports

    public void report(Throwable error, int level) {
        owner.getLogger().log(Level.SEVERE, String.valueOf(error), error);
    }

    public void log(int level, Throwable error) {
        report(error, level);
    }

    public void logError(int level, Throwable error) {
        report(error, level);
    }

    /** Reports a value the code did not expect. */
    public void report(long value, boolean fatal) {
        owner.getLogger().severe(String.valueOf(value));
    }

    public void setFlag(long value, boolean fatal) {
        report(value, fatal);
    }

    public void logMessage(String message, int level) {
        owner.getLogger().warning(message);
    }

    // the default-argument bridges ("mask" bit 2 set: level left out, 0)

    public static void report(ConfigHolder holder, Throwable error, int level, int mask, Object marker) {
        holder.report(error, (mask & 2) != 0 ? 0 : level);
    }

    public static void report$default(ConfigHolder holder, Throwable error, int level, int mask, Object marker) {
        report(holder, error, level, mask, marker);
    }

    public static void error$default(ConfigHolder holder, Throwable error, int level, int mask, Object marker) {
        report(holder, error, level, mask, marker);
    }

    public static void handleError(ConfigHolder holder, Throwable error, int level, int mask, Object marker) {
        report(holder, error, level, mask, marker);
    }

    public static void logException(ConfigHolder holder, Throwable error, int level, int mask, Object marker) {
        report(holder, error, level, mask, marker);
    }

    public static void log$default(ConfigHolder holder, Throwable error, int level, int mask, Object marker) {
        report(holder, error, level, mask, marker);
    }

    public static void report(ConfigHolder holder, long value, boolean fatal, int mask, Object marker) {
        holder.report(value, (mask & 2) == 0 && fatal);
    }

    public static void error(ConfigHolder holder, long value, boolean fatal, int mask, Object marker) {
        report(holder, value, fatal, mask, marker);
    }

    public static void raise(ConfigHolder holder, long value, boolean fatal, int mask, Object marker) {
        report(holder, value, fatal, mask, marker);
    }

    public static void logMessage(ConfigHolder holder, String message, int level, int mask, Object marker) {
        holder.logMessage(message, (mask & 2) != 0 ? 0 : level);
    }

    /** The failure flag of an optional hook (AuthMe, Vault). */
    public static final class HookState {
        private boolean failed;

        public void setFailed(boolean failed) {
            this.failed = failed;
        }

        public void setBroken(boolean broken) {
            setFailed(broken);
        }
    }
}
