package welsara;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

/**
 * Test support: runs a stand-in host of stubs/ (the proxy or the Bukkit server) in a JVM of its own,
 * with the plugin jar made from target/classes, feeds it input lines and hands back what it printed.
 * The plugin classes stay off that JVM's class path, as in a real host.
 */
final class HostRun {
    static final String PROXY = "stubs.proxy.ProxyRunner";
    static final String SERVER = "stubs.server.ServerRunner";

    private HostRun() {
    }

    /** Runs the host with the plugin folder dir/plugins; the same dir keeps its data between runs. */
    static String run(String host, Path dir, String... lines) throws IOException, InterruptedException {
        Path jar = dir.resolve("welsara.jar");
        buildJar(jar);
        List<String> path = new ArrayList<>();
        Path own = Paths.get("target").toAbsolutePath();
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
            if (!Paths.get(entry).toAbsolutePath().startsWith(own)) {
                path.add(entry);
            }
        }
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", String.join(File.pathSeparator, path), host, jar.toString(), dir.resolve("plugins").toString())
                .redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        byte[] out = process.getInputStream().readAllBytes();
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    /** The plugin jar: the classes of target/classes. */
    static void buildJar(Path jar) throws IOException {
        Path classes = Paths.get("target", "classes");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, out);
                out.closeEntry();
            }
        }
    }
}
