/*
 * An exception type whose no-argument constructor uses a fixed message from a static table filled
 * when the class loads.
 */
package welsara;

public final class DefaultNamed extends WrappedIOException {
    private static final long version = 1L;
    public DefaultNamed() {
        super(messages[0]);
    }

    @Deprecated
    private static String[] messages;
    static { initMessages(); }
    private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", -1749675302)};
    }
}
