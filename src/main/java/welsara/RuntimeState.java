package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class RuntimeState {

    private static String[] keys;

    private static String token;

    static {
        setKeys(new String[2]);
    }

    public static final String[] getKeys() {
        return keys;
    }

    public static final void setKeys(String[] keys) {
        RuntimeState.keys = keys;
    }

    public static final String token() {
        return token;
    }
}
