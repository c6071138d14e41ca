/*
 * Supports importers that bring bans from another source into the plugin's punishment store
 * through a Callback adapter. Player names are resolved to UUID strings by lookupUuid, which
 * checks a per-instance name cache, then either fetches an online profile or builds an offline
 * name-based UUID. Insert methods write BAN punishments and count them in AtomicLong counters, and
 * sendMessage reports two held counters to a sender. Most methods first check the static
 * initialized and halted flags and take an early return when either is set. Subclasses supply
 * process.
 */
package welsara;

import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * Abstract base whose constructor pulls its collaborators from the ServiceRegistry. Subclasses
 * must implement process.
 */
@InheritedMarker
abstract class AbstractPlayerDataHandler {
    private PlayerDataCache cache;

    /**
     * Used by isOnlineMode to raise an error when the platform value is neither 0 nor 1.
     */
    private final ConfigHolder errorReporter;

    private final GuardState storage;

    private final Logger logger;

    /**
     * Holds the HashMap of player name to UUID string that lookupUuid fills and reads.
     */
    private final ValueHolder nameCache;

    /**
     * This holder and totalCounter each hold an AtomicLong, read through their getters and shown
     * by sendMessage.
     */
    private final ValueHolder pendingCounter;

    private final ValueHolder totalCounter;

    private final ServiceRegistry plugin;

    private final String pluginName;

    /**
     * Filled once by initStrings and read by position: 0 and 1 for the status message, 2 as the
     * offline UUID prefix, 4 as the fallback name, 5 and 6 for the reflective online-mode lookup,
     * and 8 to 10 for the ban reason and warnings.
     */
    private static String[] strings;

    protected static int phase;

    /**
     * When true, gated methods take their early path and initStrings leaves strings unset.
     */
    protected static boolean halted;

    /**
     * Starts false, and the static block leaves it false, so it changes only through
     * setInitialized.
     */
    private static boolean initialized;

    static {
        // At class load initialized is false, so isUninitialized() is true and this branch is
        // skipped.
        if (!AbstractPlayerDataHandler.isUninitialized()) {
            AbstractPlayerDataHandler.setInitialized(true);
        }
        // Must run before any method indexes strings.
        AbstractPlayerDataHandler.initStrings();
    }

    public void sendMessage(CommandSender2 sb) {
        boolean bl = AbstractPlayerDataHandler.isInitialized();
        boolean bl2 = halted;
        if (bl || bl2) {
            return;
        }
        // Formats strings[0] with the pending counter, then replaces placeholder strings[1] with
        // the total counter. Both getters use the same gate as this method, so neither returns
        // null here.
        BaseCommand.messenger.send(sb, (CharSequence) PlaceholderFormatter.replaceWithHandler((CharSequence) Messages2.INSTANCE.format(strings[0], getPendingCounter()), strings[1], getTotalCounter()));
    }

    public final boolean isActive() {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2) {
            return true;
        }
        return true;
    }

    @Deprecated
    public final void insertPlayer(Callback adapter, AtomicLong counter, String userName, String userAddress, long dateKey, long amount, String enforcer) {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        String string = lookupUuid(userName);
        if (string != null) {
            if (Callback.lookup(adapter, string, (String)null, (PunishmentType)null, (String)null, false, 30, (Object)null) == null) {
                // The enforcer's UUID is resolved through the same cache. The reason is
                // strings[9], and dateKey and amount are passed through unchanged.
                adapter.insert(new Punishment(PunishmentType.BAN, string, null, userAddress, lookupUuid(enforcer), enforcer, strings[9], null, dateKey, amount, false, false, true));
                counter.incrementAndGet();
                if (bl) {
                    adapter.recordName(userName, string, null);
                    return;
                }
            }
            plugin.getLogger().warning(strings[10] + userName);
            // The name is recorded whether or not a ban was inserted.
            adapter.recordName(userName, string, null);
        }
    }

    /**
     * Inserts the given punishment only when the adapter holds no BAN for its target, and
     * otherwise logs strings[8] followed by the target. Each insert increments both remaining and
     * failed.
     */
    public final void removePlayer(Callback adapter, Punishment punishment, AtomicLong remaining, AtomicLong failed) {
        boolean bl = AbstractPlayerDataHandler.isInitialized();
        boolean bl2 = halted;
        if (bl || bl2) {
            return;
        }
        int intValue = phase;
        String string = punishment.target;
        Punishment existing = adapter.findPunishment(null, string, PunishmentType.BAN);
        if (existing == null) {
            adapter.insert(punishment);
            remaining.incrementAndGet();
            if (intValue >= 1 && intValue <= 11) {
                // never returns for these phase values
                while (true) {
                }
            }
            failed.incrementAndGet();
            return;
        }
        plugin.getLogger().warning(strings[8] + string);
    }

    @Deprecated
    public final GuardState getStorage() {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2) {
            return null;
        }
        return storage;
    }

    /**
     * Not gated. Asks SingletonHolder.handler for the name of the UUID string and falls back to
     * strings[4] when it returns null.
     */
    public final String getName(UUID uuid) {
        String jsonObj = SingletonHolder.handler.fetchName(uuid.toString());
        if (jsonObj != null) {
            return jsonObj;
        }
        return strings[4];
    }

    /**
     * Returns true in the normal state and false once initialized or halted is set.
     */
    public boolean isSupported() {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when gated, and otherwise the holder's value cast to AtomicLong.
     */
    public final AtomicLong getTotalCounter() {
        boolean bl = AbstractPlayerDataHandler.isInitialized();
        boolean bl2 = halted;
        if (bl || bl2) {
            return null;
        }
        int intValue = phase;
        if (intValue == 1 || intValue == 2) {
            // never returns for these phase values
            while (true) {
            }
        }
        return (AtomicLong) totalCounter.getValue();
    }

    public final AtomicLong getPendingCounter() {
        boolean bl = AbstractPlayerDataHandler.isInitialized();
        boolean bl2 = halted;
        if (bl || bl2) {
            return null;
        }
        int intValue = phase;
        if (intValue == 1 || intValue == 2) {
            // never returns for these phase values
            while (true) {
            }
        }
        return (AtomicLong) pendingCounter.getValue();
    }

    /**
     * Order is null name, then a cache hit, then an online or offline lookup, with the result
     * cached. For example, two calls with the same name make at most one profile fetch, because
     * the second is served from the HashMap (keys are case-sensitive).
     */
    public final String lookupUuid(String name) {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2) {
            return null;
        }
        int m = phase;
        if (m >= 1 && m <= 14) {
            // never returns for these phase values
            while (true) {
            }
        }
        if (name == null) {
            return null;
        }
        String string = (String) getNameCache().get(name);
        if (string != null) {
            return string;
        }
        boolean bl3 = isOnlineMode();
        if (bl3) {
            Profile profile = SingletonHolder.handler.fetchProfile(name);
            if (profile.matchesCurrent()) {
                // Not cached, so the next call for this name fetches again.
                return null;
            }
            string = String.valueOf(profile.getUuid());
        } else {
            // A name-based (type 3) UUID built from strings[2] plus the name, so the same name
            // always yields the same string.
            string = UUID.nameUUIDFromBytes((strings[2] + name).getBytes(StandardCharsets.UTF_8)).toString();
        }
        getNameCache().put(name, string);
        return string;
    }

    public final PlayerDataCache getCache() {
        boolean bl = AbstractPlayerDataHandler.isInitialized();
        boolean bl2 = halted;
        if (bl || bl2) {
            return null;
        }
        return cache;
    }

    public final String getPluginName() {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2) {
            return null;
        }
        return pluginName;
    }

    public final Logger getLogger() {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2 || bl2) {
            return null;
        }
        return logger;
    }

    /**
     * Returns true without comparing when initialized or halted is set, and otherwise defers to
     * SafeTextConfig.matches against pluginName.
     */
    public boolean matchesName(String name) {
        boolean bl = !AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (bl || bl2 || bl2) {
            return true;
        }
        return SafeTextConfig.matches(pluginName, name, true);
    }

    public AbstractPlayerDataHandler(ServiceRegistry aPlugin, String name) {
        int failureLevel = phase;
        // The plugin field must be set before the getService calls that follow.
        plugin = aPlugin;
        pluginName = name;
        cache = plugin.getService(PlayerDataCache.class);
        errorReporter = plugin.getService(ConfigHolder.class);
        storage = plugin.getService(GuardState.class);
        logger = plugin.getLogger();
        if (failureLevel >= 1 && failureLevel <= 13) {
            // never returns for these phase values
            while (true) {
            }
        }
        // Each instance gets its own name cache and counters from DatabaseFactory.
        nameCache = DatabaseFactory.create(CacheMapProvider.instance);
        pendingCounter = DatabaseFactory.create(PendingCounterProvider.INSTANCE);
        totalCounter = DatabaseFactory.create(TotalCounterProvider.INSTANCE);
    }

    public final HashMap getNameCache() {
        boolean bl = AbstractPlayerDataHandler.isInitialized();
        boolean bl2 = halted;
        if (bl || bl2) {
            return null;
        }
        // Uses the same condition as lookupUuid's gate, so it is non-null whenever lookupUuid
        // reaches the cache.
        return (HashMap) nameCache.getValue();
    }

    /**
     * Implemented by each importer. Callers must handle the file, host, SQL and parse exceptions
     * it may throw.
     */
    public abstract void process(String player, CommandSender2 sb, Callback adapter, Connection connection, boolean async)
            throws FileNotFoundException, UnknownHostException, SQLException, ParseException;

    /**
     * Returns true when gated. On platform 0 the result is the bridge value ORed with a static
     * Boolean field read by reflection, so a bridge value of false and a field value of true give
     * true.
     */
    public final boolean isOnlineMode() {
        boolean bl = AbstractPlayerDataHandler.isUninitialized();
        boolean bl2 = halted;
        if (!bl || bl2) {
            return true;
        }
        int intValue = phase;
        switch (plugin.getPlatform()) {
            case 0: {
                if (intValue >= 1 && intValue <= 12) {
                    // never returns for these phase values
                    while (true) {
                    }
                }
                boolean isOnlineMode = ServerBridge.instance.isOnlineMode();
                try {
                    Class<?> clazz = Class.forName(strings[5]);
                    Object fieldValue = clazz.getField(strings[6]).get(null);
                    bl = (Boolean) fieldValue;
                    isOnlineMode = isOnlineMode || bl;
                } catch (Throwable t) {
                    plugin.getService(ConfigHolder.class).report(t, 0);
                }
                return isOnlineMode;
            }
            case 1: {
                return ProxyHelper.INSTANCE.isOnlineMode();
            }
        }
        // Platforms other than 0 and 1 are raised through errorReporter, and the method then ends
        // by throwing instead of returning.
        ConfigHolder.raise(errorReporter, 1L << 18 << 5 ^ 0x686e4cL ^ 0x3aa4b7L ^ 0xd2caf9L, false, 2, null);
        throw null;
    }

    private static final void initStrings()
    {
        if (!halted)
        {
            // Entries are used by index elsewhere, so their order must be kept.
            strings = new String[] {
                StringDecoder.decode("", -1258946180),
                StringDecoder.decode("", -2078136854),
                StringDecoder.decode("", -1234570169),
                StringDecoder.decode("", 784222700),
                StringDecoder.decode("", -1164783028),
                StringDecoder.decode("", -1119345173),
                StringDecoder.decode("", -928973628),
                StringDecoder.decode("", -1016952491),
                StringDecoder.decode("", -1959663284),
                StringDecoder.decode("", -1709798264),
                StringDecoder.decode("", 1900610520)
            };
        }
    }

    public static final void setInitialized(boolean flag) {
        initialized = flag;
    }

    public static final boolean isInitialized() {
        return initialized;
    }

    /**
     * Same result as isUninitialized: true while initialized is false.
     */
    public static final boolean isEnabled() {
        return !isInitialized();
    }

    /** False: the importer reads its own source and needs no database connection. */
    public static final boolean isLegacyMode() {
        return isInitialized();
    }

    public static final boolean isUninitialized() {
        if (!isInitialized()) {
            return true;
        }
        return false;
    }
}
