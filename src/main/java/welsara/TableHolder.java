package welsara;

final class TableHolder extends LegacyPluginBase {

    private static int[] tables;

    static {
        // A table that is already set is replaced here by a new two-element array.
        if (getTables() != null) {
            setTables(new int[2]);
        }
    }

    public static final void setTables(int[] tables) {
        TableHolder.tables = tables;
    }

    public static final int[] getTables() {
        return tables;
    }
}
