/*
 * Builds a fresh ArrayList and fills it from an iterator through CollectionAdder.addAll. Both
 * methods return null instead when Strings.getSecondary() is non-null or guardFlag is set.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;

final class IteratorLists {
   protected static int guardCount;
   protected static boolean guardFlag;

   public static final ArrayList createList() {
      Strings[] guards = Strings.getSecondary();
      boolean antiTamper = guardFlag;
      if (guards != null || antiTamper || antiTamper) {
         return null;
      }

      return new ArrayList<>();
   }

   public static final ArrayList collect(Iterator source) {
      Strings[] guards = Strings.getSecondary();
      boolean antiTamper = guardFlag;
      if (guards == null && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            ArrayList result = createList();
            if (!antiTamper && !antiTamper) {
               // The boolean from addAll is ignored; the list is returned whether or not any
               // element was added.
               CollectionAdder.addAll(result, source);
               if (!antiTamper && !antiTamper) {
                  return result;
               }
            }
         }
      }

      return null;
   }
}
