/*
 * Holds the int array that SafeText's helpers check; any non-null buffer makes them return null.
 */
package welsara;

final class SafeTextConfig
extends SafeText {
    private static int[] buffer;

    public static final void setBuffer(int[] buffer) {
        SafeTextConfig.buffer = buffer;
    }

    public static final int[] getBuffer() {
        return buffer;
    }

    static {
        // A fresh three-element array replaces the buffer only when one is already set.
        if (SafeTextConfig.getBuffer() != null) {
            SafeTextConfig.setBuffer(new int[3]);
        }
    }
}
