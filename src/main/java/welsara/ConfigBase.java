package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.List;

/**
 * A YAML file with path-keyed getters, set, load/save/reload and a slot for the last I/O error. Where
 * the two subclasses override different names for one member, each name here falls back to the other.
 */
abstract class ConfigBase {
    protected final ServiceRegistry plugin;
    private File file;
    private Throwable error;
    private String name;

    protected ConfigBase(ServiceRegistry plugin) {
        this.plugin = plugin;
    }

    public abstract Object get(String path);

    public abstract String getString(String path, String def);

    public abstract boolean getBoolean(String path, boolean def);

    public abstract boolean getBoolean(String path);

    public abstract int getInt(String path, int def);

    public abstract long getLong(String path, long def);

    public abstract List getStringList(String path);

    public abstract Collection getKeys(boolean deep);

    public abstract ConfigSection getSection(String path);

    public abstract ConfigBase set(String path, Object value);

    public abstract ConfigBase save();

    public abstract ConfigBase reload();

    public abstract ConfigBase loadFile(File file);

    public ConfigBase saveTo(File file) {
        return save(file);
    }

    public ConfigBase save(File file) {
        return saveTo(file);
    }

    public ConfigBase loadStream(InputStream in) {
        return load(in);
    }

    public ConfigBase load(InputStream in) {
        return loadStream(in);
    }

    public ConfigBase load() {
        return loadFile(getFile());
    }

    public boolean contains(String path) {
        return isSet(path);
    }

    public boolean isSet(String path) {
        return contains(path);
    }

    public boolean has(String path) {
        return contains(path);
    }

    /** Writes the file again (the messages sync calls it after writing the defaults back). */
    public void duplicate() {
        save();
        rethrowError();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getDirectory() {
        return file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    /** Throws the error of the last load or save, if there was one. */
    public void rethrowError() {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error != null) {
            throw new IllegalStateException(error);
        }
    }

    protected void writeFile(File file, String text) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException(dir.getAbsolutePath());
        }
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return name != null ? name : String.valueOf(file);
    }

    /** A bundled resource file (a directory is no resource file). */
    private static InputStream openResource(String name) throws IOException {
        URL url = ConfigBase.class.getClassLoader().getResource(name);
        if (url == null || url.getPath().endsWith("/")) {
            throw new FileNotFoundException(name);
        }
        return url.openStream();
    }

    /** The text of a resource bundled in the plugin jar. */
    public static String readResource(String name) throws IOException {
        try (InputStream in = openResource(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Copies a bundled resource into the data folder, unless it is there already and replace is false. */
    public static void extractResource(File dataFolder, String name, boolean replace) {
        dataFolder.mkdirs();
        File target = new File(dataFolder, name);
        if (target.exists() && !replace) {
            return;
        }
        try (InputStream in = openResource(name)) {
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException(dir.getAbsolutePath());
            }
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
