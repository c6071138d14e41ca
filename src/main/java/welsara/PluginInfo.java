package welsara;

/** The main header block of the archive read by DecryptingInputStream. */
final class PluginInfo {

    /** A hidden text the player-name lookup formats (PlayerNameProvider). */
    static String name = StringDecoder.decode("", 0);

    private final int blockCount;

    private final int flags;

    PluginInfo(byte[] headerBlock, StringDecoder2 charsetDecoder) {
        this.flags = BinaryReader.readInt(headerBlock, 888);
        this.blockCount = BinaryReader.readInt(headerBlock, 896);
    }

    /** Number of records per block. */
    public final int getChecksum() {
        return this.blockCount;
    }

    /** Whether the blocks are compressed. */
    public final boolean isFlagged() {
        return (this.flags & 0x80) == 0x80;
    }
}
