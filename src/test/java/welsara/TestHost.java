package welsara;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Test support: a plain in-process host (the Bungee plugin can't be built in-process) around a data
 * folder and a main YAML file. It holds the modules a test creates as the scan does (constructor taking
 * the host, then execute()), is the Environment's host as a plugin is once enabled, and keeps the
 * severe log records (the error reports).
 */
class TestHost implements ServiceRegistry {
    final List<LogRecord> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final File dataFolder;
    private final ConfigBase mainFile;
    private final Map<Class<?>, BaseTask> modules = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Logger logger = Logger.getAnonymousLogger();

    /** mainFile: the main YAML file (null: none, every setting takes its default). */
    TestHost(File dataFolder, File mainFile) {
        Environment.setHandler(this);
        this.dataFolder = dataFolder;
        this.mainFile = mainFile == null ? null : loadConfig(mainFile);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    errors.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** Creates and starts the modules, in this order, as the scan does. */
    TestHost start(BaseTask... tasks) {
        for (BaseTask task : tasks) {
            modules.put(task.getClass(), task);
        }
        for (BaseTask task : tasks) {
            task.execute();
        }
        return this;
    }

    @Override
    public BaseTask getModule(Class type) {
        return modules.get(type);
    }

    @Override
    public ConfigBase getDataStore() {
        return mainFile;
    }

    @Override
    public ConfigBase loadConfig(File file) {
        return new YamlConfigFile(this).loadFile(file);
    }

    @Override
    public CommandSender2[] getSenders() {
        return CommandSender2.EMPTY;
    }

    @Override
    public void logInfo(String message) {
        logger.info(message);
    }

    @Override
    public byte getPlatformType() {
        return 1;
    }

    @Override
    public String getName() {
        return "Test";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public long getUptime() {
        return 0L;
    }

    @Override
    public String getVersion3() {
        return "1";
    }

    /** Stops the modules (their stop hook) and the executor. */
    @Override
    public void unload() {
        for (BaseTask task : modules.values()) {
            task.onTick();
        }
        executor.shutdownNow();
    }

    @Override
    public void runAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void scheduleRepeating(Runnable runnable, long delay, long period) {
    }
}
