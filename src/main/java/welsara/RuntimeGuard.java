package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class RuntimeGuard {

    private static String token;

    private static String currentToken;

    static {
        setToken("");
        report("");
    }

    public static final String token() {
        return token;
    }

    public static final void setToken(String token) {
        RuntimeGuard.token = token;
    }

    public static final String currentToken() {
        return currentToken;
    }

    public static final void report(String currentToken) {
        RuntimeGuard.currentToken = currentToken;
    }
}
