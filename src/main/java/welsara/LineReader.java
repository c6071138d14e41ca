/*
 * Reads text line by line from a Reader, hands each line to a callback, and can gather all lines
 * into a list. readLines buffers the reader, iterates it through wrapLines and closes it when
 * done; readAllLines drives readLines with a MessageCollector2 over a new list. Each method first
 * checks a value from Environment2 and guardFlag: readLines and wrapLines need getConfigValue()
 * true, while readAllLines needs isEnabled() false. guardCount then picks branches, and only 0 or
 * values outside the listed cases reach the real work.
 */
package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LineReader {
   protected static int guardCount;
   protected static boolean guardFlag;

   public static final void readLines(Reader reader, Callback2 callback) {
      boolean enabled = Environment2.getConfigValue();
      boolean antiTamper = guardFlag;
      // Nothing is read or closed unless getConfigValue() is true and guardFlag is false;
      // otherwise the reader is left untouched.
      if (enabled && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper) {
            label1: {
               // tick 0 skips the switch and goes to the reading code below.
               if (tick != 0) {
                  if (!antiTamper && !antiTamper) {
                     label2: {
                        label3: {
                           label4: {
                              label5: {
                                 // Cases 1 to 10 never reach the reading code: each ends in a
                                 // return or in one of the while loops after label5 or label2,
                                 // whose local condition nothing changes. For example, case 6
                                 // breaks the switch, then breaks label3, and falls into the loop
                                 // at the end. default leaves label1 and reads normally.
                                 switch (tick) {
                                    case 0:
                                       break label2;
                                    case 1:
                                       break label3;
                                    case 2:
                                       if (!antiTamper) {
                                          int step = 3;
                                          if (!antiTamper) {
                                             break label4;
                                          }
                                       }

                                       return;
                                    case 3:
                                       while (!antiTamper) {
                                          int step = 0;
                                          if (antiTamper) {
                                             return;
                                          }
                                       }

                                       return;
                                    case 4:
                                       break label5;
                                    case 5:
                                       if (!antiTamper) {
                                          int step = 3;
                                          if (!antiTamper) {
                                             break label2;
                                          }
                                       }

                                       return;
                                    case 6:
                                       break;
                                    case 7:
                                       break label4;
                                    case 8:
                                       if (!antiTamper) {
                                          int step = 8;
                                          if (!antiTamper) {
                                             break;
                                          }
                                       }

                                       return;
                                    case 9:
                                       if (!antiTamper) {
                                          int step = 5;
                                          if (!antiTamper) {
                                             break label3;
                                          }
                                       }

                                       return;
                                    case 10:
                                       if (!antiTamper) {
                                          int step = 0;
                                          if (!antiTamper) {
                                             break label5;
                                          }
                                       }

                                       return;
                                    default:
                                       break label1;
                                 }

                                 if (!antiTamper) {
                                    int step = 3;
                                    if (!antiTamper) {
                                       break label3;
                                    }
                                 }

                                 return;
                              }

                              while (!antiTamper) {
                                 int step = 3;
                                 if (antiTamper) {
                                    return;
                                 }
                              }

                              return;
                           }

                           if (!antiTamper) {
                              int step = 8;
                              if (!antiTamper) {
                                 break label2;
                              }
                           }

                           return;
                        }

                        if (antiTamper) {
                           return;
                        }

                        int step = 3;
                        if (antiTamper) {
                           return;
                        }
                     }

                     while (!antiTamper) {
                        int step = 3;
                        if (antiTamper) {
                           return;
                        }
                     }
                  }

                  return;
               }
            }

            if (!antiTamper && !antiTamper) {
               // Buffer size in chars, used only when the reader has to be wrapped.
               int bufferSize = 8192;
               BufferedReader buffered;
               // A reader that is already a BufferedReader is reused as is rather than wrapped
               // again. Either way, the buffered reader is the one closed at the end, and closing
               // it also closes the caller's reader.
               if (reader instanceof BufferedReader) {
                  if (antiTamper) {
                     return;
                  }

                  buffered = (BufferedReader) reader;
               } else {
                  buffered = new BufferedReader(reader, bufferSize);
               }

               Closeable closeable = buffered;
               Throwable failure = null;

               try {
                  try {
                     // wrapLines re-reads getConfigValue(). If it returns null here, the iterator
                     // call throws NullPointerException, which the handlers below record, close on
                     // and rethrow.
                     IteratorSource lines = wrapLines(buffered);
                     Iterator iterator = lines.iterator();
                     while (iterator.hasNext()) {
                        // Lines are delivered in reader order, one accept call per line.
                        callback.accept(iterator.next());
                        if (!enabled) {
                           break;
                        }
                     }
                  } catch (Throwable caught) {
                     if (!antiTamper) {
                        // The throwable is remembered before it is rethrown, so the outer handler
                        // can pass it to closeQuietly along with the close.
                        failure = caught;
                        if (!antiTamper) {
                           throw caught;
                        }
                     }

                     return;
                  }
               } catch (Throwable caught) {
                  if (!antiTamper && !antiTamper) {
                     // Closes the reader on the failure path, passing along the original
                     // throwable, then rethrows it so the caller still sees the first error.
                     Environment2.closeQuietly(closeable, failure);
                     if (!antiTamper) {
                        throw caught;
                     }
                  }

                  return;
               }

               // Normal completion closes with failure still null.
               Environment2.closeQuietly(closeable, failure);
            }
         }
      }
   }

   public static final IteratorSource wrapLines(BufferedReader reader) {
      boolean enabled = Environment2.getConfigValue();
      boolean antiTamper = guardFlag;
      // Returns null unless getConfigValue() is true and guardFlag is false; otherwise it wraps a
      // LineIterable over the reader via SlotHolder.wrap.
      if (!enabled || antiTamper || antiTamper) {
         return null;
      }

      return SlotHolder.wrap((IteratorSource) new LineIterable(reader));
   }

   public static final List readAllLines(Reader reader) {
      boolean enabled = Environment2.isEnabled();
      boolean antiTamper = guardFlag;
      // Unlike readLines, this requires isEnabled() to be false. When it is true or guardFlag is
      // set, the result is null and nothing is read.
      if (!enabled && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            ArrayList lines = new ArrayList<>();
            if (!antiTamper && !antiTamper) {
               // The list is handed to a MessageCollector2 used as the callback, and the same list
               // object is what this method returns. Reading is attempted before the guardCount
               // switch, so it happens even on branches that then do not return the list.
               readLines(reader, (Callback2) new MessageCollector2(lines));
               if (!antiTamper && !antiTamper) {
                  label1: {
                     if (tick != 0) {
                        if (!antiTamper && !antiTamper) {
                           int state;
                           // tick 1 to 4 set a start state for the loop below, which cycles 0 to 1
                           // to 2 and back to 0 while antiTamper stays false, so the list is not
                           // returned. Case 0 is unreachable because tick is nonzero, and any
                           // other value leaves label1 and returns the list. For example, tick 4
                           // starts at state 2, moves to 0, then 1, then 2 again.
                           switch (tick) {
                              case 0:
                                 if (!antiTamper) {
                                    int step = 0;
                                    if (!antiTamper) {
                                       state = 1;
                                       break;
                                    }
                                 }

                                 return null;
                              case 1:
                                 state = 0;
                                 break;
                              case 2:
                                 if (!antiTamper) {
                                    int step = 4;
                                    if (!antiTamper) {
                                       state = 0;
                                       break;
                                    }
                                 }

                                 return null;
                              case 3:
                                 state = 1;
                                 break;
                              case 4:
                                 state = 2;
                                 break;
                              default:
                                 break label1;
                           }

                           while (true) {
                              switch (state) {
                                 case 0:
                                    if (!antiTamper) {
                                       int step = 2;
                                       if (!antiTamper) {
                                          state = 1;
                                          continue;
                                       }
                                    }

                                    return null;
                                 case 1:
                                    if (!antiTamper) {
                                       int step = 4;
                                       if (!antiTamper) {
                                          state = 2;
                                          continue;
                                       }
                                    }

                                    return null;
                                 default:
                                    if (!antiTamper) {
                                       int step = 2;
                                       if (!antiTamper) {
                                          state = 0;
                                          continue;
                                       }
                                    }

                                    return null;
                              }
                           }
                        }

                        return null;
                     }
                  }

                  if (!antiTamper) {
                     // Reached with tick 0 or with a tick outside 1 to 4.
                     return (List) lines;
                  }
               }
            }
         }
      }

      return null;
   }
}
