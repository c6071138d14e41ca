package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class Tokens {

    private static String current;

    static {
        setCurrent("");
    }

    public static final String current() {
        return current;
    }

    public static final void setCurrent(String current) {
        Tokens.current = current;
    }
}
