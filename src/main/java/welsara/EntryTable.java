/*
 * Builds a list of entries from a byte array. The constructor reads up to 21 fixed-width 24-byte
 * records with ByteReader.readEntry, keeps those with a positive sort or secondary key, then reads
 * an enabled flag from the byte right after the record block. getEntries and isEnabled return
 * these results unless Strings.getSizes() is non-null or halted is set.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

final class EntryTable implements RecordSource {
    private final boolean enabled;
   private List entries;

   public EntryTable(byte[] data) {
      int[] sizes = Strings.getSizes();
    int stage = EntryTable.stage;
      this.entries = new ArrayList();
      int offset = 0;

      for(int i = 0; i < 21; ++i) {
         if (stage >= 1 && stage <= 18) {
            // never leaves while the stage flag is between 1 and 18
            while (true) {
            }
         }

         EntryRecord entry = ByteReader.readEntry(data, offset + i * 24);
         if (entry.getSortKey() > 0L || entry.getSecondaryKey() > 0L) {
            this.entries.add(entry);
         }

         // A non-null sizes array stops reading after the first record.
         if (sizes != null) {
            break;
         }
      }

      // 21 * 24 = 504, the first byte past the record block.
      offset += 21 * 24;
      this.enabled = ByteReader.readBoolean(data, offset);
      if (Strings.isNotReady()) {
         Strings.setSizes(new int[5]);
      }

   }

    public final List getEntries() {
       int[] sizes = Strings.getSizes();

       if (sizes != null || halted || halted) {
         return null;
      } else {
         return this.entries;
      }
   }

    public final boolean isEnabled() {
       int[] sizes = Strings.getSizes();

       if (sizes != null || halted || halted) {
         return true;
      } else {
         return this.enabled;
      }
   }

    protected static int stage;
    protected static boolean halted;

}
