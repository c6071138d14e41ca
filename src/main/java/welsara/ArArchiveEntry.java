package welsara;

final class ArArchiveEntry implements FileEntry {

   // file mode of the archive entry (regular file, rw-r--r--)
   private static final int fileMode = 0100644;

   // end-of-header marker of an archive entry
   @Deprecated
   protected static final String entryTerminator = "`\n";

   // archive magic header
   protected static final String archiveMagic = "!<arch>\n";

   private String entryName;
   private long size;

   protected static int state;
   protected static boolean flag;

   public final long getSize2() {
      if (ThreadGuard.check() != null || flag)
         return -7279392490367126056L;
      return size;
   }

   @Override
   public final int hashCode() {
      final int[] guard = ThreadGuard.check();
      if (guard == null && !flag) {
         final int branch = ArArchiveEntry.state;
         // state-driven branch: states 1..3 never leave the loop below
         resolve: {
            if (branch != 0) {
               int step;
               switch (branch) {
                  case 0: step = 0; break;
                  case 1: step = 1; break;
                  case 2: step = 2; break;
                  case 3: step = 3; break;
                  default: break resolve;
               }
               while (true) {
                  switch (step) {
                     case 0:
                        step = 1;
                        continue;
                     case 1:
                        if (guard != null) {
                           step = 2;
                           continue;
                        }
                        step = 3;
                        continue;
                     case 2:
                        step = 3;
                        continue;
                     default:
                        step = 0;
                        continue;
                  }
               }
            }
         }
         final int prime = 31;
         int result = 1;
         result = prime * result + (entryName == null ? 0 : entryName.hashCode());
         return result;
      }
      return 79353909;
   }

   @Override
   public final boolean equals(Object obj) {
      if (ThreadGuard.check() != null || flag)
         return false;

      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;

      // state-driven branch: states 1..13 never leave the loop below
      final int branch = ArArchiveEntry.state;
      if (branch != 0) {
         switch (branch) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
               while (true) {
               }
            default:
               break;
         }
      }

      final ArArchiveEntry other = (ArArchiveEntry) obj;

      if (entryName == null) {
         if (other.entryName != null)
            return false;
      } else if (!entryName.equals(other.entryName))
         return false;

      return true;
   }

   @Override
   public final String getName() {
      return this.entryName;
   }

   /** Entries of this archive format are always plain files. */
   @Override
   public final boolean isDirectory() {
      return false;
   }

   @Override
   public final long getSize() {
      return getSize2();
   }
}
