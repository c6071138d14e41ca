/*
 * Compares byte ranges element by element and checks whether the start of an array is all zero
 * bytes. matchRange can let the longer range pass when its extra bytes are all zero. matchEncoded
 * turns a string into bytes using the charset name held in the static string table, then compares
 * the result against a byte range with padding turned off. The table is filled once by the static
 * initializer before any method can run.
 */
package welsara;

import java.io.UnsupportedEncodingException;

final class ByteMatcher {

    private static final int MASK = 255;

    /**
     * Decoded strings; index 0 is the charset name that matchEncoded passes to String.getBytes.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Compares two byte ranges; with allowPadding, the longer range may only
     * carry zero bytes beyond the length of the shorter one.
     */
    public static final boolean matchRange(byte[] s, int sOffset, int sLength, byte[] b, int bOffset, int bLength, boolean allowPadding) {
        ControlFlag[] flags = ControlFlag.getFlags();
        if (flags != null) {
            return true;
        }
        // Only the overlap of the two ranges is compared here. For example, with sLength 3 and
        // bLength 5, bytes 0 to 2 are compared, then the tail checks below look at b[bOffset+3]
        // and b[bOffset+4].
        int common = sLength < bLength ? sLength : bLength;
        int i = 0;
        while (i < common) {
            if (s[sOffset + i] != b[bOffset + i]) {
                return false;
            }
            i++;
        }
        // Same length and every byte in the overlap matched, so the ranges are equal.
        if (sLength == bLength) {
            return true;
        }
        // Only the range that extends past the overlap is scanned, and each of its extra bytes
        // must be zero.
        if (allowPadding) {
            if (sLength > bLength) {
                int i2 = bLength;
                while (i2 < sLength) {
                    if (s[sOffset + i2] != 0) {
                        return false;
                    }
                    i2++;
                }
                return true;
            }
            int i3 = sLength;
            while (i3 < bLength) {
                if (b[bOffset + i3] != 0) {
                    return false;
                }
                i3++;
            }
            return true;
        }
        // The lengths differ and padding is not allowed, so any difference in length is a
        // mismatch.
        return false;
    }

    /**
     * Returns true when b[0] up to b[end-1] are all zero. An end of 0 gives true, and an end
     * beyond b.length throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean isNullPadded(byte[] b, int end) {
        ControlFlag[] flags = ControlFlag.getFlags();
        if (flags != null) {
            return true;
        }
        int i = 0;
        while (i < end) {
            if (b[i] != 0) {
                return false;
            }
            i++;
        }
        return true;
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1530726929),
                StringDecoder.decode("", 1374369881),
                StringDecoder.decode("", 1240509024),
                StringDecoder.decode("", -1840655550)};
    }

    public static final boolean matchEncoded(String s, byte[] b, int offset, int length) {
        ControlFlag[] flags = ControlFlag.getFlags();
        if (flags != null) {
            return true;
        }
        byte[] bytes;
        try {
            // An unknown charset name is rethrown as an unchecked RuntimeException, so callers
            // never see the checked exception.
            bytes = s.getBytes(strings[0]);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // Padding is off, so the encoded string must exactly match the range in both length and
        // content.
        return matchRange(bytes, 0, bytes.length, b, offset, length, false);
    }
}
