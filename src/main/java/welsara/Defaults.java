package welsara;

/** The empty profile: what the web profile lookup answers when it finds nothing. */
final class Defaults {

    private static final Profile EMPTY = new Profile(null, null);

    static Profile getCurrent() {
        return EMPTY;
    }

    static Profile fallback() {
        return EMPTY;
    }
}
