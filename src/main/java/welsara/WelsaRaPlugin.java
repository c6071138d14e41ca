package welsara;

/**
 * Guard holder read by DirectoryUtil and Messages: both values are non-null on the normal path.
 */
final class WelsaRaPlugin {
    private static String name;
    private static String token;

    static {
        setName("");
        setToken("");
    }

    private WelsaRaPlugin() {
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        WelsaRaPlugin.name = name;
    }

    public static String checkToken() {
        return token;
    }

    public static void setToken(String token) {
        WelsaRaPlugin.token = token;
    }
}
