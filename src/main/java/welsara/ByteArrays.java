package welsara;

import java.util.Arrays;

/** Copies byte arrays; null stays null. */
final class ByteArrays {

    static byte[] copy(byte[] source) {
        return source == null ? null : Arrays.copyOf(source, source.length);
    }
}
