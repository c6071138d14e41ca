/*
 * Copies every element an iterator yields into a collection and reports whether any add changed
 * it, but only after checks on shared static state. The copy happens only when
 * Strings.getSecondary() returns null and guardFlag is false; otherwise the method returns false
 * without touching the collection. guardCount then selects a branch. A value of 0, or any value
 * outside 1 to 9, falls through to the copy loop, while 1 to 9 are routed through labeled blocks
 * that never reach it. IteratorLists.collect is the caller shown here.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

final class CollectionAdder {
   protected static int guardCount;
   protected static boolean guardFlag;

   public static final boolean addAll(Collection c, Iterator i) {
      Strings[] guards = Strings.getSecondary();
      boolean antiTamper = guardFlag;
      // Both conditions must hold for any work to happen; a non-null array from getSecondary or a
      // set flag sends control straight to the final return false.
      if (guards == null && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            // The collection is checked before guardCount is consulted, so a null collection
            // throws NullPointerException even on the branches that never copy; the iterator is
            // checked only later.
            Objects.requireNonNull(c);
            if (!antiTamper) {
               label1: {
                  // With tick 0 this block is skipped entirely and control goes to the copy loop
                  // below.
                  if (tick != 0) {
                     if (!antiTamper && !antiTamper) {
                        label2: {
                           label3: {
                              label4: {
                                 label5: {
                                    // Case 0 cannot be reached because tick is nonzero here. Every
                                    // case from 1 to 9 ends either in a return false or in a while
                                    // loop whose condition stays true. For example, case 1 jumps
                                    // to the end of label5 and falls through to the loop after
                                    // label2. Only default breaks out of label1 toward the copy.
                                    switch (tick) {
                                       case 0:
                                          break label3;
                                       case 1:
                                          if (!antiTamper) {
                                             int step = 7;
                                             if (!antiTamper) {
                                                break label5;
                                             }
                                          }

                                          return false;
                                       case 2:
                                          while (!antiTamper) {
                                             int step = 8;
                                             if (antiTamper) {
                                                return false;
                                             }
                                          }

                                          return false;
                                       case 3:
                                          if (!antiTamper) {
                                             int step = 0;
                                             if (!antiTamper) {
                                                break label5;
                                             }
                                          }

                                          return false;
                                       case 4:
                                          break label4;
                                       case 5:
                                          if (!antiTamper) {
                                             int step = 5;
                                             if (!antiTamper) {
                                                break;
                                             }
                                          }

                                          return false;
                                       case 6:
                                          if (!antiTamper) {
                                             int step = 8;
                                             if (!antiTamper) {
                                                break label2;
                                             }
                                          }

                                          return false;
                                       case 7:
                                          break label5;
                                       case 8:
                                          break label2;
                                       case 9:
                                          break;
                                       default:
                                          // Any tick outside 1 to 9, for example 12 or -3, leaves
                                          // label1 and continues at the iterator check.
                                          break label1;
                                    }

                                    if (!antiTamper) {
                                       int step = 6;
                                       if (!antiTamper) {
                                          break label3;
                                       }
                                    }

                                    return false;
                                 }

                                 if (antiTamper) {
                                    return false;
                                 }

                                 int step = 7;
                                 if (antiTamper) {
                                    return false;
                                 }
                              }

                              if (antiTamper) {
                                 return false;
                              }

                              int step = 2;
                              if (antiTamper) {
                                 return false;
                              }
                           }

                           if (antiTamper) {
                              return false;
                           }

                           int step = 5;
                           if (antiTamper) {
                              return false;
                           }
                        }

                        // antiTamper is a local copy that nothing in this loop changes, so control
                        // stays here once it arrives.
                        while (!antiTamper) {
                           int step = 5;
                           if (antiTamper) {
                              return false;
                           }
                        }
                     }

                     return false;
                  }
               }

               if (!antiTamper && !antiTamper) {
                  Objects.requireNonNull(i);
                  if (!antiTamper && !antiTamper) {
                     // result starts false and is OR-ed with each add, so it ends true if at least
                     // one add changed the collection. Adding a, a to an empty HashSet gives true
                     // then false, so result is true; an empty iterator gives false.
                     boolean result = false;
                     if (!antiTamper) {
                        while (!antiTamper) {
                           if (i.hasNext()) {
                              if (!antiTamper && !antiTamper) {
                                 // next() is called only after hasNext() returns true, and the
                                 // element goes straight into c with no null or duplicate
                                 // filtering of its own; the collection's add decides.
                                 result |= c.add(i.next());
                                 if (!antiTamper) {
                                    continue;
                                 }
                              }

                              return false;
                           }

                           if (!antiTamper) {
                              // Returned once the iterator is exhausted, after every remaining
                              // element has been offered to c.
                              return result;
                           }

                           return false;
                        }
                     }
                  }
               }
            }
         }
      }

      return false;
   }
}
