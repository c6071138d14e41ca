package welsara;

import java.util.Arrays;

final class ChunkBuffer2 implements ZipCodec {
   /** Bytes set through setInput */
   private byte[] data;

   /** Bytes set through setOutput */
   private byte[] pending;

   @Deprecated
   private static final ByteReader defaultCodec;
   static {
      defaultCodec = new ByteReader(44225);
   }

   protected static int state;
   protected static boolean flag;

   public ChunkBuffer2() {
   }

   @Override
   public void setOutput(final byte[] buffer, final int offset, final int length) {
      if (!Strings.isNotFlagged() || flag)
         return;
      final int branch = ChunkBuffer2.state;

      pending = Arrays.copyOfRange(buffer, offset, offset + length);
      // state-driven branch: states 0..5 never leave the loop below
      resolve: {
         if (branch != 0) {
            int step;
            switch (branch) {
               case 0: step = 1; break;
               case 1: step = 1; break;
               case 2: step = 0; break;
               case 3: step = 0; break;
               case 4: step = 0; break;
               case 5: step = 1; break;
               default: break resolve;
            }
            while (true) {
               if (step != 0) {
                  step = 0;
                  continue;
               }
               step = 1;
            }
         }
      }
      if(data == null) {
         setInput(buffer, offset, length);
      }
   }

   @Override
   public byte[] getInput() {
      if (Strings.isNotFlagged() && !flag)
      return ByteArrays.copy(data);
      return null;
   }

   @Override
   public byte[] getOutput() {
      if (Strings.isNotFlagged() && !flag)
      return pending == null ? getInput() : ByteArrays.copy(pending);
      return null;
   }

   @Override
   public void setInput(final byte[] buffer, final int offset, final int length) {
      if (Strings.getFlagged() || flag)
         return;
      data = Arrays.copyOfRange(buffer, offset, offset + length);
   }

   @Override
   public ByteReader getReader() {
      if (Strings.getFlagged() || flag)
         return null;
      return defaultCodec;
   }

   @Override
   public ByteReader getStatus() {
      if (Strings.isNotFlagged() && !flag)
      return pending == null ? getWriter() : new ByteReader(pending.length);
      return null;
   }

   @Override
   public ByteReader getWriter() {
      if (Strings.getFlagged() || flag)
         return null;
      return new ByteReader(data != null ? data.length : 0);
   }
}
