/*
 * Adapts the BungeeCord plugin lifecycle to the ServiceRegistry contract. onEnable calls load,
 * which records the start time, sets the enabled flag, registers the plugin with Environment,
 * wraps the console, extracts a bundled resource, loads the data store, builds the modules,
 * indexes them by class and runs each one. onDisable calls unload, which calls onTick on each
 * module, cancels scheduled tasks, clears state and stops the lazily built thread pool. Sender
 * wrappers are cached by name in a concurrent map, listeners are passed to the proxy only when
 * they implement BungeeListenerContract, and tick-based scheduling is converted to whole seconds.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.GroupedThreadFactory;

public final class BungeePlugin extends Plugin implements ServiceRegistry {
    protected Logger logger;
    private BaseTask[] modules;
    /**
     * Keyed by each module's runtime class; it is built in load and set to null in unload, so
     * lookups work only between the two.
     */
    private Map modulesByType;
    /**
     * Set at the start of load and used by getUptime.
     */
    private long enabledAt;
    private ClassFinder messageHandler;
    private CommandSender2 console;
    private ConfigBase dataStore;
    private CommandHandler configProvider;
    private CounterCommand dbProvider;
    /**
     * Concurrent map from sender name to its cached CommandSender2 wrapper, shared by getSession
     * and removeSession.
     */
    private Map sessions;
    /**
     * Built on first use by getExecutor; unload shuts it down and clears it so the next use builds
     * a new pool.
     */
    private ExecutorService executor;
    private boolean loaded;
    private AtomicBoolean enabled;
    private AtomicBoolean shuttingDown;
    private static String[] messages;
    protected static int state;
    protected static boolean halted;
    private static String[] strings;

    static {
        // Makes sure the strings array is non-null, then fills the messages table used for log
        // text, file names and the thread name suffix.
        if (getMessages() == null) {
            setMessages(new String[1]);
        }
        initMessages();
    }

    public final String getStatusMessage() {
        // Wraps the version and the uptime in milliseconds between entries 2, 3 and 4 of the
        // messages table.
        return messages[2] + getVersion3() + messages[3] + getUptime() + messages[4];
    }

    @Override
    public final ExecutorService getExecutor() {
        // Returns the pool when one exists; otherwise the code below builds it and stores it in
        // the field.
        ExecutorService executor = this.executor;
        if (executor != null) {
            return executor;
        }
        // Thread names are the plugin name followed by a format suffix from the messages table.
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder().setNameFormat(getName() + messages[5]);
        try {
            builder.setThreadFactory(new GroupedThreadFactory(this, getName()));
        } catch (NoSuchMethodError e) {
            // Older proxies only offer the single-argument constructor
            try {
                // The fallback looks up the constructor by reflection because calling it directly
                // would fail to link on proxies that lack it.
                builder.setThreadFactory((ThreadFactory) GroupedThreadFactory.class
                        .getConstructor(Plugin.class)
                        .newInstance(this));
            } catch (ReflectiveOperationException ex) {
                // Rethrows the checked reflection exception unchanged instead of wrapping it.
                throw sneakyThrow(ex);
            }
        }
        // A cached pool creates threads on demand and reuses idle ones, so there is no fixed upper
        // limit on thread count.
        return this.executor = Executors.newCachedThreadPool(builder.build());
    }

    @Override
    public final CommandSender2[] getSenders() {
        CounterCommand db = this.dbProvider;
        if (db == null) {
            // Without a database provider a shared empty array is returned rather than null.
            return CommandSender2.EMPTY;
        }
        return db.getSenders();
    }

    @Override
    public final boolean isShuttingDown() {
        return shuttingDown.get();
    }

    public final void onEnable() {
        load();
    }

    @Override
    public final void unload() {
        // shuttingDown stays true until the last step of unload, so isShuttingDown reports true
        // only while teardown is running.
        shuttingDown.set(true);
        enabled.set(false);
        loaded = false;
        // Each module gets its onTick call before the scheduler tasks are cancelled.
        BaseTask[] modules = getModules();
        for (int i = 0; i < modules.length; i++) {
            BaseTask module = modules[i];
            module.onTick();
        }
        cancelTasks();
        this.modules = null;
        // The log line has to come before logger is nulled, since nothing can be logged after
        // that.
        logger.info(getStartupMessage());
        logger = null;
        console = null;
        modulesByType = null;
        ExecutorService executor = this.executor;
        if (executor != null) {
            try {
                executor.shutdown();
                // Waits at most 5 seconds; tasks still running after that are left alone, and an
                // interrupt is printed while teardown carries on.
                executor.awaitTermination(5L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.executor = null;
        shuttingDown.set(false);
    }

    @Override
    public final ConfigBase getDataStore() {
        return dataStore;
    }

    @Override
    public final void setConfigProvider(CommandHandler abstractConfig) {
        configProvider = abstractConfig;
    }

    public final String getStartupMessage() {
        return messages[0] + getVersion3() + messages[1];
    }

    public final void onDisable() {
        unload();
    }

    @Override
    public final ConfigBase loadDataStore(File file) {
        // Each call creates a new YamlConfigFile loader.
        return new YamlConfigFile(this).loadFile(file);
    }

    public BungeePlugin() {
        // Starting from the shared empty array means getModules and unload loop over nothing
        // before load has run.
        modules = ServiceRegistry.EMPTY_MODULES;
        messageHandler = new ClassFinder(this);
        sessions = new ConcurrentHashMap<>();
        enabled = new AtomicBoolean(false);
        shuttingDown = new AtomicBoolean(false);
    }

    @Override
    public final boolean registerClass(String path, Marker2[] listeners) {
        try {
            // Listeners are registered only if the named class can be loaded; otherwise nothing is
            // registered and the result is false.
            Class.forName(path);
            registerListeners(listeners);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public final void setDbProvider(CounterCommand database) {
        dbProvider = database;
    }

    @Override
    public final BaseTask[] createModules() {
        return EntryFilter.collectEntries(this);
    }

    private static final void initMessages() {
        messages = new String[]{
                StringDecoder.decode("", 617983293),
                StringDecoder.decode("", -241746503),
                StringDecoder.decode("", -1806122218),
                StringDecoder.decode("", 630498616),
                StringDecoder.decode("", -1066086177),
                StringDecoder.decode("", 650485907),
                StringDecoder.decode("", 1703829887),
                StringDecoder.decode("", 456670487),
                StringDecoder.decode("", -1505819672)};
    }

    @Override
    public final void executeAfter(Runnable runnable, long delay) {
        scheduleAfter(runnable, delay);
    }

    @Override
    public final boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public final void unregisterListeners2(Marker2[] listeners) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.length; i++) {
            Marker2 listener = listeners[i];
            // Entries that do not implement BungeeListenerContract, including null entries, are
            // skipped.
            if (listener instanceof BungeeListenerContract) {
                getProxy().getPluginManager().unregisterListener((BungeeListenerContract) listener);
            }
        }
    }

    @Override
    public final int getMaxRetries() {
        CounterCommand db = this.dbProvider;
        if (db == null) {
            // Returns 0 when no database provider is set, otherwise the provider's player count.
            return 0;
        }
        return db.getPlayerCount();
    }

    @Override
    public final void scheduleRepeating(Runnable runnable, long delay, long period) {
        scheduleWithDelay(runnable, delay, period);
    }

    public final CounterCommand getDbProvider() {
        return dbProvider;
    }

    @Override
    public final void registerListeners(Marker2[] listeners) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.length; i++) {
            Marker2 listener = listeners[i];
            if (listener instanceof BungeeListenerContract) {
                getProxy().getPluginManager().registerListener(this, (BungeeListenerContract) listener);
            }
        }
    }

    @Override
    public final CommandHandler getConfigProvider() {
        return configProvider;
    }

    @Override
    @Deprecated
    public final void scheduleAfter(Runnable runnable, long delay) {
        // Integer division turns ticks into whole seconds: 30 ticks gives 1 second and 10 ticks
        // gives 0, so the task runs with no delay.
        if (delay < 0L) {
            throw new IllegalArgumentException(messages[8] + delay);
        }
        // Delay is given in ticks, the proxy scheduler works in seconds
        getProxy().getScheduler().schedule(this, runnable, delay / 20L, TimeUnit.SECONDS);
    }

    @Override
    public final String getVersion3() {
        return getDescription().getVersion();
    }

    @Override
    public final void unregisterAll() {
        getProxy().getPluginManager().unregisterListeners(this);
    }

    @Override
    public final void executeAsync(Runnable runnable) {
        execute(runnable);
    }

    @Override
    public final boolean registerModule(BaseTask task) {
        // Provider roles are recorded only for tasks that can run; a single task may become both
        // the database and the config provider.
        boolean canRun = task.canRun();
        if (canRun) {
            if (task instanceof CounterCommand) {
                setDbProvider((CounterCommand) task);
            }
            if (task instanceof CommandPluginBase) {
                setConfigProvider((CommandHandler) task);
            }
        }
        return canRun;
    }

    @Override
    public final void saveResource(String resourceName) {
        ConfigBase.extractResource(getDataFolder(), resourceName, false);
    }

    @Override
    public final BaseTask[] getModules() {
        return modules;
    }

    @Override
    public final void load() {
        // The start time is recorded first so that uptime counts the whole load.
        this.enabledAt = System.currentTimeMillis();
        enabled.set(true);
        Environment.setHandler(this);
        this.logger = getLogger();
        // Going through getSession caches the console wrapper in sessions as well.
        this.console = getSession(getProxy().getConsole());
        try {
            // If extracting the resource fails, the error is printed and load goes on with the
            // data store and modules.
            saveResource(messages[6]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dataStore = loadDataStore(new File(getDataFolder(), messages[7]));
        this.modulesByType = new HashMap<>();
        // Every module is indexed before any of them executes, so a module's execute can find the
        // others through getModule; with duplicate classes the later module replaces the earlier
        // one.
        modules = createModules();
        BaseTask[] tasks = getModules();
        for (int i = 0; i < tasks.length; i++) {
            BaseTask task = tasks[i];
            this.modulesByType.put(task.getClass(), task);
        }
        tasks = getModules();
        for (int i = 0; i < tasks.length; i++) {
            BaseTask task = tasks[i];
            task.execute();
        }
        logger.info(getStatusMessage());
        messageHandler.setCaching(false);
        // Set last, so isLoaded is true only after every module's execute has returned.
        loaded = true;
    }

    @Override
    public final CommandSender2 removeSession(Object raw) {
        // Removal goes by sender name for both raw senders and wrappers; any other type throws
        // IllegalArgumentException.
        if (raw instanceof CommandSender) {
            CommandSender sender = (CommandSender) raw;
            return (CommandSender2) sessions.remove(sender.getName());
        }
        if (raw instanceof CommandSender2) {
            return (CommandSender2) sessions.remove(((CommandSender2) raw).getName());
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void runAsync(Runnable runnable) {
        execute(runnable);
    }

    /**
     * Delay and period are truncated to seconds: a delay of 40 ticks and a period of 20 ticks give
     * 2 seconds, then every 1 second, while a period under 20 ticks becomes 0.
     */
    @Override
    public final void scheduleWithDelay(Runnable runnable, long delay, long period) {
        // Delay and period are given in ticks, the proxy scheduler works in seconds
        getProxy().getScheduler().schedule(this, runnable, delay / 20L, period / 20L, TimeUnit.SECONDS);
    }

    @Override
    public final ClassFinder getMessageHandler() {
        return messageHandler;
    }

    @Override
    public final void cancelTasks() {
        getProxy().getScheduler().cancel(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    @Override
    public final String getName() {
        return getDescription().getName();
    }

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    @Override
    public final byte getPlatformType() {
        // Fixed value that identifies this platform to callers of the registry.
        return 1;
    }

    @Override
    @Deprecated
    public final long getUptime() {
        // Milliseconds since the most recent load, or since the epoch if load has never run.
        return System.currentTimeMillis() - enabledAt;
    }

    @Override
    public final CommandSender2 getSession(Object raw) {
        // Wrappers are passed back unchanged, and types other than the two sender forms throw
        // IllegalArgumentException.
        if (raw instanceof CommandSender) {
            CommandSender sender = (CommandSender) raw;
            Map sessions = this.sessions;
            CommandSender2 wrapper = (CommandSender2) sessions.get(sender.getName());
            // Create a new wrapper when none is cached or the cached one belongs to another sender instance
            if (wrapper == null || wrapper.getSender() != sender) {
                wrapper = new SenderWrapper(this, sender);
                sessions.put(sender.getName(), wrapper);
            }
            return wrapper;
        }
        if (raw instanceof CommandSender2) {
            return (CommandSender2) raw;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Map getSessions() {
        return sessions;
    }

    @Override
    public final void logInfo(String s) {
        // Goes through the console wrapper, which is null before load and after unload.
        getConsole2().sendMessage(s);
    }

    @Override
    public final BaseTask getModule(Class type) {
        // Matches on the exact runtime class, so asking for a superclass or interface returns
        // null.
        return (BaseTask) modulesByType.get(type);
    }

    @Override
    public final CommandSender2 getConsole2() {
        return console;
    }

    public static final void setMessages(String[] newVal) {
        // Sets the strings array, which is separate from the messages table.
        strings = newVal;
    }

    public static final String[] getMessages() {
        return strings;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original checked throwable escapes as
        // is; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
