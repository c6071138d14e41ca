package welsara;

/**
 * The name of the player history table (name, uuid, ip rows); GuardState sets it when the database starts.
 */
final class Tables {
    static String name;

    private Tables() {
    }
}
