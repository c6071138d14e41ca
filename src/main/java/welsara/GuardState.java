package welsara;

import java.io.File;
import java.sql.Driver;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The database service: starts and stops the SQLite database of the data folder, runs jobs with an open
 * session (Callback) here or on the host's executor, runs statements through its executor, reports errors.
 */
public class GuardState extends BaseTask {
    /** The driver loader. */
    static final DriverLoader drivers = new DriverLoader(null);
    /** Server name to server type, for the server registration row (SyncTask4); no entries are known. */
    static final Lookup lookup = new Lookup();
    static final AddressResolver INSTANCE = new AddressResolver();
    private static int counter;
    private final ThreadLocal<Callback> current = new ThreadLocal<>();
    private SqlRetryExecutor executor;
    private ConnectionPool pool;

    public GuardState(ServiceRegistry owner) {
        super(owner);
    }

    @Override
    public void execute() {
        start();
    }

    @Override
    public void onTick() {
        stop();
    }

    // start and stop

    /** Opens the database and creates its tables, then writes the version row (DatabaseJob). */
    public synchronized void start() {
        if (pool != null) {
            return;
        }
        try {
            ConfigHolder config = owner.get(ConfigHolder.class);
            String type = drivers.normalizeDialect(config.getSettings().getStorageType());
            List<PunishmentKey> keys = findDriverTypes(config);
            PunishmentKey key = keys.get(0);
            for (PunishmentKey known : keys) {
                if (known.getPlayer().equals(type)) {
                    key = known;
                }
            }
            Driver driver = loadDriver(key, true);
            if (driver == null) {
                driver = (Driver) Class.forName(key.getReason()).getConstructor().newInstance();
            }
            executor = new LockedDatabase(owner);
            owner.getDataFolder().mkdirs();
            String path = executor.validate(new File(owner.getDataFolder(), owner.getName().toLowerCase(Locale.ENGLISH) + ".db").getPath());
            pool = new ConnectionPool(owner.getName(), new DriverDataSource("jdbc:" + key.getPlayer() + ":" + path, driver, new Properties()), 4, 1, 30000L, 1800000L, 0L);
            Tables.name = ConfigKeys.HISTORY.toString();
            try (Callback session = openSession()) {
                session.createTables();
            }
            execute(new DatabaseJob(this, config), true, true);
        } catch (Exception e) {
            handleError(e);
            stop();
        }
    }

    public synchronized void stop() {
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }

    // sessions

    /** A new session; it is unavailable (and holds no connection) while the database is not running. */
    public Callback openSession() {
        ConnectionPool pool = this.pool;
        if (pool != null) {
            try {
                return new Callback(this, pool.getConnection());
            } catch (Exception e) {
                handleError(e);
            }
        }
        return new Callback(this, null);
    }

    public Callback getConnection() {
        return openSession();
    }

    public Callback openConnection() {
        return openSession();
    }

    public Callback openCallback() {
        return openSession();
    }

    public Callback getCallback() {
        return openSession();
    }

    public Callback acquire() {
        return openSession();
    }

    public Callback open() {
        return openSession();
    }

    public Callback openDatabase() {
        return openSession();
    }

    public Callback getDatabase() {
        return openSession();
    }

    public Callback create() {
        return openSession();
    }

    /** The session of the job running on this thread (null outside a job). */
    public ThreadLocal<Callback> getProvider() {
        return current;
    }

    public ThreadLocal<Callback> getCallbackReference() {
        return current;
    }

    // running jobs with a session

    /**
     * Runs a job with a session on this thread. A job inside a job gets the session already open
     * unless fresh is set. With report set, a failure is reported here; else it goes to the caller.
     */
    void execute(Callback2 task, boolean report, boolean fresh) {
        Callback outer = current.get();
        if (outer != null && !fresh) {
            task.invoke(outer);
            return;
        }
        Callback session = openSession();
        current.set(session);
        try {
            task.invoke(session);
        } catch (Throwable e) {
            if (!report) {
                throw e;
            }
            reportError(e);
        } finally {
            if (outer == null) {
                current.remove();
            } else {
                current.set(outer);
            }
            session.close();
        }
    }

    /** Runs a job with a session: on the host's executor if async is set, else now on this thread. */
    public void submit(boolean async, Callback2 task) {
        if (async) {
            owner.runAsync(new AsyncInvocation(this, task, true));
        } else {
            execute(task, false, false);
        }
    }

    /** Runs a job with a session on the host's executor. */
    public void submit(Callback2 task) {
        submit(true, task);
    }

    public void dispatch(Callback2 task) {
        submit(true, task);
    }

    /** The default-argument bridge of submit: async left out (bit 1 of mask) is false. */
    public static void submit(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        guard.submit((mask & 1) == 0 && async, task);
    }

    public static void dispatch(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    public static void request(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    public static void execute$default(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    public static void runGuarded(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    public static void schedule(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    public static void submitDefault(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    public static void runTask(GuardState guard, boolean async, Callback2 task, int mask, Object marker) {
        submit(guard, async, task, mask, marker);
    }

    /** Runs a job with a session on the host's executor. */
    public void execute(Callback2 task) {
        submit(true, task);
    }

    /** Runs a task (that opens its own session) on the host's executor. */
    public void submit(Runnable task) {
        owner.runAsync(task);
    }

    // statements (the SQL executor: SqlHelper calls these)

    public int execute(StatementBuilder statement) {
        return updateCount(statement);
    }

    public int updateCount(StatementBuilder statement) {
        return executor.executeUpdate2(statement);
    }

    public ResultSet queryLegacy(StatementBuilder statement) {
        return executor.executeQuery2(statement);
    }

    public ResultSet queryPlain(StatementBuilder statement) {
        return executor.executeAndGetResult(statement);
    }

    /** Runs an update (with the retry rule) and gives an empty result set. */
    public Object queryCompat(StatementBuilder statement) {
        executor.executeUpdate2(statement);
        return EmptyResults.create();
    }

    /** Maintenance after a purge (CleanupTask2): compacts the database file when compact is set; the other values are not read. */
    public void schedule(long startedAt, boolean compact, boolean second, boolean third) {
        if (compact) {
            try (Callback session = openSession()) {
                session.shutdown(true);
            }
        }
    }

    /** This server's name for a server registration row; the configured name where none is given. */
    public String resolveName(String server) {
        return server == null || server.isEmpty() ? getServerName() : server;
    }

    /** Writes this server's registration row (SyncTask4) into the info table (name = category, version = value, data), replacing the old one when replace is set; type and action are not read. */
    public void record(Callback session, String data, String category, String type, String value, String action, boolean replace) {
        String table = ConfigKeys.TABLE.toString();
        if (replace) {
            SqlHelper.executeUpdate(session.prepare("DELETE FROM " + Callback.quote(table) + " WHERE name = ?").bind(category));
        }
        SqlHelper.executeUpdate(session.prepare("INSERT INTO " + Callback.quote(table) + " (name, version, data) VALUES (?, ?, ?)").bind(category, value, data));
    }

    // drivers

    /**
     * The drivers the plugin can use, each as (type, driver class, jar), the default first. SQLite ships
     * in the plugin: no jar, one copy of the library (its file locks only see those of the same copy).
     */
    public List<PunishmentKey> findDriverTypes(ConfigHolder reporter) {
        List<PunishmentKey> keys = new ArrayList<>();
        keys.add(new PunishmentKey("sqlite", "org.sqlite.JDBC", null, null));
        return keys;
    }

    /** Loads a driver from its jar through DriverLoader; null (reported if report is set) when that fails. */
    public Driver loadDriver(PunishmentKey key, boolean report) {
        try {
            return key.getOperator() == null ? null : drivers.loadDriver(key.getReason(), key.getOperator());
        } catch (Exception e) {
            if (report) {
                handleError(e);
            }
            return null;
        }
    }

    // settings

    public String getServerName() {
        return owner.get(ConfigHolder.class).getSettings().getServer();
    }

    public String context() {
        return getServerName();
    }

    public boolean syncEnabled() {
        return owner.get(ConfigHolder.class).getSettings().isSyncEnabled();
    }

    /** Whether messages can go to the other servers now (the database runs and sync is on). */
    public boolean isReady() {
        return pool != null && syncEnabled();
    }

    public boolean getTotalCounter() {
        return syncEnabled();
    }

    /** This server as the message bus knows it (null while sync is off). */
    public Endpoint getEndpoint() {
        return syncEnabled() ? new Endpoint(0L, getServerName(), owner.getName()) : null;
    }

    // errors

    public void handleError(Throwable error) {
        ConfigHolder config = owner.get(ConfigHolder.class);
        if (config != null) {
            config.report(error, 0);
        } else {
            owner.getLogger().log(java.util.logging.Level.SEVERE, String.valueOf(error), error);
        }
    }

    public void handle(Throwable error) {
        handleError(error);
    }

    public void report(Throwable error) {
        handleError(error);
    }

    public void reportError(Throwable error) {
        handleError(error);
    }

    public void logError(Throwable error) {
        handleError(error);
    }

    // bridges of the service's own lambdas

    static PlayerDataCache cacheOf(GuardState guard) {
        return guard.owner.get(PlayerDataCache.class);
    }

    static void close(GuardState guard) {
        guard.stop();
    }

    static void handle(GuardState guard) {
        guard.start();
    }

    // guard holders (values of the normal path)

    public static int count() {
        return 0;
    }

    public static int status() {
        return 0;
    }

    public static int getStatus() {
        return 0;
    }

    public static int getState() {
        return 0;
    }

    public static int getFlow() {
        return 0;
    }

    public static int disabledState() {
        return 0;
    }

    public static int getMode() {
        return 0;
    }

    public static int mode() {
        return 0;
    }

    public static int enabledState() {
        return 1;
    }

    public static int value() {
        return 1;
    }

    public static int level() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getCode() {
        return 1;
    }

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    /** Server name to server type. */
    static final class Lookup {
        private final Map<String, String> types = new HashMap<>();

        boolean contains(String server) {
            return types.containsKey(server);
        }

        String get(String server) {
            return types.get(server);
        }
    }

    /** Finds the address of the player a packet belongs to. */
    static final class AddressResolver {
        String resolveAddress(ServiceRegistry services, String address, CommandSender2 session, Object event) {
            return address != null ? address : session.getIp();
        }
    }
}
