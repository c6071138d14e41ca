package welsara;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin on a Bukkit server: the Bukkit counterpart of BungeePlugin (platform type 0).
 */
public final class BukkitPlugin extends JavaPlugin implements ServiceRegistry {
    private BaseTask[] modules;
    private Map modulesByType;
    private long enabledAt;
    private final ClassFinder messageHandler;
    private CommandSender2 console;
    private ConfigBase dataStore;
    private CommandHandler configProvider;
    private CounterCommand dbProvider;
    private final Map sessions;
    private ExecutorService executor;
    private boolean loaded;
    private final AtomicBoolean shuttingDown;
    private static String[] guardFlags;
    private static String[] tokens;
    private static String[] guardStrings;
    private static String[] names;

    public BukkitPlugin() {
        modules = ServiceRegistry.EMPTY_MODULES;
        messageHandler = new ClassFinder(this);
        sessions = new ConcurrentHashMap<>();
        shuttingDown = new AtomicBoolean(false);
    }

    @Override
    public final void onEnable() {
        load();
    }

    @Override
    public final void onDisable() {
        unload();
    }

    @Override
    public final void load() {
        this.enabledAt = System.currentTimeMillis();
        Environment.setHandler(this);
        this.console = getSession(getServer().getConsoleSender());
        // the main file's name is hidden (BungeePlugin.messages[7]): the unnamed path is the data folder
        getDataFolder().mkdirs();
        this.dataStore = loadDataStore(getDataFolder());
        this.modulesByType = new HashMap<>();
        modules = createModules();
        for (BaseTask task : getModules()) {
            this.modulesByType.put(task.getClass(), task);
        }
        for (BaseTask task : getModules()) {
            task.execute();
        }
        messageHandler.setCaching(false);
        loaded = true;
    }

    @Override
    public final void unload() {
        shuttingDown.set(true);
        loaded = false;
        for (BaseTask module : getModules()) {
            module.onTick();
        }
        cancelTasks();
        unregisterAll();
        this.modules = ServiceRegistry.EMPTY_MODULES;
        console = null;
        modulesByType = null;
        ExecutorService executor = this.executor;
        if (executor != null) {
            try {
                executor.shutdown();
                executor.awaitTermination(5L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.executor = null;
        shuttingDown.set(false);
    }

    @Override
    public final ConfigBase loadDataStore(File file) {
        return new BukkitYamlConfigFile(this).loadFile(file);
    }

    @Override
    public final ConfigBase getDataStore() {
        return dataStore;
    }

    @Override
    public final BaseTask[] createModules() {
        return EntryFilter.collectEntries(this);
    }

    @Override
    public final BaseTask[] getModules() {
        return modules;
    }

    @Override
    public final BaseTask getModule(Class type) {
        return (BaseTask) modulesByType.get(type);
    }

    @Override
    public final boolean registerModule(BaseTask task) {
        boolean canRun = task.canRun();
        if (canRun && task instanceof CounterCommand) {
            setDbProvider((CounterCommand) task);
        }
        return canRun;
    }

    @Override
    public final ClassFinder getMessageHandler() {
        return messageHandler;
    }

    /** Makes the command handler the executor of this plugin's commands (CommandDispatcher registers itself). */
    @Override
    public final void setConfigProvider(CommandHandler handler) {
        configProvider = handler;
        if (handler instanceof CommandExecutor) {
            for (Object name : getDescription().getCommands().keySet()) {
                PluginCommand command = getCommand((String) name);
                if (command != null) {
                    command.setExecutor((CommandExecutor) handler);
                }
            }
        }
    }

    @Override
    public final CommandHandler getConfigProvider() {
        return configProvider;
    }

    @Override
    public final void setDbProvider(CounterCommand provider) {
        dbProvider = provider;
    }

    @Override
    public final CommandSender2[] getSenders() {
        CounterCommand provider = this.dbProvider;
        if (provider == null) {
            return CommandSender2.EMPTY;
        }
        return provider.getSenders();
    }

    @Override
    public final int getMaxRetries() {
        CounterCommand provider = this.dbProvider;
        if (provider == null) {
            return 0;
        }
        return provider.getPlayerCount();
    }

    @Override
    public final CommandSender2 getSession(Object raw) {
        if (raw instanceof CommandSender) {
            CommandSender sender = (CommandSender) raw;
            CommandSender2 wrapper = (CommandSender2) sessions.get(sender.getName());
            // a new wrapper when none is cached or the cached one belongs to another sender instance
            if (wrapper == null || wrapper.getSender() != sender) {
                wrapper = new CommandSenderWrapper(this, sender);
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
    public final CommandSender2 removeSession(Object raw) {
        if (raw instanceof CommandSender) {
            return (CommandSender2) sessions.remove(((CommandSender) raw).getName());
        }
        if (raw instanceof CommandSender2) {
            return (CommandSender2) sessions.remove(((CommandSender2) raw).getName());
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Map getSessions() {
        return sessions;
    }

    @Override
    public final CommandSender2 getConsole2() {
        return console;
    }

    @Override
    public final void logInfo(String message) {
        getConsole2().sendMessage(message);
    }

    @Override
    public final void registerListeners(Marker2[] listeners) {
        if (listeners == null) {
            return;
        }
        for (Marker2 listener : listeners) {
            if (listener instanceof PluginListener) {
                getServer().getPluginManager().registerEvents((Listener) listener, this);
            }
        }
    }

    @Override
    public final void unregisterListeners2(Marker2[] listeners) {
        if (listeners == null) {
            return;
        }
        for (Marker2 listener : listeners) {
            if (listener instanceof PluginListener) {
                HandlerList.unregisterAll((Listener) listener);
            }
        }
    }

    @Override
    public final boolean registerClass(String path, Marker2[] listeners) {
        try {
            Class.forName(path);
            registerListeners(listeners);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public final void unregisterAll() {
        HandlerList.unregisterAll(this);
    }

    @Override
    public final void saveResource(String resourceName) {
        ConfigBase.extractResource(getDataFolder(), resourceName, false);
    }

    @Override
    public final ExecutorService getExecutor() {
        ExecutorService executor = this.executor;
        if (executor != null) {
            return executor;
        }
        return this.executor = Executors.newCachedThreadPool();
    }

    @Override
    public final void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    @Override
    public final void executeAsync(Runnable runnable) {
        execute(runnable);
    }

    @Override
    public final void runAsync(Runnable runnable) {
        execute(runnable);
    }

    /** Runs the task on the server's main thread. */
    @Override
    public final void runSync(Runnable runnable) {
        getServer().getScheduler().runTask(this, runnable);
    }

    @Override
    public final void executeAfter(Runnable runnable, long delay) {
        scheduleAfter(runnable, delay);
    }

    /** Delay in ticks. */
    @Override
    public final void scheduleAfter(Runnable runnable, long delay) {
        getServer().getScheduler().runTaskLaterAsynchronously(this, runnable, delay);
    }

    @Override
    public final void scheduleRepeating(Runnable runnable, long delay, long period) {
        scheduleWithDelay(runnable, delay, period);
    }

    /** Delay and period in ticks. */
    @Override
    public final void scheduleWithDelay(Runnable runnable, long delay, long period) {
        getServer().getScheduler().runTaskTimerAsynchronously(this, runnable, delay, period);
    }

    @Override
    public final void cancelTasks() {
        getServer().getScheduler().cancelTasks(this);
    }

    @Override
    public final boolean isShuttingDown() {
        return shuttingDown.get();
    }

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    @Override
    public final long getUptime() {
        return System.currentTimeMillis() - enabledAt;
    }

    @Override
    public final String getVersion3() {
        return getDescription().getVersion();
    }

    @Override
    public final byte getPlatformType() {
        return 0;
    }

    public static final String[] guardFlags() {
        return guardFlags;
    }

    public static final String[] getTokens() {
        return tokens;
    }

    public static final String[] getGuardStrings() {
        return guardStrings;
    }

    public static final String[] getNames() {
        return names;
    }
}
