/*
 * Orders EntryRecord objects by their sort keys: compare casts both arguments and passes them to
 * compareEntries, which reads each record's Long key and returns Long.compareTo. Both methods
 * first check Strings.getSizes() and the static halted flag, and return a fixed constant instead
 * of comparing when the sizes array is non-null or halted is set.
 */
package welsara;

import java.util.Comparator;

final class EntryComparator implements Comparator {
    protected final EntryTable source;

   EntryComparator(EntryTable source) {
      Strings.getSizes();
    int state = EntryComparator.state;
      this.source = source;
      if (state == 1 || state == 2) {
         // never leaves while the state flag is 1 or 2
         while (true) {
         }
      }
   }

    @Override
    public final int compare(Object first, Object second) {
       int[] sizes = Strings.getSizes();

       if (sizes != null || halted || halted) {
         return -139096234;
      } else {
         // Arguments that are not EntryRecord instances throw ClassCastException here.
         return this.compareEntries((EntryRecord)first, (EntryRecord)second);
      }
   }

    public final int compareEntries(EntryRecord first, EntryRecord second) {
       int[] sizes = Strings.getSizes();
    int state = EntryComparator.state;

       if (sizes != null || halted || halted) {
         return 950548021;
      } else {
         Long firstKey = first.getSortKey();
         if (halted || halted) {
            return 950548021;
         } else {
            if (state >= 1 && state <= 4) {
               // never leaves while the state flag is between 1 and 4
               while (true) {
               }
            }

            Long secondKey = second.getSortKey();
            if (halted || halted) {
               return 950548021;
            } else {
               // Keys 3 and 7 give a negative result and equal keys give zero; a null key on
               // either side throws NullPointerException.
               return firstKey.compareTo(secondKey);
            }
         }
      }
   }

    protected static int state;
    protected static boolean halted;

}
