package welsara;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import stubs.server.ServerRunner;
import stubs.server.StandInServer;

/**
 * Test support: runs a static method of a test class in a class loader of its own, where the plugin
 * classes come from a jar made of target/classes (the module scan reads the jar the classes come from)
 * and the stand-in Bukkit server is its own (Bukkit holds one server per loader). The method then
 * starts that server in-process with {@link #start(Path)} and reaches the plugin's modules directly.
 */
final class IsolatedServer {
    private IsolatedServer() {
    }

    /** Calls {@code owner.method(Path dir)} in a fresh loader; rethrows what it throws. */
    static void run(Class<?> owner, String method, Path dir) throws Throwable {
        Path jar = dir.resolve("welsara.jar");
        Path classes = Paths.get("target", "classes").toAbsolutePath();
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, out);
                out.closeEntry();
            }
        }
        List<URL> urls = new ArrayList<>();
        urls.add(jar.toUri().toURL());
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
            if (!Paths.get(entry).toAbsolutePath().equals(classes)) {
                urls.add(Paths.get(entry).toUri().toURL());
            }
        }
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            thread.setContextClassLoader(loader);
            Method body = loader.loadClass(owner.getName()).getDeclaredMethod(method, Path.class);
            body.setAccessible(true);
            body.invoke(null, dir);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } finally {
            thread.setContextClassLoader(before);
        }
    }

    /** Starts the stand-in server with the plugin jar of {@link #run}; call only inside that loader. */
    static StandInServer start(Path dir) throws Exception {
        return ServerRunner.start(dir.resolve("welsara.jar").toFile(), dir.resolve("plugins").toFile());
    }
}
