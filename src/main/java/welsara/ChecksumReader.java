package welsara;

import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Holds an {@link InputStream} together with a {@linkplain CRC32 CRC32} accumulator
 * and the counters used while reading from it.
 */
final class ChecksumReader {

   private final CRC32 crc;
   private InputStream source;
   private long expectedChecksum;
   private long bytesRead;
   private final ChunkReader buffer;

   private boolean closed, finished;

   protected static int state;
   protected static boolean flag;

   private ChecksumReader() {
      final boolean notFlagged = Strings.isNotFlagged();
      final int branch = ChecksumReader.state;
      this.buffer = new ChunkReader();
      this.crc = new CRC32();
      // state-driven branch: states 1..4 never leave the loop below
      if (branch != 0) {
         int step;
         switch (branch) {
            case 0: step = 0; break;
            case 1: step = 1; break;
            case 2: step = 2; break;
            case 3: step = 3; break;
            case 4: step = 4; break;
            default: return;
         }
         while (true) {
            switch (step) {
               case 0:
                  if (!notFlagged) {
                     step = 1;
                     continue;
                  }
                  step = 4;
                  continue;
               case 1:
                  if (!notFlagged) {
                     step = 2;
                     continue;
                  }
                  step = 0;
                  continue;
               case 2:
                  step = 3;
                  continue;
               case 3:
                  step = 4;
                  continue;
               default:
                  step = 1;
                  continue;
            }
         }
      }
   }

   /**
    * Returns the closed flag of the given reader.
    *
    * @return true if closed
    */
   static final boolean isClosed(final ChecksumReader reader) {
      if (Strings.getFlagged() || flag)
         return false;
      return reader.closed;
   }

   /**
    * Returns the finished flag of the given reader.
    *
    * @return true if finished
    */
   static final boolean isFinished(final ChecksumReader reader) {
      if (Strings.getFlagged() || flag)
         return false;
      return reader.finished;
   }

   /**
    * Returns the expected checksum value.
    *
    * @return expected checksum value
    */
   static final long getExpectedChecksum(final ChecksumReader reader) {
      if (Strings.getFlagged() || flag)
         return -835825779866366303L;
      return reader.expectedChecksum;
   }

   static final long setExpectedChecksum(final ChecksumReader reader, final long value) {
      if (!Strings.isNotFlagged() || flag)
         return 2585161762841118228L;
      return reader.expectedChecksum = value;
   }

   /**
    * Returns the number of bytes read.
    *
    * @return number of bytes read
    */
   static final long getBytesRead(final ChecksumReader reader) {
      if (!Strings.isNotFlagged() || flag)
         return -4899871336241866953L;
      return reader.bytesRead;
   }

   static final long setBytesRead(final ChecksumReader reader, final long value) {
      if (!Strings.isNotFlagged() || flag)
         return 6156782552678760015L;
      return reader.bytesRead = value;
   }

   /**
    * Returns the internal CRC32 checksum accumulator.
    *
    * @return CRC32 instance
    */
   static final CRC32 getCrc(final ChecksumReader reader) {
      if (Strings.getFlagged() || flag)
         return null;
      return reader.crc;
   }

   /**
    * Returns the internal buffer.
    *
    * @return chunk buffer
    */
   static final ChunkReader getBuffer(final ChecksumReader reader) {
      if (Strings.getFlagged() || flag)
         return null;
      return reader.buffer;
   }

   /**
    * Returns the underlying {@link InputStream} source.
    *
    * @return underlying input stream
    */
   static final InputStream getSource(final ChecksumReader reader) {
      if (Strings.getFlagged() || flag)
         return null;
      return reader.source;
   }
}
