/*
 * Pairs a byte kind with a label and maps each kind to a message string from a table decoded when
 * the class loads. The constructor rejects a null label and may replace the string array in
 * Messages2. The getters and toString consult PlaceholderFormatter first and fall back to null or
 * a fixed value when its check fails. getMessage handles kinds 0, 1 and 2 and throws
 * AssertionError for any other kind; toString joins three table strings with the kind and the
 * label.
 */
package welsara;

final class TypeCode {
   /**
    * Never null; the constructor enforces this.
    */
   private final String label;
   /**
    * Expected to be one of the KIND_ constants; once its guard passes, getMessage throws
    * AssertionError for any other value.
    */
   protected final byte kind;
   protected static final byte KIND_NONE = 0;
   protected static final byte KIND_FIRST = 1;
   protected static final byte KIND_SECOND = 2;
   /**
    * Seven strings filled by initMessages. Indexes 0 to 2 are the messages for kinds 0 to 2, index
    * 3 is the null-label error text, and indexes 4 to 6 are the pieces of toString.
    */
   private static String[] messages;
   protected static int guardCount;
   protected static boolean guardFlag;

   public final String getMessage() {
      int guardValue = PlaceholderFormatter.getGuardValue();
      boolean antiTamper = guardFlag;
      // A guard value of 0 or a set guardFlag makes getMessage return null for every kind.
      if (guardValue != 0 && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            // Kinds 0 and 2 return their message directly; kind 1 first goes through the
            // guardCount switch.
            label1:
            switch (this.kind) {
               case 0:
                  if (!antiTamper) {
                     return messages[0];
                  }

                  break;
               case 1:
                  if (!antiTamper) {
                     label2: {
                        // tick 0 skips the switch and returns messages[1].
                        if (tick != 0) {
                           if (!antiTamper && !antiTamper) {
                              int state;
                              label3: {
                                 label4: {
                                    // Ticks 1 to 7 all end in the state loop below, which cycles 2
                                    // to 1 to 0 and back to 2 while antiTamper stays false, so
                                    // messages[1] is not returned. Case 0 cannot occur because
                                    // tick is nonzero, and default leaves label2 and returns
                                    // messages[1]. For example, tick 4 starts at state 1, goes to
                                    // 0, then 2, then 1.
                                    switch (tick) {
                                       case 0:
                                          if (!antiTamper) {
                                             int step = 3;
                                             if (!antiTamper) {
                                                state = 2;
                                                break label3;
                                             }
                                          }

                                          break label1;
                                       case 1:
                                          if (!antiTamper) {
                                             int step = 1;
                                             if (!antiTamper) {
                                                break;
                                             }
                                          }

                                          break label1;
                                       case 2:
                                          state = 0;
                                          break label3;
                                       case 3:
                                          if (!antiTamper) {
                                             int step = 4;
                                             if (!antiTamper) {
                                                state = 2;
                                                break label3;
                                             }
                                          }

                                          break label1;
                                       case 4:
                                          state = 1;
                                          break label3;
                                       case 5:
                                          break label4;
                                       case 6:
                                          break;
                                       case 7:
                                          state = 2;
                                          break label3;
                                       default:
                                          break label2;
                                    }

                                    if (antiTamper) {
                                       break label1;
                                    }

                                    int step = 7;
                                    if (antiTamper) {
                                       break label1;
                                    }
                                 }

                                 if (antiTamper) {
                                    break label1;
                                 }

                                 int step = 3;
                                 if (antiTamper) {
                                    break label1;
                                 }

                                 state = 2;
                              }

                              while (true) {
                                 switch (state) {
                                    case 0:
                                       if (!antiTamper) {
                                          int step = 5;
                                          if (!antiTamper) {
                                             state = 2;
                                             continue;
                                          }
                                       }

                                       break;
                                    case 1:
                                       if (!antiTamper) {
                                          int step = 0;
                                          if (!antiTamper) {
                                             state = 0;
                                             continue;
                                          }
                                       }

                                       break;
                                    default:
                                       if (!antiTamper) {
                                          int step = 7;
                                          if (!antiTamper) {
                                             state = 1;
                                             continue;
                                          }
                                       }

                                       break;
                                 }

                                 break;
                              }
                           }

                           break label1;
                        }
                     }

                     if (!antiTamper) {
                        return messages[1];
                     }
                  }

                  break;
               case 2:
                  if (!antiTamper) {
                     return messages[2];
                  }

                  break;
               default:
                  if (!antiTamper) {
                     // Any kind other than 0, 1 or 2, for example 3 or -1, raises AssertionError
                     // rather than returning null.
                     throw new AssertionError();
                  }

                  break;
            }
         }
      }

      return null;
   }

   public TypeCode(byte kind, String label) {
      int key = PlaceholderFormatter.getKey();
      boolean antiTamper = guardFlag;
      int tick = guardCount;

      try {
         // hashCode is called only to trigger NullPointerException on a null label, which is
         // replaced by one carrying messages[3]. Otherwise the label is stored as given.
         label.hashCode();
      } catch (NullPointerException e) {
         throw new NullPointerException(messages[3]);
      }

      this.kind = kind;
      this.label = label;
      // A nonzero key replaces the Messages2 string array with a new two-element array of nulls, a
      // side effect on another class's shared static state.
      if (key != 0) {
         Messages2.setStrings(new String[2]);
      }

   }

   public final String getLabel() {
      int key = PlaceholderFormatter.getKey();
      boolean antiTamper = guardFlag;
      // The test is inverted here: the label is returned only when the key is 0, while the
      // constructor touches Messages2 only when the key is nonzero.
      if (key != 0 || antiTamper || antiTamper) {
         return null;
      }

      return this.label;
   }

   public final byte getKind() {
      int guardValue = PlaceholderFormatter.getGuardValue();
      boolean antiTamper = guardFlag;
      if (guardValue == 0 || antiTamper || antiTamper) {
         // 30 is returned instead of the kind when the guard value is 0 or guardFlag is set, so
         // callers can see 30 even though no KIND_ constant has that value.
         return 30;
      }

      return this.kind;
   }

   @Override
   public final String toString() {
      int guardValue = PlaceholderFormatter.getGuardValue();
      boolean antiTamper = guardFlag;
      if (guardValue == 0 || antiTamper || antiTamper) {
         return null;
      }

      // getKind() is called again, so it repeats the guard check; the label goes in as stored.
      // With kind 2 and label x, the result is messages[4] + 2 + messages[5] + x + messages[6].
      return messages[4] + this.getKind() + messages[5] + this.label + messages[6];
   }

   static {
      // Runs at class load, so the table exists before any constructor or getter can index it.
      initMessages();
   }

   private static final void initMessages() {
      boolean antiTamper = guardFlag;
      if (!antiTamper) {
         messages = new String[]{StringDecoder.decode("", -941656290), StringDecoder.decode("", 772101070), StringDecoder.decode("", 991734055), StringDecoder.decode("", 1960469393), StringDecoder.decode("", -1784476321), StringDecoder.decode("", 1669492239), StringDecoder.decode("", -996636721)};
         if (!antiTamper) {
            return;
         }
      }

   }
}
