package welsara;

/** State of the archive entry ChecksumReader is reading. */
final class ChunkReader {
}
