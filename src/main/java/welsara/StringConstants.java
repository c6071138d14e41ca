/*
 * Holds a shared empty string, set by the static initializer unless disabled is already true when
 * the class loads.
 */
package welsara;

final class StringConstants {
    protected static String emptyString;
    protected static boolean disabled;

    static {
        boolean bl = disabled;
        if (!bl) {
            emptyString = "";
        }
    }

    public StringConstants() {}
}
