package welsara;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import stubs.server.ServerRunner;
import stubs.server.StandInServer;

/**
 * Test support: runs each test method in a class loader of its own with the stand-in Bukkit server of
 * stubs/ (Bukkit holds one server per loader), the plugin loaded from a jar made of target/classes as the
 * server loads it (ClassFinder's scan reads jars; a class directory gives it no class names). The test
 * classes are loaded by that loader too, so the test's code and the plugin's are the same classes. JUnit
 * and the SQLite driver stay this JVM's: one copy of the SQLite library for all loaders, as copies of it
 * in one process don't see each other's file locks.
 * InServer: one loader and one server for the whole JVM (plugin() starts it). InServer.Own: a new loader
 * for each test method, which starts its own server (start).
 */
class InServer implements InvocationInterceptor {
    private static ClassLoader loader;
    private static Path jar;
    // in the loader of the plugin:
    private static StandInServer server;
    private static final List<String> output = new ArrayList<>();

    /** A new loader for each test method. */
    static final class Own extends InServer {
    }

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
            ExtensionContext extension) throws Throwable {
        invocation.skip();
        ClassLoader loader = this instanceof Own ? newLoader() : shared();
        Class<?> own = Class.forName(context.getExecutable().getDeclaringClass().getName(), true, loader);
        Method method = own.getDeclaredMethod(context.getExecutable().getName(), context.getExecutable().getParameterTypes());
        method.setAccessible(true);
        var constructor = own.getDeclaredConstructor();
        constructor.setAccessible(true);
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            method.invoke(constructor.newInstance(), context.getArguments().toArray());
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } finally {
            thread.setContextClassLoader(before);
            if (loader != InServer.loader) {
                ((URLClassLoader) loader).close();
            }
        }
    }

    private static synchronized ClassLoader shared() throws Exception {
        if (loader == null) {
            loader = newLoader();
        }
        return loader;
    }

    /** A loader of its own: the plugin jar first, then this class path but target/classes; JUnit and SQLite this loader's. */
    static synchronized URLClassLoader newLoader() throws Exception {
        Path classes = Paths.get("target", "classes").toAbsolutePath();
        if (jar == null) {
            jar = Files.createTempDirectory("inserver").resolve("welsara.jar");
            HostRun.buildJar(jar);
        }
        List<URL> urls = new ArrayList<>(List.of(jar.toUri().toURL()));
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
            if (!Paths.get(entry).toAbsolutePath().equals(classes)) {
                urls.add(Paths.get(entry).toUri().toURL());
            }
        }
        ClassLoader junit = InServer.class.getClassLoader();
        return new URLClassLoader(urls.toArray(new URL[0]), new ClassLoader(ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.startsWith("org.junit.") || name.startsWith("org.opentest4j.") || name.startsWith("org.sqlite.")) {
                    return junit.loadClass(name);
                }
                throw new ClassNotFoundException(name);
            }
        });
    }

    // ---- used by the tests (in the plugin's loader)

    /** Starts a server of this loader with the plugins folder dir/plugins (InServer.Own: one per test). */
    static StandInServer start(Path dir) throws Exception {
        File jar = Paths.get(((URLClassLoader) InServer.class.getClassLoader()).getURLs()[0].toURI()).toFile();
        return ServerRunner.start(jar, dir.resolve("plugins").toFile());
    }

    /** The enabled plugin; the first call starts the server (its folders in a new temporary directory). */
    static synchronized BukkitPlugin plugin() throws Exception {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                private final ByteArrayOutputStream line = new ByteArrayOutputStream();

                @Override
                public void write(int b) {
                    out.write(b);
                    if (b != '\n') {
                        line.write(b);
                        return;
                    }
                    synchronized (output) {
                        output.add(line.toString());
                    }
                    line.reset();
                }
            }, true));
            server = start(Files.createTempDirectory("inserver"));
        }
        return (BukkitPlugin) server.getPluginManager().getPlugin("welsara");
    }

    /** Sets the settings from YAML text (written to dir/settings.yml), as the main file would. */
    static void settings(ServiceRegistry host, Path dir, String yaml) throws Exception {
        Path file = dir.resolve("settings.yml");
        Files.writeString(file, yaml, StandardCharsets.UTF_8);
        ((ConfigHolder) host.getModule(ConfigHolder.class)).setValue(new CommandSettings(host, new BukkitYamlConfigFile(host).loadFile(file.toFile())));
    }

    /** A stand-in server input line (join, quit, perm, group... see ServerRunner). */
    static void input(String line) throws Exception {
        plugin();
        ServerRunner.handle(server, line);
    }

    /** The plugin's sender for an online player, or for the console when name is null. */
    static CommandSender2 sender(String name) throws Exception {
        BukkitPlugin plugin = plugin();
        return plugin.getSession(name == null ? server.getConsoleSender() : server.getPlayer(name));
    }

    /** The command of this class among those the scan created. */
    static <T extends BaseCommand> T command(Class<T> type) throws Exception {
        for (Object command : plugin().getConfigProvider().getCommands()) {
            if (type.isInstance(command)) {
                return type.cast(command);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not created by the scan");
    }

    /** Runs the command as CommandDispatcher runs an async one (every label is hidden, so ""): a DelayedTask on the executor. */
    static void dispatch(Class<? extends BaseCommand> type, String name, String... args) throws Exception {
        plugin().runAsync(new DelayedTask(sender(name), args, command(type), ""));
    }

    /** The console's replies to the command, once they stop coming (at least one). */
    static List<String> replies(Class<? extends BaseCommand> type, String... args) throws Exception {
        int from = output().size();
        dispatch(type, null, args);
        if (!await(() -> !messages(null, from).isEmpty())) {
            throw new AssertionError("no reply");
        }
        int size;
        do {
            size = messages(null, from).size();
            Thread.sleep(300);
        } while (size != messages(null, from).size());
        return messages(null, from);
    }

    /** The lines the server printed since the start (messages, kicks...). */
    static List<String> output() {
        synchronized (output) {
            return new ArrayList<>(output);
        }
    }

    /** The messages sent to a player (the console: null) from the output line with this index on. */
    static List<String> messages(String name, int from) {
        String start = "[message to " + (name == null ? "console" : name) + "] ";
        List<String> lines = output();
        List<String> found = new ArrayList<>();
        for (String line : lines.subList(from, lines.size())) {
            if (line.startsWith(start)) {
                found.add(line.substring(start.length()));
            }
        }
        return found;
    }

    /**
     * Whether a message sent is this message of Messages2, whatever its text: BaseCommand.dispatch puts
     * "/label" (here "/") for the hidden placeholder of a CommandException's message.
     */
    static boolean is(String sent, Object message) {
        return sent.replace("/", "").equals(String.valueOf(message).replace("/", ""));
    }

    /** The lines printed that start with this text. */
    static long count(String start) {
        return output().stream().filter(line -> line.startsWith(start)).count();
    }

    /** Waits up to 10 s for the condition. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** A session of the plugin's database. */
    static Callback session() throws Exception {
        return plugin().get(GuardState.class).create();
    }
}
