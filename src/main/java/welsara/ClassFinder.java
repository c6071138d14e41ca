/*
 * Finds classes by name in a jar file or a class directory, loads them, and builds instances of
 * those that qualify. findClassNames lists names and can reuse one cached result per jar path and
 * package. findSubclasses loads each name and keeps concrete subtypes of a given type.
 * loadAnnotatedInstances then filters those by annotations and a version check against the
 * ServiceRegistry before calling a matching constructor. Load failures go through handleLoadError,
 * whose true result stops the current loop early, and messages and lookup constants come from a
 * static string table filled when the class initializes.
 */
package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

final class ClassFinder {
    /**
     * When true, findClassNames stores its latest result in the three cached fields and returns it
     * for a repeat call with the same jar path and package path.
     */
    private boolean caching;
    /**
     * handleLoadError writes its message only while this is false; the constructor starts it as
     * true.
     */
    private boolean printErrors;
    private boolean debugTiming;
    /**
     * When true, loadAnnotatedInstances no longer requires the InheritedMarker annotation.
     */
    private boolean legacyLookup;
    /**
     * Cache key: the jar path and the slash-separated package path that produced cachedClasses.
     */
    private String cachedJarPath;
    private String cachedPackage;
    private List cachedClasses;
    private final ServiceRegistry context;
    /**
     * Lookup constants and message fragments indexed by position, filled by initStrings during
     * static initialization, which every method relies on.
     */
    private static String[] strings;

    /**
     * Turning caching off also drops the stored list, so a later re-enable starts from a fresh
     * scan instead of an old result.
     */
    public final void setCaching(boolean caching) {
        this.caching = caching;
        if (!caching) {
            this.cachedJarPath = null;
            this.cachedPackage = null;
            this.cachedClasses = null;
        }
    }

    /**
     * Closing the PrintWriter also closes the StringWriter, whose buffer stays readable, so
     * toStackString can still call toString afterwards.
     */
    private static final void writeStackTrace(Throwable throwable, StringWriter out) {
        PrintWriter ps = null;
        try {
            ps = new PrintWriter(out);
            // Walks the cause chain, printing every throwable with its stack trace
            while (throwable != null) {
                ps.println(throwable);
                StackTraceElement[] elements = throwable.getStackTrace();
                for (StackTraceElement element : elements) {
                    // Each stack frame is printed with the strings[19] prefix.
                    ps.println(strings[19] + element);
                }
                throwable = throwable.getCause();
                if (throwable != null) {
                    // The strings[20] separator goes only between a throwable and its cause, not
                    // after the last one.
                    ps.print(strings[20]);
                }
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Returns new instances of concrete subclasses found under packageName in jarLoc, passing
     * paramsArgs to the constructor matching paramTypes. A class is skipped if it has
     * CommandAnnotation, if it lacks InheritedMarker while legacyLookup is false, or if its
     * VersionMarker version differs from the registry's. A class whose construction fails is
     * reported on standard error and left out, so the list can be shorter than the candidates.
     */
    public final List loadAnnotatedInstances(String jarLoc, String packageName, Class instanceOfClass, Class[] paramTypes, Object[] paramsArgs) {
        ServiceRegistry host = this.context;
        boolean skipMarkerCheck = this.legacyLookup;
        long start = System.nanoTime();
        List collectedClasses = this.findSubclasses(jarLoc, packageName, instanceOfClass);
        List instances = new ArrayList();
        Constructor ctor = null;
        Iterator it = collectedClasses.iterator();
        while (it.hasNext()) {
            Class loadedClass = (Class) it.next();
            // Classes carrying a CommandAnnotation are not instantiated here
            Annotation commandAnnotation = loadedClass.getAnnotation(CommandAnnotation.class);
            if (commandAnnotation != null) {
                continue;
            }
            if (!skipMarkerCheck) {
                Annotation inheritedMarker = loadedClass.getAnnotation(InheritedMarker.class);
                if (inheritedMarker == null) {
                    continue;
                }
            }
            VersionMarker versionMarker = (VersionMarker) loadedClass.getAnnotation(VersionMarker.class);
            // The version check applies only when both a marker and a registry exist; an unmarked
            // class or a null registry passes.
            if (versionMarker != null && host != null && versionMarker.version() != host.getVersion()) {
                continue;
            }
            try {
                try {
                    // Declared constructors include non-public ones; setAccessible lets
                    // newInstance call those.
                    ctor = loadedClass.getDeclaredConstructor(paramTypes);
                    if (!Modifier.isPublic(ctor.getModifiers())) {
                        ctor.setAccessible(true);
                    }
                } catch (Throwable t) {
                    // If the declared lookup or setAccessible throws, the public-constructor
                    // lookup is tried; if that also throws, the outer catch reports the class and
                    // moves on.
                    ctor = loadedClass.getConstructor(paramTypes);
                }
                if (ctor == null) {
                    throw new NoSuchMethodException(strings[13] + loadedClass.getName() + strings[14]
                            + Arrays.toString(paramTypes));
                }
                instances.add(ctor.newInstance(paramsArgs));
            } catch (Throwable t) {
                String ctorParams = null;
                if (ctor != null) {
                    ctorParams = Arrays.toString(ctor.getParameterTypes());
                }
                System.err.println(loadedClass.getName() + strings[15] + ctorParams);
                t.printStackTrace();
            }
        }
        // Dividing nanoseconds by 1000 twice gives milliseconds, so 2,500,000 ns becomes 2.5
        // before NumberFormatter formats it.
        if (this.debugTiming) {
            System.out.println(strings[16]
                    + NumberFormatter.format((System.nanoTime() - start) / 1000.0 / 1000.0)
                    + strings[17]);
        }
        return instances;
    }

    /**
     * Scans the code location of instanceOfClass itself with strings[12] as the package, so
     * subtypes are looked for where the base type was loaded from.
     */
    public final List loadInstances(Class instanceOfClass, Class[] paramTypes, Object[] paramsArgs) {
        return this.loadAnnotatedInstances(getClassLocation(instanceOfClass), strings[12], instanceOfClass, paramTypes, paramsArgs);
    }

    /**
     * Recursively adds a name for each file whose name ends in strings[4], prefixed by the package
     * built from the directory path. A subdirectory extends packageName with strings[3], except
     * when packageName equals strings[2], where the directory name alone starts the package. It
     * appends into and returns the same classNames list; a root that cannot be listed leaves the
     * list unchanged.
     */
    public final List collectClassNames(File root, List classNames, String packageName) {
        File[] files = root.listFiles();
        if (files == null) {
            return classNames;
        }
        int length = files.length;
        for (int i = 0; i < length; i++) {
            File file = files[i];
            if (file.isDirectory() && !file.getPath().equals(root.getPath())) {
                String subPackageName;
                if (packageName.equals(strings[2])) {
                    subPackageName = file.getName();
                } else {
                    subPackageName = packageName + strings[3] + file.getName();
                }
                this.collectClassNames(file, classNames, subPackageName);
                continue;
            }
            if (file.getName().endsWith(strings[4])) {
                String fileName = file.getName();
                // Drop the six-character file suffix
                String className = fileName.substring(0, fileName.length() - 6);
                classNames.add(packageName + strings[5] + className);
            }
        }
        return classNames;
    }

    /**
     * Returns true for VirtualMachineError and IOException, which both calling loops take as a
     * signal to stop scanning; any other throwable returns false, so the scan continues with the
     * next name.
     */
    public final boolean handleLoadError(String clazz, Throwable err) {
        if (err instanceof VirtualMachineError || err instanceof IOException) {
            err.printStackTrace();
            return true;
        }
        if (!this.printErrors) {
            System.err.print(strings[18] + clazz);
            System.err.println(toStackString(err));
        }
        return false;
    }

    /**
     * From a jar, keeps entries whose path starts with the slash-separated package path and ends
     * with strings[6], and turns each into a dotted name without its last six characters. A
     * directory is walked whole from the package strings[7], without the package-path filter. An
     * exception while reading ends the scan with the names collected so far, and that partial list
     * is cached as well when caching is on.
     */
    public final List findClassNames(String jarPath, String packageName) {
        long start = System.nanoTime();
        String packagePath = packageName.replace('.', '/');
        // A cache hit needs caching on, a stored list, and both keys equal; the stored list object
        // itself is returned.
        if (this.caching && this.cachedClasses != null && packagePath.equals(this.cachedPackage)
                && jarPath.equals(this.cachedJarPath)) {
            return this.cachedClasses;
        }
        List classes = new ArrayList();
        File file = new File(jarPath);
        JarInputStream stream = null;
        try {
            // Anything that is not a directory is opened as a jar, so a missing path throws here
            // and the result is an empty list.
            if (!file.isDirectory()) {
                stream = new JarInputStream(new FileInputStream(file));
                JarEntry entry;
                while ((entry = stream.getNextJarEntry()) != null) {
                    String name = entry.getName();
                    if (name.startsWith(packagePath) && name.endsWith(strings[6])) {
                        String dotted = name.replace('/', '.');
                        String className = dotted.substring(0, dotted.length() - 6);
                        classes.add(className);
                    }
                }
            } else {
                classes = this.collectClassNames(file, classes, strings[7]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.caching) {
            this.cachedJarPath = jarPath;
            this.cachedPackage = packagePath;
            this.cachedClasses = classes;
        }
        if (this.debugTiming) {
            System.out.println(strings[8]
                    + NumberFormatter.format((System.nanoTime() - start) / 1000.0 / 1000.0)
                    + strings[9]);
        }
        return classes;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 249047200), StringDecoder.decode("", -241278658),
                StringDecoder.decode("", -774170135), StringDecoder.decode("", 1641316691),
                StringDecoder.decode("", -1809001573), StringDecoder.decode("", 922651300),
                StringDecoder.decode("", -2077248024), StringDecoder.decode("", 533727546),
                StringDecoder.decode("", 368657327), StringDecoder.decode("", 1161308771),
                StringDecoder.decode("", 1528144436), StringDecoder.decode("", -339717732),
                StringDecoder.decode("", -403144315), StringDecoder.decode("", 1956652446),
                StringDecoder.decode("", 1708483607), StringDecoder.decode("", -851616454),
                StringDecoder.decode("", 423922457), StringDecoder.decode("", 613191070),
                StringDecoder.decode("", -1419046094), StringDecoder.decode("", 635172562),
                StringDecoder.decode("", -773230730)};
    }

    /**
     * Toggling the fresh false fields turns caching and printErrors on; timing output and legacy
     * lookup start off.
     */
    public ClassFinder(ServiceRegistry context) {
        this.caching ^= true;
        this.printErrors ^= true;
        this.debugTiming = false;
        this.legacyLookup = false;
        this.context = context;
    }

    /**
     * Returns the decoded path of the jar or directory the class was loaded from, taken from its
     * protection domain's code source; a location URL that is not a valid URI becomes an
     * AssertionError naming it.
     */
    public static final String getClassLocation(Class c) {
        URL url = null;
        try {
            ProtectionDomain protectionDomain = c.getProtectionDomain();
            CodeSource codeSource = protectionDomain.getCodeSource();
            url = codeSource.getLocation();
            return url.toURI().getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            throw new AssertionError(strings[0] + url);
        }
    }

    private static final String toStackString(Throwable throwable) {
        StringWriter sw = null;
        String result;
        try {
            sw = new StringWriter();
            writeStackTrace(throwable, sw);
            result = sw.toString();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Loads and initializes each class found in jarLoc under package strings[1]. A failing class
     * is skipped unless handleLoadError asks to stop, which abandons the remaining names.
     */
    public final void loadClasses(String jarLoc) {
        List classNames = this.findClassNames(jarLoc, strings[1]);
        Iterator it = classNames.iterator();
        while (it.hasNext()) {
            String className = (String) it.next();
            try {
                Class.forName(className);
            } catch (Throwable e) {
                if (this.handleLoadError(className, e)) {
                    return;
                }
            }
        }
    }

    /**
     * Class.forName initializes each candidate, so static initializers run even for classes that
     * end up excluded. Only concrete classes assignable to instanceOfClass, other than
     * instanceOfClass itself, are kept, in the order findClassNames listed them.
     */
    public final List findSubclasses(String jarLoc, String packageName, Class instanceOfClass) {
        long start = System.nanoTime();
        List classes = new ArrayList();
        List classNames = this.findClassNames(jarLoc, packageName);
        Iterator it = classNames.iterator();
        while (it.hasNext()) {
            String className = (String) it.next();
            try {
                Class loadedClass = Class.forName(className);
                int modifiers = loadedClass.getModifiers();
                if (instanceOfClass.isAssignableFrom(loadedClass)) {
                    if (!Modifier.isAbstract(modifiers) && !Modifier.isInterface(modifiers)
                            && loadedClass != instanceOfClass) {
                        classes.add(loadedClass);
                    }
                }
            } catch (Throwable e) {
                if (this.handleLoadError(className, e)) {
                    return classes;
                }
            }
        }
        if (this.debugTiming) {
            System.out.println(strings[10]
                    + NumberFormatter.format((System.nanoTime() - start) / 1000.0 / 1000.0) + strings[11]);
        }
        return classes;
    }

    static {
        // Runs during class initialization, before any method can index the strings table.
        initStrings();
    }
}
