package welsara;

import java.util.Map;

/**
 * Shared static state: the cache of compiled regex patterns RegexReplacer fills.
 */
final class Constants {
    private static Map cache;
    /** The class ConnectionTask probes and the plugin it looks up; both names are hidden, so unset. */
    static String platformClass;
    static String pluginName;

    private Constants() {
    }

    public static Map getCache() {
        return cache;
    }

    public static void setCache(Map cache) {
        Constants.cache = cache;
    }
}
