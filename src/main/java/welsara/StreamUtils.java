/*
 * Copies an input stream to an output stream in chunks, and reads a whole stream into a byte
 * array. readBytes sizes an in-memory buffer and calls the flag-taking copyTo. That copyTo may
 * swap in an 8192-byte chunk size, then hands off to the three-argument read/write loop, which
 * returns the byte count.
 */
package welsara;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamUtils {
   private static String[] strings;

   static {
      initStrings();
   }

   public static final long copyTo(InputStream in, OutputStream out, int bufferSize, int flags, Object obj) throws IOException {
      // Flag bit 2 marks the chunk size as defaulted, so the passed size is ignored; readBytes
      // passes size 0 with flags 2 and gets 8192.
      if ((flags & 2) != 0) {
         bufferSize = 8192;
      }

      return copyTo(in, out, bufferSize);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1362059012), StringDecoder.decode("", 1226206478)};
   }

   @SinceVersion(
      version = "1.3"
   )
   public static final byte[] readBytes(InputStream in) throws IOException {
      int defaultBufferSize = 8192;
      int initialBufferSize = in.available();
      // available() is only an estimate, so the larger of it and 8192 becomes the initial
      // capacity, and the buffer grows past that as needed.
      int capacity = Math.max(defaultBufferSize, initialBufferSize);
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(capacity);
      copyTo(in, (OutputStream)buffer, 0, 2, (Object)null);
      return buffer.toByteArray();
   }

   public static final long copyTo(InputStream in, OutputStream out, int bufferSize) throws IOException {
      long bytesCopied = 0L;
      byte[] buffer = new byte[bufferSize];
      int bytes = in.read(buffer);

      // Runs until read returns -1 at end of stream; a read of 0 bytes writes nothing and the loop
      // continues.
      while(bytes >= 0) {
         out.write(buffer, 0, bytes);
         bytesCopied += (long)bytes;
         bytes = in.read(buffer);
      }

      return bytesCopied;
   }
}
