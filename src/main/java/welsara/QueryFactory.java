package welsara;

/**
 * Resolves a player name to its profile (name and UUID) through the web profile lookup.
 */
final class QueryFactory {
    private QueryFactory() {
    }

    static Profile create(UuidResolver resolver, String name) {
        return resolver.fetchProfile(name);
    }
}
