package welsara;

import java.io.IOException;
import java.io.InputStream;

/** Base input stream of the archive readers: counts the bytes read. */
abstract class PositionTrackingStream extends InputStream {

    private long bytesRead;

    private final byte[] single = new byte[1];

    @Override
    public int read() throws IOException {
        int n = read(this.single, 0, 1);
        return n == -1 ? -1 : this.single[0] & 0xFF;
    }

    protected void track(long count) {
        if (count != -1) {
            this.bytesRead += count;
        }
    }

    /** Bytes read so far. */
    public long remaining() {
        return this.bytesRead;
    }
}
