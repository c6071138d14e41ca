/*
 * Looks up an EnumKind by ordinal in the array returned by EnumKind.getValues(). The lookup
 * happens only when GuardState.getCode() is nonzero and guardFlag is false, and guardCount values
 * 1 to 4 route control away from it. When the guard check fails, the result is null.
 */
package welsara;

final class TypeLookup {
   protected static int guardCount;
   protected static boolean guardFlag;

   private TypeLookup() {
      boolean antiTamper = guardFlag;
   }

   // Returns the entry at the given ordinal, or null when it lies past the end.
   public final EnumKind getEntry(int ordinal) {
      // A zero code or a set guardFlag returns null before EnumKind.getValues() is called.
      int code = GuardState.getCode();
      boolean antiTamper = guardFlag;
      if (code != 0 && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            EnumKind[] values = EnumKind.getValues();
            if (!antiTamper && !antiTamper) {
               label1: {
                  if (tick != 0) {
                     if (!antiTamper && !antiTamper) {
                        label2: {
                           // Cases 1 to 4 each end in a return null or in the while loop after
                           // label2, whose local condition does not change. Case 0 is unreachable
                           // because tick is nonzero, and default leaves label1 to do the lookup.
                           switch (tick) {
                              case 0:
                                 if (!antiTamper) {
                                    int step = 1;
                                    if (!antiTamper) {
                                       break label2;
                                    }
                                 }

                                 return null;
                              case 1:
                                 break;
                              case 2:
                                 break label2;
                              case 3:
                                 if (!antiTamper) {
                                    int step = 3;
                                    if (!antiTamper) {
                                       break;
                                    }
                                 }

                                 return null;
                              case 4:
                                 while (!antiTamper) {
                                    int step = 2;
                                    if (antiTamper) {
                                       return null;
                                    }
                                 }

                                 return null;
                              default:
                                 break label1;
                           }

                           if (antiTamper) {
                              return null;
                           }

                           int step = 1;
                           if (antiTamper) {
                              return null;
                           }
                        }

                        while (!antiTamper) {
                           int step = 0;
                           if (antiTamper) {
                              return null;
                           }
                        }
                     }

                     return null;
                  }
               }

               if (!antiTamper) {
                  // Only the upper end is checked. With three values, ordinal 3 gives null and 2
                  // gives values[2], but a negative ordinal such as -1 throws
                  // ArrayIndexOutOfBoundsException.
                  if (values.length <= ordinal) {
                     if (!antiTamper) {
                        return null;
                     }
                  } else if (!antiTamper) {
                     return values[ordinal];
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Delegates to the private constructor; the marker argument is not used.
    */
   public TypeLookup(ConstructorMarker marker) {
      this();
      boolean antiTamper = guardFlag;
   }
}
