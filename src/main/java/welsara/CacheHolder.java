/*
 * Holds a shared int array and one Messages helper, and passes format calls to that helper only
 * after Environment hands back a non-null token.
 */
package welsara;

final class CacheHolder {
    protected static boolean $assertionsDisabled;
    private static int[] ids;
    protected static final Messages helper;

    static {

        // Class setup starts the shared array with five zeroed slots when none has been set yet.
        if (CacheHolder.getIds() == null) {
            CacheHolder.setIds(new int[5]);
        }
        helper = !$assertionsDisabled ? new Messages(null) : null;
    }

    public static final String formatMessage(Object[] objectsArray, String string) {
        String token = Environment.getToken();
        if (token == null) {
            return null;
        }
        if ($assertionsDisabled) {
            return null;
        }
        return helper.format(objectsArray, string);
    }

    @Deprecated
    public static final void setIds(int[] nArray) {
        ids = nArray;
    }

    public static final int[] getIds() {
        return ids;
    }
}
