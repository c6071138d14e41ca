package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

/**
 * The host plugin as the modules see it (BungeePlugin, BukkitPlugin). Where its implementors name a member
 * differently, each name is a default method reaching the other, so an implementor overrides one of them.
 */
interface ServiceRegistry {
    BaseTask[] EMPTY_MODULES = new BaseTask[0];

    String getName();

    Logger getLogger();

    File getDataFolder();

    ExecutorService getExecutor();

    boolean isEnabled();

    boolean isLoaded();

    long getUptime();

    String getVersion3();

    void unload();

    void runAsync(Runnable runnable);

    void scheduleRepeating(Runnable runnable, long delay, long period);

    /** 0 on Bukkit, 1 on Bungee. */
    default byte getPlatformType() {
        return getLevel();
    }

    default byte getLevel() {
        return getPlatformType();
    }

    default boolean isShuttingDown() {
        return isActive();
    }

    default boolean isActive() {
        return isShuttingDown();
    }

    default void load() {
        disable();
    }

    default void disable() {
        load();
    }

    default ConfigBase getDataStore() {
        return getConfig();
    }

    default ConfigBase getConfig() {
        return getDataStore();
    }

    default ConfigBase loadDataStore(File file) {
        return loadConfig(file);
    }

    default ConfigBase loadConfig(File file) {
        return loadDataStore(file);
    }

    default void saveResource(String resourceName) {
        broadcast(resourceName);
    }

    default void broadcast(String message) {
        saveResource(message);
    }

    default ClassFinder getMessageHandler() {
        return getDefaultEntry();
    }

    default ClassFinder getDefaultEntry() {
        return getMessageHandler();
    }

    default BaseTask[] createModules() {
        return getCommands2();
    }

    default BaseTask[] getCommands2() {
        return createModules();
    }

    default BaseTask[] getModules() {
        return getCommands();
    }

    default BaseTask[] getCommands() {
        return getModules();
    }

    default BaseTask getModule(Class type) {
        return findCommand(type);
    }

    default BaseTask findCommand(Class type) {
        return getModule(type);
    }

    default boolean registerModule(BaseTask task) {
        return accepts(task);
    }

    default boolean accepts(BaseTask task) {
        return registerModule(task);
    }

    default CommandHandler getConfigProvider() {
        return getConsole();
    }

    default CommandHandler getConsole() {
        return getConfigProvider();
    }

    default void setConfigProvider(CommandHandler handler) {
        setConsole(handler);
    }

    default void setConsole(CommandHandler handler) {
        setConfigProvider(handler);
    }

    default void setDbProvider(CounterCommand provider) {
        setHandler(provider);
    }

    default void setHandler(CounterCommand provider) {
        setDbProvider(provider);
    }

    default int getMaxRetries() {
        return getMaxPlayers();
    }

    default int getMaxPlayers() {
        return getMaxRetries();
    }

    default CommandSender2[] getSenders() {
        return getEntries();
    }

    default CommandSender2[] getEntries() {
        return getSenders();
    }

    default CommandSender2 getConsole2() {
        return getConsoleSender();
    }

    default CommandSender2 getConsoleSender() {
        return getConsole2();
    }

    default CommandSender2 getSession(Object raw) {
        return findEntry(raw);
    }

    default CommandSender2 findEntry(Object raw) {
        return getSession(raw);
    }

    default CommandSender2 removeSession(Object raw) {
        return lookupEntry(raw);
    }

    default CommandSender2 lookupEntry(Object raw) {
        return removeSession(raw);
    }

    default Map getSessions() {
        return getProperties();
    }

    default Map getProperties() {
        return getSessions();
    }

    default void logInfo(String message) {
        logWarning(message);
    }

    default void logWarning(String message) {
        logInfo(message);
    }

    default void registerListeners(Marker2[] listeners) {
        registerCommands(listeners);
    }

    default void registerCommands(Marker2[] listeners) {
        registerListeners(listeners);
    }

    default void unregisterListeners2(Marker2[] listeners) {
        unregisterCommands(listeners);
    }

    default void unregisterCommands(Marker2[] listeners) {
        unregisterListeners2(listeners);
    }

    default boolean registerClass(String path, Marker2[] listeners) {
        return dispatchCommand(path, listeners);
    }

    default boolean dispatchCommand(String path, Marker2[] listeners) {
        return registerClass(path, listeners);
    }

    default void unregisterAll() {
        stopTasks();
    }

    default void stopTasks() {
        unregisterAll();
    }

    default void cancelTasks() {
        shutdown();
    }

    default void shutdown() {
        cancelTasks();
    }

    default void execute(Runnable runnable) {
        runSync(runnable);
    }

    default void runSync(Runnable runnable) {
        execute(runnable);
    }

    default void executeAsync(Runnable runnable) {
        execute(runnable);
    }

    default void executeAfter(Runnable runnable, long delay) {
        runLater(runnable, delay);
    }

    default void runLater(Runnable runnable, long delay) {
        executeAfter(runnable, delay);
    }

    default void scheduleAfter(Runnable runnable, long delay) {
        scheduleDelayed(runnable, delay);
    }

    default void scheduleDelayed(Runnable runnable, long delay) {
        scheduleAfter(runnable, delay);
    }

    default void scheduleWithDelay(Runnable runnable, long delay, long period) {
        scheduleAtFixedRate(runnable, delay, period);
    }

    default void scheduleAtFixedRate(Runnable runnable, long delay, long period) {
        scheduleWithDelay(runnable, delay, period);
    }

    default <T> T getService(Class<T> type) {
        return (T) getModule(type);
    }

    default <T> T get(Class<T> type) {
        return (T) getModule(type);
    }

    default int getVersion() {
        return getPlatformType();
    }

    default int getPlatform() {
        return getPlatformType();
    }

    default int kind() {
        return getPlatformType();
    }

    default int getType() {
        return getPlatformType();
    }

    default boolean isRunning() {
        return isEnabled();
    }

    default boolean isStopping() {
        return isShuttingDown();
    }

    /** The main YAML file, read again (reload). */
    default ConfigBase getValues() {
        return getDataStore().load();
    }

    default CommandSender2[] getPlayers() {
        return getSenders();
    }

    default CommandSender2[] getOnlinePlayers() {
        return getSenders();
    }

    default CommandSender2 getSender(Object raw) {
        return getSession(raw);
    }

    default CommandSender2 toSender(Object raw) {
        return getSession(raw);
    }

    default CommandSender2 toCommandSender(Object raw) {
        return getSession(raw);
    }

    default CommandSender2 wrap(Object raw) {
        return getSession(raw);
    }

    default CommandSender2 wrapPlayer(Object raw) {
        return getSession(raw);
    }

    default CommandSender2 asSender(Object raw) {
        return getSession(raw);
    }

    default void register(Marker2 listener) {
        registerListeners(new Marker2[]{listener});
    }

    default void register(Marker2[] listeners) {
        registerListeners(listeners);
    }

    default void register(CommandHandler handler) {
        setConfigProvider(handler);
    }

    default void unregister(Marker2 listener) {
        unregisterListeners2(new Marker2[]{listener});
    }

    default void unregister(Marker2[] listeners) {
        unregisterListeners2(listeners);
    }

    default void registerEvents(Marker2[] listeners) {
        registerListeners(listeners);
    }

    default void schedule(Marker2[] listeners) {
        registerListeners(listeners);
    }

    default boolean schedule(String path, Marker2[] listeners) {
        return registerClass(path, listeners);
    }

    default void cleanup() {
        unregisterAll();
    }

    default void flush() {
        unregisterAll();
    }

    default void runTask(Runnable runnable) {
        execute(runnable);
    }

    default void sendMessages(CommandSender2 sender, String[] messages) {
        for (String message : messages) {
            sender.sendMessage(message);
        }
    }
}
