/*
 * Clears a StringBuilder in place and returns the same instance so the caller can keep appending
 * to it. The outcome depends on the static flags disabled and state. With disabled false and state
 * zero, or state outside 1 to 6, the builder is emptied and returned. States 1 to 6 empty it but
 * never return it, and a true disabled returns null without touching it.
 */
package welsara;

/**
 * Declares only static members, so no instance state is involved in resetting a builder.
 */
class BuilderUtil extends StringBuilderBase {
   /**
    * Read once per call; zero selects the plain return path, and 1 to 6 select the branches of the
    * switch below.
    */
   protected static int state;
   protected static boolean disabled;

   @ApiSince(
      version = "1.3"
   )
   public static final StringBuilder resetBuilder(StringBuilder builder) {
      // The local copy keeps a change to the static during the call from altering which branch is
      // taken.
      boolean disabled = BuilderUtil.disabled;
      if (!disabled) {
         int state = BuilderUtil.state;
         if (!disabled && !disabled) {
            if (!disabled) {
               int i = 0;
               if (!disabled) {
                  int i1 = 0;
                  if (!disabled) {
                     if (!disabled && !disabled) {
                        int i2 = 0;
                        if (!disabled && !disabled) {
                           // Emptying happens before state is examined, so every path with
                           // disabled false leaves the builder empty. setLength(0) keeps the
                           // allocated capacity, and a null builder throws NullPointerException
                           // here.
                           builder.setLength(0);
                           if (!disabled && !disabled) {
                              l1: {
                                 if (state != 0) {
                                    if (!disabled && !disabled) {
                                       int i3;
                                       l2: {
                                          // Case 1 enters the loop below with i3 at 0 and case 2
                                          // with i3 at 1; cases 3, 5 and 6 break to the loop after
                                          // the switch, and case 4 loops inside its own case.
                                          switch (state) {
                                             case 0:
                                                if (!disabled) {
                                                   int i4 = 0;
                                                   if (!disabled) {
                                                      i3 = 1;
                                                      break l2;
                                                   }
                                                }

                                                return null;
                                             case 1:
                                                i3 = 0;
                                                break l2;
                                             case 2:
                                                i3 = 1;
                                                break l2;
                                             case 3:
                                                if (!disabled) {
                                                   int i4 = 6;
                                                   if (!disabled) {
                                                      break;
                                                   }
                                                }

                                                return null;
                                             case 4:
                                                while (!disabled) {
                                                   int i4 = 1;
                                                   if (disabled) {
                                                      return null;
                                                   }
                                                }

                                                return null;
                                             case 5:
                                                if (!disabled) {
                                                   int i4 = 5;
                                                   if (!disabled) {
                                                      break;
                                                   }
                                                }

                                                return null;
                                             case 6:
                                                break;
                                             // A state below 0 or above 6 leaves the whole block
                                             // and reaches the return of the builder, exactly like
                                             // state zero.
                                             default:
                                                break l1;
                                          }

                                          // Repeats while disabled is false, and because the local
                                          // copy cannot change, no builder is returned from here.
                                          while (!disabled) {
                                             int i4 = 4;
                                             if (disabled) {
                                                return null;
                                             }
                                          }

                                          return null;
                                       }

                                       // Alternates i3 between 1 and 0 on each pass; its only
                                       // exits are the returns and break taken when disabled is
                                       // true, and each of them yields null.
                                       while (true) {
                                          if (i3 != 0) {
                                             if (!disabled) {
                                                int i4 = 2;
                                                if (!disabled) {
                                                   i3 = 0;
                                                   continue;
                                                }
                                             }

                                             return null;
                                          }

                                          if (disabled) {
                                             return null;
                                          }

                                          int i4 = 6;
                                          if (disabled) {
                                             break;
                                          }

                                          i3 = 1;
                                       }

                                       return null;
                                    }

                                    return null;
                                 }
                              }

                              if (!disabled) {
                                 // Hands back the object that was passed in, now with length zero;
                                 // a builder holding "abc" comes back empty.
                                 return builder;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when disabled is true: the builder is left as it was, and null signals that
      // nothing was done.
      return null;
   }
}
