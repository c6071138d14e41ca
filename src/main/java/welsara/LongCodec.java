/*
 * Reads and writes up to eight bytes of a byte array as a little-endian long, with error messages
 * loaded once when the class initializes.
 */
package welsara;

final class LongCodec {
    private static String[] messages;

    static {
        initStrings();
    }

    // Reads n2 bytes starting at n as a little-endian value.
    public static final long readLong(final byte[] array, final int n, final int n2) {
        // When Feature.getFeatures() is non-null, this returns a fixed constant without reading
        // the array or checking n2.
        if (Feature.getFeatures() != null) {
            return -3647658792641093339L;
        }
        checkLength(n2);
        long n3 = 0L;
        int i = 0;
        // Each byte is masked to 0-255 before shifting, so a negative byte cannot sign-extend into
        // higher bits; bytes {0x01, 0x02} with n2 = 2 give 0x0201 = 513.
        while (i < n2) {
            n3 |= (array[n + i] & 0xFFL) << 8 * i++;
        }
        return n3;
    }
    
    // Writes the low n3 bytes of n starting at n2, least significant byte first.
    public static final void writeLong(final byte[] array, final long n, final int n2, final int n3) {
        long n4 = n;
        int i = 0;
        // The low byte is stored before each 8-bit shift, so 513 with n3 = 2 writes 0x01 then
        // 0x02, matching readLong.
        while (i < n3) {
            array[n2 + i] = (byte)(n4 & 0xFFL);
            n4 >>= 8;
            ++i;
        }
    }
    
    private static final void checkLength(final int n) {
        if (Feature.getFeatures() != null) {
            return;
        }
        // A long holds eight bytes; at nine, the shift distance 8 * 8 = 64 wraps to 0 and would
        // corrupt the low bits.
        if (n <= 8) {
            return;
        }
        throw new IllegalArgumentException(LongCodec.messages[2]);
    }
    
    private static final void initStrings() {
        LongCodec.messages = new String[] {
                StringCipher.decrypt("", -1720392477),
                StringCipher.decrypt("", -1844978579),
                StringCipher.decrypt("", -1905496686) };
    }
}
