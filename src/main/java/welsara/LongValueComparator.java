/*
 * Orders TimedEntry objects by their getTime() value, newest first, by passing the two times to
 * NullSafeComparator in swapped order.
 */
package welsara;

import java.util.Comparator;

public final class LongValueComparator implements Comparator {
   protected static int mode;
   protected static boolean skipped;

   @Override
   public final int compare(Object first, Object second) {
      String info = SystemInfo.getInfo();
      if (info != null && !skipped) {
         int currentMode = mode;
         TimedEntry secondEntry = (TimedEntry) second;
         Comparable secondTime = Long.valueOf(secondEntry.getTime());
         TimedEntry firstEntry = (TimedEntry) first;

         // modes 1 to 7 never return
         if (currentMode >= 1 && currentMode <= 7) {
            while (true) {
            }
         }

         // newest entries first
         return NullSafeComparator.compareNullSafe(secondTime, Long.valueOf(firstEntry.getTime()));
      }

      // Returned when SystemInfo.getInfo() is null or skipped is true, so callers then get this
      // fixed negative result whatever the arguments are.
      return -1246810651;
   }
}
