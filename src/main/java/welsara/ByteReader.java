package welsara;

/**
 * A 2-byte (unsigned short) value of an archive header, such as an extra-field id or length,
 * plus the little-endian and tar-style field readers of the archive code.
 */
final class ByteReader {

    private final int value;

    ByteReader(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteReader && ((ByteReader) o).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    public static final int getValue(byte[] data, int offset) {
        return readShort(data, offset);
    }

    public static final int readShort(byte[] data, int offset) {
        return BinaryReader.readShort(data, offset);
    }

    public static final int readInt(byte[] data, int offset) {
        return BinaryReader.readInt(data, offset);
    }

    public static final long readLong(byte[] data, int offset) {
        return BinaryReader.readLong(data, offset);
    }

    public static final byte[] toBytes(int value) {
        byte[] result = new byte[2];
        writeShort(value, result, 0);
        return result;
    }

    public static final void writeShort(int value, byte[] buf, int offset) {
        LongCodec.writeLong(buf, value, offset, 2);
    }

    /** One sparse entry: a 12-byte octal offset and a 12-byte octal length. */
    public static final EntryRecord readEntry(byte[] data, int offset) {
        return new EntryRecord(readOctal(data, offset, 12), readOctal(data, offset + 12, 12));
    }

    public static final boolean readBoolean(byte[] data, int offset) {
        return data[offset] == 1;
    }

    private static long readOctal(byte[] data, int offset, int length) {
        long result = 0L;
        int end = offset + length;
        int i = offset;
        while (i < end && (data[i] == ' ' || data[i] == 0)) {
            i++;
        }
        for (; i < end && data[i] >= '0' && data[i] <= '7'; i++) {
            result = (result << 3) + (data[i] - '0');
        }
        return result;
    }
}
