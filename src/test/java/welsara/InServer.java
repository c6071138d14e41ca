package welsara;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import stubs.server.ServerRunner;
import stubs.server.StandInServer;

/**
 * Test support: runs each test method inside one stand-in Bukkit server of this JVM, with the plugin
 * loaded from a jar made of target/classes as the server loads it (ClassFinder's scan reads jars; a
 * class directory gives it no class names). The test class, the plugin and the stand-ins are loaded
 * by a loader of their own, so the test's code and the plugin's are the same classes.
 */
final class InServer implements InvocationInterceptor {
    private static ClassLoader loader;
    // in the loader of the plugin:
    private static StandInServer server;
    private static final List<String> output = new ArrayList<>();

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
            ExtensionContext extension) throws Throwable {
        invocation.skip();
        Class<?> own = Class.forName(context.getExecutable().getDeclaringClass().getName(), true, loader());
        Method method = own.getDeclaredMethod(context.getExecutable().getName());
        method.setAccessible(true);
        var constructor = own.getDeclaredConstructor();
        constructor.setAccessible(true);
        try {
            method.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static synchronized ClassLoader loader() throws Exception {
        if (loader == null) {
            Path dir = Files.createTempDirectory("inserver");
            Path jar = dir.resolve("welsara.jar");
            Path classes = Paths.get("target", "classes");
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                    Files.copy(file, out);
                    out.closeEntry();
                }
            }
            List<URL> urls = new ArrayList<>(List.of(jar.toUri().toURL()));
            for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
                if (!Paths.get(entry).toAbsolutePath().equals(classes.toAbsolutePath())) {
                    urls.add(Paths.get(entry).toUri().toURL());
                }
            }
            ClassLoader junit = InServer.class.getClassLoader();
            ClassLoader shared = new ClassLoader(ClassLoader.getPlatformClassLoader()) {
                @Override
                protected Class<?> findClass(String name) throws ClassNotFoundException {
                    if (name.startsWith("org.junit.") || name.startsWith("org.opentest4j.")) {
                        return junit.loadClass(name);
                    }
                    throw new ClassNotFoundException(name);
                }
            };
            loader = new URLClassLoader(urls.toArray(new URL[0]), shared);
        }
        return loader;
    }

    // ---- used by the tests (in the plugin's loader)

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
            Path dir = Files.createTempDirectory("inserver");
            File jar = Paths.get(((URLClassLoader) InServer.class.getClassLoader()).getURLs()[0].toURI()).toFile();
            server = ServerRunner.start(jar, dir.resolve("plugins").toFile());
        }
        return (BukkitPlugin) server.getPluginManager().getPlugin("welsara");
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
        return ((GuardState) plugin().get(GuardState.class)).create();
    }
}
