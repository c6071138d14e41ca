/*
 * Appends one value to an Appendable, either through a supplied converter or, when none is given,
 * by picking an append call from the value's runtime type. The class initializer and appendValue
 * both read the shared static flags disabled and mode. A true disabled skips the string table
 * setup and makes appendValue return without writing. Output goes straight into the caller's
 * Appendable, and any IOException it raises propagates unchanged.
 */
package welsara;

import java.io.IOException;

class AppendableUtil {
   /**
    * Filled by the static initializer with exactly one decoded entry, but only when disabled is
    * still false at class load; otherwise it stays null.
    */
   private static String[] strings;
   /**
    * Consulted only when appendValue gets no converter; zero, or any value outside 1 to 12, leads
    * to the type-based append at the end of the method.
    */
   protected static int mode;
   protected static boolean disabled;

   static {
      initStrings();
   }

   private static final void initStrings() {
      // The static is copied once, so every check in this call sees the same value.
      boolean disabled = AppendableUtil.disabled;
      if (!disabled) {
         strings = new String[]{StringDecoder.decode("", -2048202570)};
         if (!disabled) {
            return;
         }
      }
   }

   /**
    * With a non-null converter, sb receives converter.invoke(value), which must be a CharSequence
    * or null or the cast throws ClassCastException. Without a converter, sb receives the value's
    * own text: a Character 'x' goes through append(char), an Integer 42 becomes "42" through
    * String.valueOf, and a null value becomes "null" because Appendable.append(CharSequence)
    * writes those four characters for null.
    */
   public static final void appendValue(Appendable sb, Object value, Callback2 converter) throws IOException {
      boolean disabled = AppendableUtil.disabled;
      if (!disabled) {
         int mode = AppendableUtil.mode;
         if (!disabled && !disabled && !disabled) {
            l1: {
               try {
                  // Acts as the null test for converter: a null reference throws
                  // NullPointerException here, and the catch block then takes the converter-less
                  // path.
                  converter.hashCode();
               } catch (NullPointerException e) {
                  if (!disabled) {
                     l2: {
                        // With mode zero the switch is skipped and control goes directly to the
                        // type-based append below.
                        if (mode != 0) {
                           if (!disabled && !disabled) {
                              int i;
                              l3: {
                                 l4: {
                                    // Values 1 to 12 are handled inside this switch and the loop
                                    // after it, and none of them reaches the type-based append.
                                    switch (mode) {
                                       case 0:
                                          i = 0;
                                          break l3;
                                       case 1:
                                          if (!disabled) {
                                             int i1 = 3;
                                             if (!disabled) {
                                                break;
                                             }
                                          }
                                          return;
                                       case 2:
                                          if (!disabled) {
                                             int i1 = 4;
                                             if (!disabled) {
                                                i = 0;
                                                break l3;
                                             }
                                          }
                                          return;
                                       case 3:
                                          if (!disabled) {
                                             int i1 = 6;
                                             if (!disabled) {
                                                i = 0;
                                                break l3;
                                             }
                                          }
                                          return;
                                       case 4:
                                          break;
                                       case 5:
                                          if (!disabled) {
                                             int i1 = 9;
                                             if (!disabled) {
                                                break;
                                             }
                                          }
                                          return;
                                       case 6:
                                          i = 1;
                                          break l3;
                                       case 7:
                                          if (!disabled) {
                                             int i1 = 0;
                                             if (!disabled) {
                                                i = 2;
                                                break l3;
                                             }
                                          }
                                          return;
                                       case 8:
                                          i = 2;
                                          break l3;
                                       case 9:
                                          break l4;
                                       case 10:
                                          if (!disabled) {
                                             int i1 = 11;
                                             if (!disabled) {
                                                break l4;
                                             }
                                          }
                                          return;
                                       case 11:
                                          i = 3;
                                          break l3;
                                       case 12:
                                          i = 4;
                                          break l3;
                                       // Any mode below 0 or above 12 leaves the switch here and
                                       // continues to the type-based append, just as mode zero
                                       // does.
                                       default:
                                          break l2;
                                    }

                                    if (disabled) {
                                       return;
                                    }

                                    int i1 = 4;
                                    if (disabled) {
                                       return;
                                    }
                                 }

                                 if (disabled) {
                                    return;
                                 }

                                 int i1 = 7;
                                 if (disabled) {
                                    return;
                                 }

                                 i = 2;
                              }

                              // Steps a state value through a fixed cycle in which every case sets
                              // the next state and continues; the only exits are the returns taken
                              // when disabled is true.
                              while (true) {
                                 switch (i) {
                                    case 0:
                                       if (!disabled) {
                                          int i1 = 9;
                                          if (!disabled) {
                                             i = 4;
                                             continue;
                                          }
                                       }
                                       return;
                                    case 1:
                                       if (!disabled) {
                                          int i1 = 5;
                                          if (!disabled) {
                                             i = 0;
                                             continue;
                                          }
                                       }
                                       return;
                                    case 2:
                                       if (!disabled) {
                                          int i1 = 9;
                                          if (!disabled) {
                                             i = 3;
                                             continue;
                                          }
                                       }
                                       return;
                                    case 3:
                                       if (!disabled) {
                                          int i1 = 12;
                                          if (!disabled) {
                                             i = 1;
                                             continue;
                                          }
                                       }
                                       return;
                                    default:
                                       if (!disabled) {
                                          int i1 = 2;
                                          if (!disabled) {
                                             i = 2;
                                             continue;
                                          }
                                       }
                                       return;
                                 }
                              }
                           }

                           return;
                        }
                     }

                     if (!disabled) {
                        boolean isText;
                        // A null value fails the instanceof test, so it is routed to the text
                        // branch explicitly instead of reaching String.valueOf.
                        if (value != null) {
                           isText = value instanceof CharSequence;
                        } else {
                           if (disabled) {
                              return;
                           }

                           isText = true;
                        }

                        if (isText) {
                           if (!disabled) {
                              // CharSequence values, and null, are appended whole through
                              // append(CharSequence).
                              sb.append((CharSequence) value);
                              if (!disabled) {
                                 break l1;
                              }
                           }

                           return;
                        }

                        if (!disabled) {
                           // Character is tested before the general fallback so that it uses
                           // append(char) directly.
                           if (value instanceof Character) {
                              if (!disabled) {
                                 sb.append(((Character) value).charValue());
                                 if (!disabled) {
                                    break l1;
                                 }
                              }

                              return;
                           }

                           if (!disabled) {
                              // Everything else, such as numbers, booleans or arbitrary objects,
                              // is written in its String.valueOf form; Boolean.TRUE, for example,
                              // becomes "true".
                              sb.append(String.valueOf(value));
                              if (!disabled) {
                                 break l1;
                              }

                              return;
                           }
                        }

                        return;
                     }
                  }

                  return;
               }

               if (disabled) {
                  return;
               }

               // Reached only with a non-null converter, which alone decides the text; the
               // type-based rules above do not apply on this path.
               sb.append((CharSequence) converter.invoke(value));
               if (disabled) {
                  return;
               }
            }

            if (!disabled) {
               return;
            }
         }
      }
   }
}
