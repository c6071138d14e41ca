/*
 * A final ClassCastException subtype, built with or without a message.
 */
package welsara;

public final class CastException extends ClassCastException {
    public CastException(String s) {
        super(s);
    }

    public CastException() {
    }
}
