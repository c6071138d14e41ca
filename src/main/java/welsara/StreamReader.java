package welsara;

import java.io.IOException;
import java.io.InputStream;

/** Reads until the requested length is read or the stream ends. */
final class StreamReader {

    static int read(InputStream in, byte[] b, int off, int len) throws IOException {
        int count = 0;
        while (count < len) {
            int n = in.read(b, off + count, len - count);
            if (n < 0) {
                break;
            }
            count += n;
        }
        return count;
    }
}
