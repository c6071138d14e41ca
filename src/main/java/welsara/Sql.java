package welsara;

/**
 * The version that DatabaseJob writes to the version row: the plugin's version and the schema's.
 */
final class Sql {
    /** The version of the tables GuardState creates; raise it when they change. */
    static final int SCHEMA_VERSION = 1;

    private Sql() {
    }

    static String versionName() {
        return Environment.getHandler().getVersion3();
    }

    static String versionId() {
        return String.valueOf(SCHEMA_VERSION);
    }
}
