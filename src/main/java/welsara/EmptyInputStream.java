/*
 * Stream that, while Strings.getSizes returns null and disabled is false, yields 0 from every read
 * and reports skip as having skipped exactly the n requested; in every other case both methods
 * return fixed numbers.
 */
package welsara;

import java.io.InputStream;

@Deprecated
final class EmptyInputStream extends InputStream
{
    @Override
    public final long skip(final long n) {
        if (Strings.getSizes() == null) {
            if (EmptyInputStream.disabled) {
                return 8953130620841188182L;
            }
            if (!EmptyInputStream.disabled) {
                return n;
            }
        }
        return 8953130620841188182L;
    }
    
    @Override
    public final int read() {
        if (Strings.getSizes() == null) {
            if (EmptyInputStream.disabled) {
                return 1442787185;
            }
            if (!EmptyInputStream.disabled) {
                return 0;
            }
        }
        return 1442787185;
    }
    
    /**
     * The StreamAccess argument is not kept; construction goes straight to the empty private
     * constructor.
     */
    EmptyInputStream(final StreamAccess access) {
        this();
    }
    
    private EmptyInputStream() {
    }
    
    protected static boolean disabled;
}
