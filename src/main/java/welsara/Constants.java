package welsara;

import java.util.Map;

/**
 * Shared static state: the cache of compiled regex patterns RegexReplacer fills.
 */
final class Constants {
    private static Map cache;

    private Constants() {
    }

    public static Map getCache() {
        return cache;
    }

    public static void setCache(Map cache) {
        Constants.cache = cache;
    }
}
