/*
 * Classifies server-name arguments as global, local or specific, resolves them to a concrete name,
 * and pulls a server-scope token out of an argument list. The static block must run in order: it
 * makes the override non-null, fills the string table, then builds GLOBAL and prefixLength, both
 * of which read that table. Most lookup methods first check the override and the disabled flag,
 * and if either blocks they return a neutral result (null, false, or true for matches). fromList
 * and resolveOrDefault work as a pair: a scope's non-empty serverName wins, otherwise resolve
 * handles the fallback argument.
 */
package welsara;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ServerScope {
    /**
     * Returned by fromList when no list entry carries the server prefix.
     */
    protected static final ServerScope GLOBAL;
    /**
     * Length of one table entry, used in fromList to cut the prefix off the matched argument
     * before resolving the rest.
     */
    private static final int prefixLength;
    protected final String serverName;
    @Deprecated
    private static String[] strings;
    protected static int state;
    /**
     * When true, the guarded methods skip all matching and return their neutral result.
     */
    protected static boolean disabled;
    private static String serverOverride;

    static {
        // Any non-null override, including an empty one, lets the null guards in the methods below
        // pass.
        if (getServerOverride() == null) {
            setServerOverride("");
        }
        initStrings();
        GLOBAL = new ServerScope(ServerScope.strings[9]);
        prefixLength = ServerScope.strings[10].length();
    }

    /**
     * Only the first comparison is case-sensitive; a null server throws NullPointerException.
     */
    public static final boolean isGlobal(final String server) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return false;
        }
        return server.equals(ServerScope.strings[0])
                || server.equalsIgnoreCase(ServerScope.strings[1])
                || server.equalsIgnoreCase(ServerScope.strings[2]);
    }

    public static final boolean isLocal(final String server) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return false;
        }
        return server.equalsIgnoreCase(ServerScope.strings[3])
                || server.equalsIgnoreCase(ServerScope.strings[4]);
    }

    private static final void initStrings() {
        if (!ServerScope.disabled) {
            ServerScope.strings = new String[] { StringDecoder.decode("", -1139594436), StringDecoder.decode("", 804853713), StringDecoder.decode("", -1962812158), StringDecoder.decode("", -1116257789), StringDecoder.decode("", -1554468142), StringDecoder.decode("", 563218733), StringDecoder.decode("", -1894162229), StringDecoder.decode("", -747613542), StringDecoder.decode("", 552631266), StringDecoder.decode("", -1681475527), StringDecoder.decode("", 1861158311) };
        }
    }

    /**
     * Global names map to one fixed table entry and local names to the sender's server name; any
     * other value comes back unchanged, so an argument that is neither global nor local is
     * returned as given.
     */
    public static final String resolve(final CommandSender2 sender, final String server) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return null;
        }
        if (isGlobal(server)) {
            return ServerScope.strings[6];
        }
        if (isLocal(server)) {
            final String local = sender.getServerName();
            // Fall back to the configured server name when the sender has none
            if (local == null) {
                return Environment.getHandler().get(GuardState.class).getServerName();
            }
            return local;
        }
        return server;
    }

    /**
     * An empty array returns false, and the scan stops at the first local entry.
     */
    public static final boolean containsLocal(final String[] servers) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return false;
        }
        for (final String s : servers) {
            if (isLocal(s)) {
                return true;
            }
        }
        return false;
    }

    public ServerScope(final String serverName) {
        this.serverName = serverName;
    }

    /**
     * The fallback argument is resolved only when this scope's serverName is null or empty.
     */
    public final String resolveOrDefault(final CommandSender2 sender, final String server) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return null;
        }
        final String s = this.serverName;
        return (s == null || s.isEmpty()) ? resolve(sender, server) : s;
    }

    public static final ServerScope fromList(final CommandSender2 sender, final List<String> rawList, final boolean remove) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return null;
        }
        final Iterator<String> iterator = rawList.iterator();
        while (iterator.hasNext()) {
            final String s = iterator.next();
            // The first entry carrying the server prefix decides the scope
            if (s.length() >= ServerScope.prefixLength && s.toLowerCase(Locale.ENGLISH).startsWith(ServerScope.strings[5])) {
                final String resolved = resolve(sender, s.substring(ServerScope.prefixLength));
                if (remove) {
                    // Removing through the iterator needs a list that supports removal.
                    iterator.remove();
                }
                return new ServerScope(resolved);
            }
        }
        return GLOBAL;
    }

    public static final String resolveFromArray(final CommandSender2 sender, final String[] list, final String defaultValue) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return null;
        }
        // Arrays.asList returns a fixed-size list, so remove must stay false or iterator.remove
        // would throw UnsupportedOperationException.
        return fromList(sender, Arrays.asList(list), false).resolveOrDefault(sender, defaultValue);
    }

    /**
     * A global name on either side matches anything; otherwise the names compare ignoring case,
     * and a null argument throws before any comparison.
     */
    public static final boolean matches(final String str1, final String s2) {
        if (getServerOverride() == null || ServerScope.disabled) {
            return true;
        }
        if (str1 == null) {
            throw new NullPointerException(ServerScope.strings[7]);
        }
        if (s2 == null) {
            throw new NullPointerException(ServerScope.strings[8]);
        }
        if (isGlobal(str1) || isGlobal(s2)) {
            return true;
        }
        return str1.equalsIgnoreCase(s2);
    }

    /**
     * A null value makes every guarded method return its neutral result.
     */
    public static final void setServerOverride(final String server) {
        ServerScope.serverOverride = server;
    }

    @Deprecated
    public static final String getServerOverride() {
        return ServerScope.serverOverride;
    }
}
