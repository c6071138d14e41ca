/*
 * Loads a configuration-backed data file from the plugin's data folder into a ConfigBase and syncs
 * every message entry against it. The constructor resolves settings and an error reporter from the
 * service registry and fixes the file path. `initialize` then reads a type name, loads the file,
 * stores the result, and writes missing message defaults back. It finishes with a separate
 * `duplicate` step. Failures go through `logError` or the error reporter rather than propagating,
 * so `initialize` always returns this loader.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

final class DatabaseLoader {

    /**
     * Filled once by the static initializer before any instance exists; indices 0 through 11 are
     * all read by this class.
     */
    private static String[] messages;
    private final ConfigHolder settings;
    private final GuardState errorReporter;
    private ConfigBase database;
    private final ServiceRegistry plugin;
    private final File dataFile;

    static {
        initMessages();
    }

    /**
     * The database field stays null here; only `initialize` (or `setDatabase`) assigns it, and the
     * data file is the data folder joined with `messages[11]`.
     */
    public DatabaseLoader(final ServiceRegistry plugin) {
        this.plugin = plugin;
        this.settings = this.plugin.getService(ConfigHolder.class);
        this.errorReporter = this.plugin.getService(GuardState.class);
        this.dataFile = new File(this.plugin.getDataFolder(), DatabaseLoader.messages[11]);
    }
    
    public final ServiceRegistry getPlugin() {
        return this.plugin;
    }
    
    /**
     * Returns null until `initialize` reaches `setDatabase`, including when loading fails before
     * that point.
     */
    public final ConfigBase getDatabase() {
        return this.database;
    }
    
    public final ConfigHolder getSettings() {
        return this.settings;
    }
    
    public final File getDataFile() {
        return this.dataFile;
    }
    
    /**
     * Logs a header, then one of two hints depending on whether the data file exists on disk, and
     * always passes the exception to the error reporter last.
     */
    public final void logError(final Exception error) {
        final Logger logger = this.plugin.getLogger();
        logger.severe(DatabaseLoader.messages[5]);
        if (this.dataFile.exists()) {
            logger.severe(DatabaseLoader.messages[6]);
            logger.severe(DatabaseLoader.messages[7]);
        }
        else {
            logger.severe(DatabaseLoader.messages[8] + this.plugin.getConfig().getDirectory().getParentFile().getAbsolutePath() + DatabaseLoader.messages[9]);
        }
        logger.severe(DatabaseLoader.messages[10]);
        this.errorReporter.handleError(error);
    }
    
    public final GuardState getErrorReporter() {
        return this.errorReporter;
    }
    
    public final DatabaseLoader initialize() {
        ConfigBase db;
        try {
            String configType;
            try {
                // If the resource cannot be read, the fallback in `messages[2]` is used and
                // loading continues rather than aborting.
                configType = ConfigBase.readResource(DatabaseLoader.messages[0]);
                if (this.getSettings().isDebugEnabled()) {
                    this.getSettings().debug(DatabaseLoader.messages[1] + configType);
                }
            }
            catch (IOException ie) {
                ie.printStackTrace();
                configType = DatabaseLoader.messages[2];
            }
            // Parent directories must exist before `loadConfig` touches the file.
            DirectoryUtil.createParentDirs(this.getDataFile());
            this.getPlugin().logInfo(DatabaseLoader.messages[3]);
            db = this.getPlugin().loadConfig(this.getDataFile());
            db.setName(configType);
            // Stored before `rethrowError`, so even a failed load leaves the loaded object
            // reachable through `getDatabase`.
            this.setDatabase(db);
            db.rethrowError();
            // Sync each message entry with its stored value, writing missing ones back with '&' color codes
            final ConfigBase database = this.getDatabase();
            for (final Messages2 entry : Messages2.all()) {
                final String key = entry.key;
                final CharSequence value = entry.value;
                // Entries without a default value are skipped entirely.
                if (value != null) {
                    final String stored = database.getString(key, null);
                    if (stored != null) {
                        entry.setValue(database.getString(key, value.toString()));
                        // An empty stored string is left untouched; only non-empty values are
                        // rewritten in normalized form.
                        if (stored.length() > 0) {
                            database.set(key, Messages2.normalize(stored));
                        }
                    }
                    else {
                        // Missing keys get the default with section signs turned into ampersands,
                        // so "§cHi" is saved as "&cHi".
                        database.set(key, value.toString().replace('\u00a7', '&'));
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure in loading or syncing skips the `duplicate` step below.
            this.logError(e);
            return this;
        }
        try {
            db.duplicate();
        }
        catch (Exception ex) {
            // A failure here is reported on its own and does not undo the completed load.
            this.getPlugin().getLogger().severe(DatabaseLoader.messages[4]);
            this.getErrorReporter().handleError(ex);
        }
        return this;
    }
    
    private static void initMessages() {
        final String[] decode = new String[12];
        decode[0] = StringDecoder.decode("", 1867344285);
        decode[1] = StringDecoder.decode("", -171331348);
        decode[2] = StringDecoder.decode("", 1365328033);
        decode[3] = StringDecoder.decode("", -157543143);
        decode[4] = StringDecoder.decode("", -669873435);
        decode[5] = StringDecoder.decode("", -887772392);
        decode[6] = StringDecoder.decode("", -832580197);
        decode[7] = StringDecoder.decode("", -1495313655);
        decode[8] = StringDecoder.decode("", -415166762);
        decode[9] = StringDecoder.decode("", -727268851);
        decode[10] = StringDecoder.decode("", 1982703578);
        decode[11] = StringDecoder.decode("", 505942135);
        DatabaseLoader.messages = decode;
    }
    
    public final void setDatabase(final ConfigBase database) {
        this.database = database;
    }
}
