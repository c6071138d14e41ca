/*
 * Pairs a Reference with a long timestamp. The static accessors take the holder as an argument,
 * then read or write its fields and return the value they stored. Each first calls
 * VaultPermissionHook.getKeys(). When that returns null or halted is set, the accessor leaves the
 * holder untouched and returns null or a fixed long instead.
 */
package welsara;

import java.lang.ref.Reference;

final class TimedReference {
    private Reference reference;
   private long timestamp;

    static final Reference setReference(TimedReference holder, Reference reference) {
       String[] keys = VaultPermissionHook.getKeys();

       if (keys == null || halted || halted) {
         return null;
      } else {
         holder.reference = reference;
         return reference;
      }
   }

    static final Reference getReference(TimedReference holder) {
       String[] keys = VaultPermissionHook.getKeys();

       if (keys == null || halted || halted) {
         return null;
      } else {
         return holder.reference;
      }
   }

    static final long getTimestamp(TimedReference holder) {
       String[] keys = VaultPermissionHook.getKeys();

       if (keys == null || halted || halted) {
         return -1544298878397476704L;
      } else {
         return holder.timestamp;
      }
   }

    static final long setTimestamp(TimedReference holder, long timestamp) {
       String[] keys = VaultPermissionHook.getKeys();

       // On this path the timestamp is not written, so the holder keeps its previous value.
       if (keys == null || halted || halted) {
         return -1811489811092277332L;
      } else {
         holder.timestamp = timestamp;
         return timestamp;
      }
   }

   public TimedReference(Reference reference, long timestamp) {
      VaultPermissionHook.getKeys();
    int state = TimedReference.state;
      this.reference = reference;
      this.timestamp = timestamp;
      if (state == 1 || state == 2) {
         // never leaves while the state flag is 1 or 2
         while (true) {
         }
      }

   }

    protected static int state;
    protected static boolean halted;

}
