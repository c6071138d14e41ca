package welsara;

/** Environment's companion instance and guard holder: static values the callers test on their normal path. */
final class Config2 {

    private static int[] flags;

    private static int[] featureFlags;

    private static int[] values;

    private static int[] table;

    static {
        setFlags(new int[2]);
        setFeatureFlags(new int[2]);
        setValues(new int[2]);
        setTable(new int[2]);
    }

    Config2(ConstructorMarker marker) {
    }

    public static final int[] getFlags() {
        return flags;
    }

    public static final void setFlags(int[] flags) {
        Config2.flags = flags;
    }

    public static final int[] flags() {
        return featureFlags;
    }

    public static final void setFeatureFlags(int[] featureFlags) {
        Config2.featureFlags = featureFlags;
    }

    public static final int[] getValues() {
        return values;
    }

    public static final void setValues(int[] values) {
        Config2.values = values;
    }

    public static final int[] getTable() {
        return table;
    }

    public static final void setTable(int[] table) {
        Config2.table = table;
    }
}
