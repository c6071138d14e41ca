package welsara;

interface FileEntry {
   long unknownSize = initUnknownSize();

   long getSize();

   boolean isDirectory();

   String getName();

   static long initUnknownSize() {
      return -1L;
   }
}
