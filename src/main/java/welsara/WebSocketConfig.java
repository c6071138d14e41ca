package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class WebSocketConfig {

    private static NumberSource[] sources;

    static {
        setSources(new NumberSource[2]);
    }

    public static final NumberSource[] getSources() {
        return sources;
    }

    public static final void setSources(NumberSource[] sources) {
        WebSocketConfig.sources = sources;
    }
}
