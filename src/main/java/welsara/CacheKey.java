package welsara;

final class CacheKey implements Indexed, FileEntry {

   private static String[] strings;
   private long mask;
   private String name;
   private long size;
   private int bucketCount;
   private short flags;
   protected static int branchKey;
   protected static boolean guard;


   public final int getSlot() {
      int[] table = PunishmentFactory.getTable();
      boolean guard = CacheKey.guard;
      if(table != null && !guard) {
         int key = branchKey;
         if(this.bucketCount == 0) {
            return 0;
         }

         int remainder = (int)(this.size % (long)this.bucketCount);
         // Keys 1 to 9 end in a loop that never returns.
         if(key >= 1 && key <= 9) {
            while(!guard) {
            }

            return -191317808;
         }

         if(remainder > 0) {
            return this.bucketCount - remainder;
         }

         return 0;
      }

      return -191317808;
   }

   @Override
public final int hashCode() {
      int[] table = PunishmentFactory.getTable();
      boolean guard = CacheKey.guard;
      if(table != null && !guard) {
         int key = branchKey;
         short prime = 31;
         int result = 1;
         // Keys 1 to 3 end in a loop that never returns.
         if(key >= 1 && key <= 3) {
            while(!guard) {
            }

            return 1671445809;
         }

         return prime * result + (this.name == null?0:this.name.hashCode());
      }

      return 1671445809;
   }

   public final short getFlags() {
      int[] table = PunishmentFactory.getTable();
      boolean guard = CacheKey.guard;
      if(table == null || guard) {
         return 7408;
      }

      return this.flags;
   }

   private static final void initStrings() {
      boolean guard = CacheKey.guard;
      if(!guard) {
         strings = new String[]{StringDecoder.decode("", -447430377),
               StringDecoder.decode("", 2147234238),
               StringDecoder.decode("", -1349362529),
               StringDecoder.decode("", 1348051166),
               StringDecoder.decode("", 1044896918),
               StringDecoder.decode("", 1874855479),
               StringDecoder.decode("", 1999442584)};
      }
   }

   @Override
public final long getSize() {
      int[] table = PunishmentFactory.getTable();
      return table != null && !CacheKey.guard?this.size:-8019618320820359987L;
   }

   private final void checkFlags() {
      int[] table = PunishmentFactory.getTable();
      boolean guard = CacheKey.guard;
      if(table != null && !guard) {
         int key = branchKey;
         if((this.flags & 3) == 0) {
            // Keys 1 to 4 end in a loop that never returns.
            if(key >= 1 && key <= 4) {
               while(!guard) {
               }

               return;
            }

            throw new UnsupportedOperationException();
         }
      }
   }

   public final long getMask() {
      int[] table = PunishmentFactory.getTable();
      boolean guard = CacheKey.guard;
      if(table != null && !guard) {
         int key = branchKey;
         this.checkFlags();
         // The shifted constant is zero, so this keeps the low 32 bits.
         return this.mask & (362687814L >> 4 >> 26 >>> 21 >>> 9 >>> 27 ^ 4294967295L);
      }

      return 41388086767019232L;
   }

   @Override
public final boolean equals(Object o) {
      int[] table = PunishmentFactory.getTable();
      boolean guard = CacheKey.guard;
      if(table != null && !guard) {
         int key = branchKey;
         if(this == o) {
            return true;
         }

         try {
            o.getClass();
         } catch (NullPointerException e) {
            return false;
         }

         if(this.getClass() != o.getClass()) {
            return false;
         }

         CacheKey that = (CacheKey)o;

         try {
            this.name.hashCode();
         } catch (NullPointerException e) {
            try {
               that.name.hashCode();
            } catch (NullPointerException e1) {
               return true;
            }

            return false;
         }

         return this.name.equals(that.name);
      }

      return false;
   }

   static {
      initStrings();
   }

   @Override
   public final String getName() {
      return this.name;
   }

   /** This entry keeps no file-type bits, so it never reports a directory. */
   @Override
   public final boolean isDirectory() {
      return false;
   }
}
