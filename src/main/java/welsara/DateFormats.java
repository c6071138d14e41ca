/*
 * Keeps a shared ThreadLocal of formats, made as a Local when the static flag is false at class
 * load, and a settable string array.
 */
package welsara;

final class DateFormats {
    protected static final ThreadLocal formats;
    protected static boolean flag;
    private static String[] values;

    static {
        // Leaves five empty slots when no array is present yet.
        if (getValues() == null) {
            setValues(new String[5]);
        }
        boolean flag = DateFormats.flag;
        if (!flag) {
            formats = new Local();
        } else {
            formats = null;
        }
    }

    public static final void setValues(String[] values) {
        DateFormats.values = values;
    }

    public static final String[] getValues() {
        return values;
    }
}
