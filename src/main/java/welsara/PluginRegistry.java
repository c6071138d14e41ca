package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class PluginRegistry {

    private static BungeePlugin[] plugins;

    public static final BungeePlugin[] getPlugins() {
        return plugins;
    }
}
