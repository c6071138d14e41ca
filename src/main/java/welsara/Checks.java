package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class Checks {

    private static int[] tables;

    static {
        setTables(new int[2]);
    }

    public static final int[] getTables() {
        return tables;
    }

    public static final void setTables(int[] tables) {
        Checks.tables = tables;
    }
}
