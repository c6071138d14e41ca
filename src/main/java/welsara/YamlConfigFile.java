/*
 * Wraps a BungeeCord YAML Configuration tree behind the ConfigBase interface. loadFile makes sure
 * the file and its parent directories exist, then hands a FileInputStream to loadStream.
 * loadStream resets the tree through reload and parses the stream as UTF-8, and load does the same
 * for the file that getFile returns. The getters, getSection and set read or change the in-memory
 * tree held in config, while save and saveTo dump that tree to text with the YAML provider and
 * pass it to writeFile. Load and save failures are stored with setError rather than thrown. Every
 * public method first checks PluginRegistry.getPlugins() and the static disabled flag, and returns
 * a fixed fallback unless the registry yields null and disabled is false; config starts null, so a
 * load method must run before any getter.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * Final ConfigBase subclass that uses the inherited getFile, setFile, writeFile, setError and
 * plugin members; the instance itself only holds the parsed tree in config.
 */
@VersionMarker(version = 1)
final class YamlConfigFile extends ConfigBase {
    
    // Parsed YAML tree backing this file
    private Configuration config;
    /**
     * Five strings filled once by initMessages. Indexes 0 and 1 wrap the key in the severe log
     * line of getString, and 2 and 3 start the IOException messages that loadFile builds when
     * directory or file creation fails. Index 4 is the YAML text that reload parses into a fresh
     * tree.
     */
    private static java.lang.String[] messages;
    /**
     * Shared mode value read at the top of several methods and by the constructor. Zero skips
     * their switch. A value matched by a case sends control into branches that do not return the
     * normal result, and a value with no case leaves the labeled block and continues the same way
     * as zero.
     */
    protected static int state;
    /**
     * When true, each method returns its fallback without touching config, and initMessages leaves
     * messages unset. Each method copies the flag into a local once, so a change made while a call
     * is running does not affect that call.
     */
    protected static boolean disabled;
    
    static {
        // Runs once when the class initializes; disabled has no initializer and is still false
        // here, so messages is filled before any instance method can index into it.
        initMessages();
    }
    
    /**
     * Builds the messages table unless disabled is set; the method has no other effect.
     */
    private static final void initMessages() {
        boolean disabled = YamlConfigFile.disabled;
        if (!disabled) {
            // Each entry is produced by StringCipher.decrypt from a string argument and an int
            // key. getString, loadFile and reload rely on the array position of each entry, so
            // reordering the entries changes which text each of them uses.
            YamlConfigFile.messages = new java.lang.String[] { StringCipher.decrypt("", -1657866901), StringCipher.decrypt("", 1558158607), StringCipher.decrypt("", 832988724), StringCipher.decrypt("", -922807484), StringCipher.decrypt("", 1518511149) };
            if (!disabled) {
                return;
            }
        }
    }
    
    /**
     * Tells whether the key has a non-null value in the loaded tree. It fetches the value with
     * config.get and calls getClass on it purely as a null test. A null value makes that call
     * throw NullPointerException, which is caught and turned into false, while any other value
     * leads to true. A key whose lookup yields null therefore counts the same as a missing one.
     */
    @Override
    public final boolean contains(final java.lang.String s) {
        // The tree is consulted only when the registry lookup returns null; a non-null array sends
        // the method straight to its false fallback.
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            // Snapshot of the shared mode value; zero skips the switch and goes straight to the
            // lookup.
            int state = YamlConfigFile.state;
            if (!disabled) {
                l1: {
                    if (state != 0) {
                        if (!disabled && !disabled) {
                            // Cases 1 and 2 lead into loops that keep running while disabled is
                            // false, so they do not reach the lookup.
                            switch (state) {
                                case 0:
                                    while (!disabled) {
                                        int i = 1;
                                        if (disabled) {
                                            return false;
                                        }
                                    }
                                    return false;
                                case 1:
                                    break;
                                case 2:
                                    if (!disabled) {
                                        int i = 2;
                                        if (!disabled) {
                                            break;
                                        }
                                    }
                                    return false;
                                // Any state value without a case breaks out of block l1 and falls
                                // through to the lookup, the same as state zero.
                                default:
                                    break l1;
                            }
                            while (!disabled) {
                                int i = 2;
                                if (disabled) {
                                    return false;
                                }
                            }
                        }
                        return false;
                    }
                }
                if (!disabled && !disabled) {
                    // Reads the raw value for the key; config must already hold a tree from one of
                    // the load methods, because this call is outside the try below.
                    final Object value = this.config.get(s);
                    try {
                        // The result of getClass is discarded; the call exists only so that a null
                        // value raises NullPointerException and diverts control to the catch.
                        value.getClass();
                    }
                    catch (final NullPointerException ex) {
                        // plugins was already found to be null above, so this test holds and the
                        // catch always ends in false.
                        if (plugins == null) {
                            if (!disabled) {
                                return false;
                            }
                            return false;
                        }
                    }
                    if (!disabled) {
                        // Reached only when value is non-null, so true means the key resolves to
                        // an actual value.
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the raw object stored under the key. It returns null as the fallback when the
     * registry returns an array or disabled is set, so callers cannot tell that fallback apart
     * from a null stored value.
     */
    @Override
    public final Object get(final java.lang.String s) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return null;
        }
        // Goes straight to the tree with no null check of config, so calling this before any load
        // method throws NullPointerException.
        return this.config.get(s);
    }
    
    /**
     * Returns the string under the key, with s2 as the default supplied to the tree lookup. A
     * ClassCastException from that lookup is not swallowed. It is logged as severe with the key
     * embedded, then rethrown to the caller when state is zero or has no case; the guard fallback
     * is null.
     */
    @Override
    public final java.lang.String getString(final java.lang.String s, final java.lang.String s2) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled) {
                try {
                    if (disabled) {
                        return null;
                    }
                    // The default s2 is handed to the tree, so the tree decides when to use it;
                    // this method adds no default of its own.
                    return this.config.getString(s, s2);
                }
                catch (final ClassCastException ex) {
                    if (!disabled && !disabled) {
                        // The log text is messages[0], then the key, then messages[1]. It is
                        // written through the plugin logger at severe level before any rethrow, so
                        // the key is recorded even when the caller handles the exception.
                        plugin.getLogger().severe(YamlConfigFile.messages[0] + s + YamlConfigFile.messages[1]);
                        if (!disabled && !disabled) {
                            l1: {
                                if (state != 0) {
                                    if (!disabled && !disabled) {
                                        l2: {
                                            int i;
                                            switch (state) {
                                                case 0:
                                                    if (!disabled) {
                                                        int i1 = 4;
                                                        if (!disabled) {
                                                            break l2;
                                                        }
                                                    }
                                                    return null;
                                                case 1:
                                                    break l2;
                                                case 2:
                                                    i = 0;
                                                    break;
                                                case 3:
                                                    i = 1;
                                                    break;
                                                case 4:
                                                    if (!disabled) {
                                                        int i1 = 2;
                                                        if (!disabled) {
                                                            i = 1;
                                                            break;
                                                        }
                                                    }
                                                    return null;
                                                // A state value with no case leaves block l1 and
                                                // reaches the rethrow below.
                                                default:
                                                    break l1;
                                            }
                                            while (true) {
                                                if (i != 0) {
                                                    if (!disabled) {
                                                        int i1 = 0;
                                                        if (!disabled) {
                                                            i = 0;
                                                            continue;
                                                        }
                                                    }
                                                    return null;
                                                }
                                                if (disabled) {
                                                    return null;
                                                }
                                                int i1 = 0;
                                                if (disabled) {
                                                    break;
                                                }
                                                i = 1;
                                            }
                                            return null;
                                        }
                                        while (!disabled) {
                                            int i = 0;
                                            if (disabled) {
                                                return null;
                                            }
                                        }
                                    }
                                    return null;
                                }
                            }
                            // State zero also lands here, so the usual outcome of a type mismatch
                            // is the log line followed by the same exception object reaching the
                            // caller.
                            if (!disabled) {
                                throw ex;
                            }
                            return null;
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }
    
    /**
     * Writes the tree to whatever getFile returns and passes the result of saveTo straight back.
     * That result is this both on success and after a recorded failure; null comes only from the
     * guard here or in saveTo.
     */
    @Override
    public final ConfigBase save() {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return null;
        }
        // Goes through saveTo, so error clearing, serialization and error capture behave the same
        // for both entry points.
        return this.saveTo(this.getFile());
    }
    
    /**
     * Replaces the tree with one parsed from the fixed YAML text in messages[4] and discards
     * whatever config held; it does not read the file. loadStream calls it first, so every stream
     * load starts from that tree. Returns this, or null from the guard.
     */
    @Override
    public final ConfigBase reload() {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled) {
                l1: {
                    if (state != 0) {
                        if (!disabled && !disabled) {
                            int i;
                            switch (state) {
                                case 0:
                                    i = 0;
                                    break;
                                case 1:
                                    if (!disabled) {
                                        int i1 = 1;
                                        if (!disabled) {
                                            i = 0;
                                            break;
                                        }
                                    }
                                    return null;
                                case 2:
                                    i = 1;
                                    break;
                                // A state value with no case exits block l1 and reaches the parse
                                // below, like state zero. Cases 0 to 2 enter the loop, which keeps
                                // switching i between 0 and 1 while disabled is false.
                                default:
                                    break l1;
                            }
                            while (true) {
                                if (i != 0) {
                                    if (!disabled) {
                                        int i1 = 2;
                                        if (!disabled) {
                                            i = 0;
                                            continue;
                                        }
                                    }
                                    return null;
                                }
                                if (disabled) {
                                    return null;
                                }
                                int i1 = 0;
                                if (disabled) {
                                    break;
                                }
                                i = 1;
                            }
                            return null;
                        }
                        return null;
                    }
                }
                if (!disabled && !disabled) {
                    // ConfigurationProvider.load with a String argument parses that text as YAML
                    // rather than opening a file. Nothing is caught here, so a parse failure
                    // reaches the caller; when the caller is loadStream, its catch stores the
                    // failure with setError.
                    this.config = this.getProvider().load(YamlConfigFile.messages[4]);
                    if (!disabled && !disabled) {
                        return this;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the YAML provider that reload, saveTo and loadStream use for parsing and dumping. It
     * is looked up again on each call rather than stored in a field, and null is the guard
     * fallback.
     */
    public final ConfigurationProvider getProvider() {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return null;
        }
        return ConfigurationProvider.getProvider(YamlConfiguration.class);
    }
    
    /**
     * Boolean lookup with the caller's default b; the guard fallback is false whatever b is.
     */
    @Override
    public final boolean getBoolean(final java.lang.String s, final boolean b) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return false;
        }
        // Delegates directly, so, like the other simple getters, it needs config to be loaded
        // first.
        return this.config.getBoolean(s, b);
    }
    
    /**
     * Integer lookup with default n. When the guard fails, the result is a fixed constant rather
     * than n, so callers cannot count on getting their own default back in that case.
     */
    @Override
    public final int getInt(final java.lang.String s, final int n) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return 1662226433;
        }
        return this.config.getInt(s, n);
    }
    
    /**
     * Long lookup with default n. As with getInt, a failed guard yields a fixed constant rather
     * than the caller's default.
     */
    @Override
    public final long getLong(final java.lang.String s, final long n) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return -1932923168775588507L;
        }
        return this.config.getLong(s, n);
    }
    
    /**
     * Boolean lookup without a caller default, so the tree chooses the value for a missing key;
     * the guard fallback is false.
     */
    @Override
    public final boolean getBoolean(final java.lang.String s) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return false;
        }
        return this.config.getBoolean(s);
    }
    
    /**
     * Dumps the current tree to text and hands it to writeFile. The error slot is cleared first,
     * then the provider serializes config into a StringWriter. writeFile is called only after that
     * succeeds, so a serialization failure leaves the file untouched by this call. Any exception
     * from either step is stored with setError and not thrown, and the method still returns this,
     * so callers must check the stored error to learn whether the write worked.
     */
    @Override
    public final ConfigBase saveTo(final File file) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled && !disabled) {
                // Clearing the error before the state switch and the write means an error left by
                // an earlier load or save does not survive a successful save.
                this.setError((Throwable) null);
                if (!disabled) {
                    l1: {
                        if (state != 0) {
                            if (!disabled && !disabled) {
                                l2: {
                                    l3: {
                                        l4: {
                                            l5: {
                                                l6: {
                                                    l7: {
                                                        l8: {
                                                            switch (state) {
                                                                case 0:
                                                                    if (!disabled) {
                                                                        int i = 1;
                                                                        if (!disabled) {
                                                                            break l5;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 1:
                                                                    break l7;
                                                                case 2:
                                                                    break l5;
                                                                case 3:
                                                                    break l6;
                                                                case 4:
                                                                    break;
                                                                case 5:
                                                                    break l4;
                                                                case 6:
                                                                    break l3;
                                                                case 7:
                                                                    if (!disabled) {
                                                                        int i = 10;
                                                                        if (!disabled) {
                                                                            break l7;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 8:
                                                                    break l2;
                                                                case 9:
                                                                    if (!disabled) {
                                                                        int i = 2;
                                                                        if (!disabled) {
                                                                            break;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 10:
                                                                    break l8;
                                                                // A state value with no case exits block l1 and goes
                                                                // on to the write, the same as zero; the numbered
                                                                // cases route through the labeled blocks into loops
                                                                // or null returns instead.
                                                                default:
                                                                    break l1;
                                                            }
                                                            if (disabled) {
                                                                return null;
                                                            }
                                                            int i = 9;
                                                            if (disabled) {
                                                                return null;
                                                            }
                                                        }
                                                        if (!disabled) {
                                                            int i = 2;
                                                            if (!disabled) {
                                                                break l5;
                                                            }
                                                        }
                                                        return null;
                                                    }
                                                    if (disabled) {
                                                        return null;
                                                    }
                                                    int i = 7;
                                                    if (disabled) {
                                                        return null;
                                                    }
                                                }
                                                while (!disabled) {
                                                    int i = 1;
                                                    if (disabled) {
                                                        return null;
                                                    }
                                                }
                                                return null;
                                            }
                                            if (disabled) {
                                                return null;
                                            }
                                            int i = 1;
                                            if (disabled) {
                                                return null;
                                            }
                                        }
                                        if (disabled) {
                                            return null;
                                        }
                                        int i = 0;
                                        if (disabled) {
                                            return null;
                                        }
                                    }
                                    if (disabled) {
                                        return null;
                                    }
                                    int i = 9;
                                    if (disabled) {
                                        return null;
                                    }
                                }
                                while (!disabled) {
                                    int i = 6;
                                    if (disabled) {
                                        return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    try {
                        if (disabled || disabled) {
                            return null;
                        }
                        // The whole document is built in memory in this writer before anything
                        // touches the target file.
                        final StringWriter out = new StringWriter();
                        if (disabled || disabled) {
                            return null;
                        }
                        // Serializes with the same YAML provider that loadStream parses with.
                        this.getProvider().save(this.config, out);
                        if (disabled || disabled) {
                            return null;
                        }
                        // out.toString() yields the complete dumped text, which writeFile receives
                        // as one string together with the target file given by the caller.
                        this.writeFile(file, out.toString());
                        if (disabled || disabled) {
                            return null;
                        }
                    }
                    catch (final Exception ex) {
                        // The catch names Exception, so it covers dump failures, I/O failures and
                        // runtime exceptions alike; none are rethrown.
                        if (disabled || disabled) {
                            return null;
                        }
                        // The stored exception replaces the null set at the start, and that is how
                        // a caller can tell that this save failed.
                        this.setError(ex);
                        if (disabled) {
                            return null;
                        }
                    }
                    if (!disabled) {
                        // Returns this whether or not an error was recorded.
                        return this;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the key collection of the root of the tree by delegating to config.getKeys(); null
     * is the guard fallback.
     */
    @Override
    public final Collection getKeys(final boolean b) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return null;
        }
        return this.config.getKeys();
    }
    
    /**
     * Returns the string list under the key straight from the tree; null is the guard fallback.
     */
    @Override
    public final List getStringList(final java.lang.String s) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return null;
        }
        return this.config.getStringList(s);
    }
    
    /**
     * Loads from whatever getFile currently returns by delegating to loadFile, which also creates
     * the file and its directories when they are missing. The result of loadFile is not checked:
     * any failure is already stored through setError, and this method returns this either way.
     */
    @Override
    public final ConfigBase load() {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled) {
                l1: {
                    if (state != 0) {
                        if (!disabled && !disabled) {
                            int i;
                            switch (state) {
                                case 0:
                                    i = 0;
                                    break;
                                case 1:
                                    if (!disabled) {
                                        int i1 = 2;
                                        if (!disabled) {
                                            i = 1;
                                            break;
                                        }
                                    }
                                    return null;
                                case 2:
                                    i = 1;
                                    break;
                                // A state value with no case exits block l1 and reaches the file
                                // load below, the same as zero.
                                default:
                                    break l1;
                            }
                            while (true) {
                                if (i != 0) {
                                    if (!disabled) {
                                        int i1 = 2;
                                        if (!disabled) {
                                            i = 0;
                                            continue;
                                        }
                                    }
                                    return null;
                                }
                                if (disabled) {
                                    return null;
                                }
                                int i1 = 0;
                                if (disabled) {
                                    break;
                                }
                                i = 1;
                            }
                            return null;
                        }
                        return null;
                    }
                }
                if (!disabled && !disabled) {
                    // loadFile passes the same file to setFile again before it reads anything.
                    this.loadFile(this.getFile());
                    if (!disabled && !disabled) {
                        return this;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Asks the same question as contains and delegates to it, but with a different fallback: when
     * the guard fails this returns true, where contains would return false.
     */
    @Override
    public final boolean has(final java.lang.String s) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins != null || disabled || disabled) {
            return true;
        }
        // Passes the key through unchanged, so the null-value rule of contains applies here too.
        return this.contains(s);
    }
    
    /**
     * Returns a ConfigSection2 that wraps the subtree at the key together with this instance.
     * Returns null when the subtree lookup yields null or the guard fails.
     */
    @Override
    public final ConfigSection getSection(final java.lang.String s) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled && !disabled) {
                // The subtree is fetched before the state switch, so the lookup happens even on
                // paths that then go into the switch.
                final Configuration section = this.config.getSection(s);
                if (!disabled) {
                    l1: {
                        if (state != 0) {
                            if (!disabled && !disabled) {
                                int i;
                                switch (state) {
                                    case 0:
                                        i = 0;
                                        break;
                                    case 1:
                                        i = 1;
                                        break;
                                    case 2:
                                        if (!disabled) {
                                            int i1 = 1;
                                            if (!disabled) {
                                                i = 1;
                                                break;
                                            }
                                        }
                                        return null;
                                    case 3:
                                        if (!disabled) {
                                            int i1 = 3;
                                            if (!disabled) {
                                                i = 0;
                                                break;
                                            }
                                        }
                                        return null;
                                    case 4:
                                        i = 2;
                                        break;
                                    // A state value with no case leaves block l1 and reaches the
                                    // null test and wrapping below. Cases 0 to 4 start the loop
                                    // with i at 0, 1 or 2, and the loop moves i from 0 to 1 to 2
                                    // and back to 0 while disabled is false.
                                    default:
                                        break l1;
                                }
                                while (true) {
                                    switch (i) {
                                        case 0:
                                            if (!disabled) {
                                                int i1 = 1;
                                                if (!disabled) {
                                                    i = 1;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        case 1:
                                            if (!disabled) {
                                                int i1 = 4;
                                                if (!disabled) {
                                                    i = 2;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        default:
                                            if (!disabled) {
                                                int i1 = 1;
                                                if (!disabled) {
                                                    i = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    if (!disabled && !disabled) {
                        try {
                            ((Object)section).hashCode();
                        }
                        catch (final NullPointerException ex) {
                            // Reached when section is null: hashCode on a null reference throws,
                            // and this catch turns that into a null result instead of a wrapper
                            // around nothing.
                            if (!disabled) {
                                return null;
                            }
                            return null;
                        }
                        if (!disabled) {
                            // The wrapper receives this file object as well as the subtree.
                            return new ConfigSection2(this, section);
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Replaces the tree with one parsed from the given stream. It clears the error slot, calls
     * reload so that config first holds the tree from messages[4], then parses the stream as UTF-8
     * YAML and stores the result. Any exception from reload or from parsing goes to setError. In
     * that case config keeps the reload tree, or the older tree if reload itself failed before
     * assigning. Returns this after the state check, whether or not parsing succeeded.
     */
    @Override
    public final ConfigBase loadStream(final InputStream inputStream) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled && !disabled) {
                // Clears the error so that only a failure from this load stays visible afterwards.
                this.setError((Throwable) null);
                if (!disabled && !disabled) {
                    try {
                        // Because this runs first, a stream that fails to parse leaves config
                        // holding the tree from messages[4], not the content of an earlier file.
                        this.reload();
                        if (disabled || disabled) {
                            return null;
                        }
                        // The charset is given explicitly as UTF-8, so decoding does not depend on
                        // the platform default. The parsed tree replaces config only if parsing
                        // returns normally.
                        this.config = this.getProvider().load(new InputStreamReader(inputStream, Charsets.UTF_8));
                        if (disabled || disabled) {
                            return null;
                        }
                    }
                    catch (final Exception ex) {
                        // The catch names Exception, so parse errors, I/O errors and runtime
                        // failures from reload all end up stored below rather than reaching the
                        // caller.
                        if (disabled || disabled) {
                            return null;
                        }
                        // Stores the failure so that callers can inspect it after this method
                        // returns this.
                        this.setError(ex);
                        if (disabled) {
                            return null;
                        }
                    }
                    if (!disabled) {
                        l1: {
                            // The state check runs after the load, so the tree has already been
                            // replaced by the time a non-zero state sends control into the switch.
                            if (state != 0) {
                                if (!disabled && !disabled) {
                                    l2: {
                                        l3: {
                                            l4: {
                                                switch (state) {
                                                    case 0:
                                                        break l2;
                                                    case 1:
                                                        if (!disabled) {
                                                            int i = 4;
                                                            if (!disabled) {
                                                                break l3;
                                                            }
                                                        }
                                                        return null;
                                                    case 2:
                                                        if (!disabled) {
                                                            int i = 5;
                                                            if (!disabled) {
                                                                break l4;
                                                            }
                                                        }
                                                        return null;
                                                    case 3:
                                                        while (!disabled) {
                                                            int i = 5;
                                                            if (disabled) {
                                                                return null;
                                                            }
                                                        }
                                                        return null;
                                                    case 4:
                                                        if (!disabled) {
                                                            int i = 7;
                                                            if (!disabled) {
                                                                break l4;
                                                            }
                                                        }
                                                        return null;
                                                    case 5:
                                                        break;
                                                    case 6:
                                                        break l3;
                                                    case 7:
                                                        if (!disabled) {
                                                            int i = 2;
                                                            if (!disabled) {
                                                                break;
                                                            }
                                                        }
                                                        return null;
                                                    case 8:
                                                        break l4;
                                                    // A state value with no case leaves block l1 and
                                                    // returns this, as state zero does.
                                                    default:
                                                        break l1;
                                                }
                                                if (!disabled) {
                                                    int i = 3;
                                                    if (!disabled) {
                                                        break l2;
                                                    }
                                                }
                                                return null;
                                            }
                                            while (!disabled) {
                                                int i = 0;
                                                if (disabled) {
                                                    return null;
                                                }
                                            }
                                            return null;
                                        }
                                        if (disabled) {
                                            return null;
                                        }
                                        int i = 1;
                                        if (disabled) {
                                            return null;
                                        }
                                    }
                                    while (!disabled) {
                                        int i = 0;
                                        if (disabled) {
                                            return null;
                                        }
                                    }
                                }
                                return null;
                            }
                        }
                        if (!disabled) {
                            // Returned whether or not the parse succeeded; the error slot is the
                            // only sign of failure.
                            return this;
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Hands the host to the ConfigBase constructor and leaves config null, so an instance has no
     * tree until load, loadFile or loadStream runs. If state is 1 or 2, control enters a loop with
     * no exit. State 0 skips the switch, and any other value returns at once.
     */
    public YamlConfigFile(final ServiceRegistry pluginHost) {
        super(pluginHost);
        // The registry result is used only by the loop conditions in the switch below.
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        int state = YamlConfigFile.state;
        if (state != 0) {
            int i;
            switch (state) {
                case 0:
                    do {
                        int i1 = 1;
                    } while (plugins == null);
                    i = 0;
                    break;
                case 1:
                    i = 0;
                    break;
                case 2:
                    i = 1;
                    break;
                default:
                    return;
            }
            while (true) {
                if (i != 0) {
                    int i1 = 0;
                    i = 0;
                    continue;
                }
                int i1 = 1;
                if (plugins != null) {
                    i = 1;
                    continue;
                }
                i = 0;
            }
        }
    }
    
    /**
     * Stores the value under the key in the in-memory tree only; nothing reaches disk until save
     * or saveTo runs. Returns this so that calls can be chained, or null from the guard.
     */
    @Override
    @Deprecated
    public final ConfigBase set(final java.lang.String s, final Object o) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled && !disabled) {
                // The write happens before the state switch, so it takes effect even when state
                // leads into that switch.
                this.config.set(s, o);
                if (!disabled && !disabled) {
                    l1: {
                        if (state != 0) {
                            if (!disabled && !disabled) {
                                int i;
                                switch (state) {
                                    case 0:
                                        i = 0;
                                        break;
                                    case 1:
                                        i = 1;
                                        break;
                                    case 2:
                                        if (!disabled) {
                                            int i1 = 0;
                                            if (!disabled) {
                                                i = 0;
                                                break;
                                            }
                                        }
                                        return null;
                                    // A state value with no case exits block l1 and returns this,
                                    // the same as zero.
                                    default:
                                        break l1;
                                }
                                while (true) {
                                    if (i != 0) {
                                        if (!disabled) {
                                            int i1 = 0;
                                            if (!disabled) {
                                                i = 0;
                                                continue;
                                            }
                                        }
                                        return null;
                                    }
                                    if (disabled) {
                                        return null;
                                    }
                                    int i1 = 0;
                                    if (disabled) {
                                        break;
                                    }
                                    i = 1;
                                }
                                return null;
                            }
                            return null;
                        }
                    }
                    if (!disabled) {
                        return this;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Points this instance at the given file and loads it. After clearing the error and running
     * the state check, it records the file with setFile and creates the parent directories, then
     * an empty file, if either is missing. Finally it parses the file through loadStream. A
     * failure to create a directory or the file becomes an IOException whose message is
     * messages[2] or messages[3] followed by the absolute path. That exception, like any other, is
     * stored with setError, and the method still returns this.
     */
    @Override
    public final ConfigBase loadFile(final File file) {
        BungeePlugin[] plugins = PluginRegistry.getPlugins();
        boolean disabled = YamlConfigFile.disabled;
        if (plugins == null && !disabled) {
            int state = YamlConfigFile.state;
            if (!disabled && !disabled) {
                // Clears any previous error before the state check and the file work, so only
                // failures from this call remain afterwards.
                this.setError((Throwable) null);
                if (!disabled && !disabled) {
                    l1: {
                        if (state != 0) {
                            if (!disabled && !disabled) {
                                int i;
                                l2: {
                                    int i1;
                                    l3: {
                                        l4: {
                                            l5: {
                                                switch (state) {
                                                    case 0:
                                                        if (!disabled) {
                                                            int i2 = 4;
                                                            if (!disabled) {
                                                                i = 1;
                                                                break l2;
                                                            }
                                                        }
                                                        return null;
                                                    case 1:
                                                        i = 0;
                                                        break l2;
                                                    case 2:
                                                        break l4;
                                                    case 3:
                                                        if (!disabled) {
                                                            int i2 = 3;
                                                            if (!disabled) {
                                                                break l5;
                                                            }
                                                        }
                                                        return null;
                                                    case 4:
                                                        if (!disabled) {
                                                            int i2 = 9;
                                                            if (!disabled) {
                                                                i1 = 0;
                                                                break l3;
                                                            }
                                                        }
                                                        return null;
                                                    case 5:
                                                        i = 1;
                                                        break l2;
                                                    case 6:
                                                        if (!disabled) {
                                                            int i2 = 12;
                                                            if (!disabled) {
                                                                i1 = 0;
                                                                break l3;
                                                            }
                                                        }
                                                        return null;
                                                    case 7:
                                                        break;
                                                    case 8:
                                                        i1 = 0;
                                                        break l3;
                                                    case 9:
                                                        break l5;
                                                    case 10:
                                                        if (!disabled) {
                                                            int i2 = 17;
                                                            if (!disabled) {
                                                                break l4;
                                                            }
                                                        }
                                                        return null;
                                                    case 11:
                                                        i = 2;
                                                        break l2;
                                                    case 12:
                                                        if (!disabled) {
                                                            int i2 = 17;
                                                            if (!disabled) {
                                                                break l4;
                                                            }
                                                        }
                                                        return null;
                                                    case 13:
                                                        i = 3;
                                                        break l2;
                                                    case 14:
                                                        i = 4;
                                                        break l2;
                                                    case 15:
                                                        if (!disabled) {
                                                            int i2 = 12;
                                                            if (!disabled) {
                                                                break l5;
                                                            }
                                                        }
                                                        return null;
                                                    case 16:
                                                        if (!disabled) {
                                                            int i2 = 2;
                                                            if (!disabled) {
                                                                break;
                                                            }
                                                        }
                                                        return null;
                                                    case 17:
                                                        i1 = 1;
                                                        break l3;
                                                    // A state value with no case exits block l1 and
                                                    // continues to setFile and the file handling, the
                                                    // same as zero.
                                                    default:
                                                        break l1;
                                                }
                                                if (!disabled) {
                                                    int i2 = 15;
                                                    if (!disabled) {
                                                        i1 = 1;
                                                        break l3;
                                                    }
                                                }
                                                return null;
                                            }
                                            while (!disabled) {
                                                int i2 = 15;
                                                if (disabled) {
                                                    return null;
                                                }
                                            }
                                            return null;
                                        }
                                        if (disabled) {
                                            return null;
                                        }
                                        int i2 = 11;
                                        if (disabled) {
                                            return null;
                                        }
                                        i1 = 1;
                                    }
                                    while (true) {
                                        if (i1 != 0) {
                                            if (!disabled) {
                                                int i2 = 14;
                                                if (!disabled) {
                                                    i1 = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        }
                                        if (disabled) {
                                            return null;
                                        }
                                        int i2 = 1;
                                        if (disabled) {
                                            break;
                                        }
                                        i1 = 1;
                                    }
                                    return null;
                                }
                                // This loop moves i through 0, 4, 2, 1, 3 and back to 0 while
                                // disabled is false, without reaching the file handling.
                                while (true) {
                                    switch (i) {
                                        case 0:
                                            if (!disabled) {
                                                int i1 = 12;
                                                if (!disabled) {
                                                    i = 4;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        case 1:
                                            if (!disabled) {
                                                int i1 = 3;
                                                if (!disabled) {
                                                    i = 3;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        case 2:
                                            if (!disabled) {
                                                int i1 = 16;
                                                if (!disabled) {
                                                    i = 1;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        case 3:
                                            if (!disabled) {
                                                int i1 = 9;
                                                if (!disabled) {
                                                    i = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        default:
                                            if (!disabled) {
                                                int i1 = 15;
                                                if (!disabled) {
                                                    i = 2;
                                                    continue;
                                                }
                                            }
                                            return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    if (!disabled) {
                        // setFile runs before any I/O, so it takes effect even when creating or
                        // reading the file then fails.
                        this.setFile(file);
                        if (!disabled && !disabled) {
                            // Creates missing parent directories and the file itself before reading it
                            try {
                                // For a bare name such as new File("config.yml") this is null,
                                // because the path has no directory part; for
                                // "plugins/demo/config.yml" it is the plugins/demo directory.
                                final File parentFile = file.getParentFile();
                                if (disabled || disabled) {
                                    return null;
                                }
                                l9: {
                                    try {
                                        // Null test only: when parentFile is null the call throws,
                                        // and the catch leaves block l9, so directory creation is
                                        // skipped and the code goes on to the file itself.
                                        parentFile.hashCode();
                                    }
                                    catch (final NullPointerException ex) {
                                        // plugins is known to be null here from the guard at the
                                        // top, so a null parent always skips to the file check.
                                        if (plugins == null) {
                                            break l9;
                                        }
                                    }
                                    if (disabled) {
                                        return null;
                                    }
                                    // Only a missing parent is created; an existing one is left as
                                    // it is.
                                    if (!parentFile.exists()) {
                                        if (disabled) {
                                            return null;
                                        }
                                        // mkdirs also creates any missing ancestors. A false
                                        // result becomes an IOException naming the absolute path,
                                        // which is thrown inside the try, so the outer catch
                                        // stores it rather than letting it escape.
                                        if (!parentFile.mkdirs()) {
                                            if (!disabled && !disabled) {
                                                throw new IOException(YamlConfigFile.messages[2] + parentFile.getAbsolutePath());
                                            }
                                            return null;
                                        }
                                    }
                                }
                                if (disabled) {
                                    return null;
                                }
                                // A missing file is created empty so that the read that follows
                                // has something to open; an existing file is read as it is.
                                if (!file.exists()) {
                                    if (disabled) {
                                        return null;
                                    }
                                    // createNewFile returns false if the file already exists by
                                    // the time it runs. That case is reported the same way as a
                                    // failure, with messages[3] and the absolute path.
                                    if (!file.createNewFile()) {
                                        if (!disabled && !disabled) {
                                            throw new IOException(YamlConfigFile.messages[3] + file.getAbsolutePath());
                                        }
                                        return null;
                                    }
                                }
                                if (disabled) {
                                    return null;
                                }
                                // Hands the opened file to loadStream, which resets the tree
                                // through reload, parses the content as UTF-8 and records its own
                                // errors. A FileNotFoundException from opening the file is caught
                                // here instead.
                                this.loadStream(new FileInputStream(file));
                                if (disabled || disabled) {
                                    return null;
                                }
                            }
                            catch (final Exception ex) {
                                // Covers the two IOExceptions built above, exceptions from exists,
                                // mkdirs or createNewFile, and failures to open the stream; none
                                // of them propagate.
                                if (disabled || disabled) {
                                    return null;
                                }
                                // The stored exception is the only record of the failure, because
                                // the method goes on to return this.
                                this.setError(ex);
                                if (disabled) {
                                    return null;
                                }
                            }
                            if (!disabled) {
                                // this is returned whether or not an error was stored, so callers
                                // must check the error slot to tell success from failure.
                                return this;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
