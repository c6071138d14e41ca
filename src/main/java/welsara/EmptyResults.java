package welsara;

/**
 * Hands out an empty result set where a statement gave none, so callers never get null.
 */
final class EmptyResults {
    private EmptyResults() {
    }

    static Object create() {
        return new DummyResultSet();
    }

    static Object get() {
        return create();
    }
}
