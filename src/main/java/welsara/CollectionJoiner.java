/*
 * Joins the elements of an IteratorSource into text. joinTo writes a prefix, each element with
 * separators between them, a truncation marker once a limit is passed, and a postfix to a
 * caller-supplied Appendable, then returns it. join passes a fresh StringBuilder to
 * SlotHolder.joinTo and returns the text, while join$default replaces masked arguments with
 * defaults, taking the textual ones from the strings3 table that the static initializer decodes at
 * class load. asIterable and wrap hand the source to ItemIterable and TransformedItems. Each
 * method but rethrow copies the shared static flowGuard into a local and returns null when it is
 * set; joinTo and join$default also read flowState, and reach their real work only when it is zero
 * or outside their switch cases.
 */
package welsara;

import java.util.Iterator;

/**
 * All members are static, so flowGuard and flowState are shared by every call in the program
 * rather than held per join.
 */
class CollectionJoiner extends StringTable2 {
   /**
    * Filled once by initStrings3 from the static initializer; join$default reads entries 30
    * through 33 as its default separator, prefix, postfix and truncation marker.
    */
   private static String[] strings3;
   /**
    * Read at the start of joinTo and join$default: zero skips their dispatch switches, and a value
    * outside a switch's cases takes its default branch and carries on as zero would.
    */
   protected static int flowState;
   /**
    * Every method copies this into a local; while it is false they do their work, and when it is
    * true they return null, or in initStrings3 leave the table unset.
    */
   protected static boolean flowGuard;

   static {
      // Runs at class initialization, so strings3 is filled before join$default can index into it.
      initStrings3();
   }

   /**
    * Appends prefix, then each element of source, then postfix to out, and returns out. A
    * separator goes before every element after the first. With limit zero or more, the element
    * that would push the count past limit is not written; the truncated text goes in its place and
    * iteration stops. A negative limit writes every element. Elements are written by
    * AppendableUtil.appendValue with transform. Example: a, b, c with separator ", ", prefix "[",
    * postfix "]", limit 2 and truncated "..." gives "[a, b, ...]", and an empty source gives "[]".
    */
   public static final Appendable joinTo(IteratorSource source, Appendable out, CharSequence separator, CharSequence prefix,
         CharSequence postfix, int limit, CharSequence truncated, Callback2 transform) {
      // Every Throwable from the appends or the iterator goes to rethrow, which throws the same
      // object again, so a checked IOException from Appendable.append reaches the caller although
      // joinTo declares no throws clause.
      try {
         // flowGuard and flowState are copied into locals once, so a change to either field during
         // the join does not alter this call's path.
         boolean flowGuard = CollectionJoiner.flowGuard;
         if (!flowGuard) {
            int flowState = CollectionJoiner.flowState;
            if (!flowGuard && !flowGuard) {
               // The prefix is written before the flowState dispatch and before any element, so it
               // is present even for an empty source.
               out.append(prefix);
               if (!flowGuard) {
                  dispatch: {
                     // A nonzero flowState enters the switch below; zero goes straight to the
                     // element loop.
                     if (flowState != 0) {
                        if (!flowGuard && !flowGuard) {
                           int step;
                           stepChosen: {
                              int phase;
                              phaseChosen: {
                                 int stage;
                                 stageChosen: {
                                    int toggle;
                                    toggleChosen: {
                                       afterCase17: {
                                          afterCase7: {
                                             afterCase6: {
                                                afterCase13: {
                                                   // Each numbered case sets step, phase, stage or
                                                   // toggle, or breaks to a label whose tail sets one
                                                   // of them, and ends in the matching loop below.
                                                   // Those loops keep reassigning their variable while
                                                   // flowGuard is false and leave only through return
                                                   // null once it is set. Only the default branch exits
                                                   // the dispatch block and reaches the element loop.
                                                   switch (flowState) {
                                                      case 0:
                                                         step = 0;
                                                         break stepChosen;
                                                      case 1:
                                                         step = 1;
                                                         break stepChosen;
                                                      case 2:
                                                         phase = 0;
                                                         break phaseChosen;
                                                      case 3:
                                                         stage = 0;
                                                         break stageChosen;
                                                      case 4:
                                                         step = 2;
                                                         break stepChosen;
                                                      case 5:
                                                         toggle = 0;
                                                         break toggleChosen;
                                                      case 6:
                                                         break afterCase6;
                                                      case 7:
                                                         break afterCase7;
                                                      case 8:
                                                         // Cases 8, 9, 14 and 19 wrap their jump in flowGuard
                                                         // checks and return null when it is set; otherwise
                                                         // they go where the plain case with the same target
                                                         // goes.
                                                         if (!flowGuard) {
                                                            int marker = 11;
                                                            if (!flowGuard) {
                                                               phase = 3;
                                                               break phaseChosen;
                                                            }
                                                         }
                                                         return null;
                                                      case 9:
                                                         if (!flowGuard) {
                                                            int marker = 5;
                                                            if (!flowGuard) {
                                                               step = 0;
                                                               break stepChosen;
                                                            }
                                                         }
                                                         return null;
                                                      case 10:
                                                         phase = 1;
                                                         break phaseChosen;
                                                      case 11:
                                                         stage = 1;
                                                         break stageChosen;
                                                      case 12:
                                                         toggle = 1;
                                                         break toggleChosen;
                                                      case 13:
                                                         break afterCase13;
                                                      case 14:
                                                         if (!flowGuard) {
                                                            int marker = 11;
                                                            if (!flowGuard) {
                                                               break afterCase6;
                                                            }
                                                         }
                                                         return null;
                                                      case 15:
                                                         break;
                                                      case 16:
                                                         phase = 2;
                                                         break phaseChosen;
                                                      case 17:
                                                         break afterCase17;
                                                      case 18:
                                                         phase = 3;
                                                         break phaseChosen;
                                                      case 19:
                                                         if (!flowGuard) {
                                                            int marker = 0;
                                                            if (!flowGuard) {
                                                               break;
                                                            }
                                                         }
                                                         return null;
                                                      case 20:
                                                         step = 3;
                                                         break stepChosen;
                                                      // Any flowState below 0 or above 20 lands here and
                                                      // proceeds to the element loop exactly as flowState
                                                      // 0 does.
                                                      default:
                                                         break dispatch;
                                                   }
                                                   // Cases 15 and 19 leave the switch here and pass
                                                   // through the afterCase13 tail into the toggle loop.
                                                   if (flowGuard) {
                                                      return null;
                                                   }
                                                   int marker = 9;
                                                   if (flowGuard) {
                                                      return null;
                                                   }
                                                }
                                                // Case 13 arrives here directly, and cases 15 and 19
                                                // arrive from above; all three enter the toggle loop
                                                // with toggle 1.
                                                if (!flowGuard) {
                                                   int marker = 8;
                                                   if (!flowGuard) {
                                                      toggle = 1;
                                                      break toggleChosen;
                                                   }
                                                }
                                                return null;
                                             }
                                             // Cases 6 and 14 continue here, then fall through the
                                             // afterCase7 and afterCase17 tails into the step loop
                                             // with step 0.
                                             if (flowGuard) {
                                                return null;
                                             }
                                             int marker = 13;
                                             if (flowGuard) {
                                                return null;
                                             }
                                          }
                                          // Case 7 joins here, and case 17 joins just below at the
                                          // step-0 entry.
                                          if (flowGuard) {
                                             return null;
                                          }
                                          int marker = 8;
                                          if (flowGuard) {
                                             return null;
                                          }
                                       }
                                       if (!flowGuard) {
                                          int marker = 5;
                                          if (!flowGuard) {
                                             step = 0;
                                             break stepChosen;
                                          }
                                       }
                                       return null;
                                    }
                                    // Toggle loop, entered from cases 5 and 12 and the tails
                                    // above: toggle 1 resets to 0 and toggle 0 sets it back to 1,
                                    // so with flowGuard false it alternates; the only exit is the
                                    // null return reached when flowGuard is set.
                                    while (true) {
                                       if (toggle != 0) {
                                          if (!flowGuard) {
                                             int marker = 7;
                                             if (!flowGuard) {
                                                toggle = 0;
                                                continue;
                                             }
                                          }
                                          return null;
                                       }
                                       if (flowGuard) {
                                          return null;
                                       }
                                       int marker = 12;
                                       if (flowGuard) {
                                          break;
                                       }
                                       toggle = 1;
                                    }
                                    return null;
                                 }
                                 // Stage loop, entered from cases 3 and 11: stage alternates
                                 // between 1 and 0 the same way and leaves only through return
                                 // null once flowGuard is set.
                                 while (true) {
                                    if (stage != 0) {
                                       if (!flowGuard) {
                                          int toggle = 1;
                                          if (!flowGuard) {
                                             stage = 0;
                                             continue;
                                          }
                                       }
                                       return null;
                                    }
                                    if (flowGuard) {
                                       return null;
                                    }
                                    int toggle = 17;
                                    if (flowGuard) {
                                       break;
                                    }
                                    stage = 1;
                                 }
                                 return null;
                              }
                              // Phase loop, entered from cases 2, 8, 10, 16 and 18: phase moves 0
                              // to 2 to 3 to 1 and back to 0, with 3 handled by the default
                              // branch, and no branch leaves except through return null.
                              while (true) {
                                 switch (phase) {
                                    case 0:
                                       if (!flowGuard) {
                                          int stage = 0;
                                          if (!flowGuard) {
                                             phase = 2;
                                             continue;
                                          }
                                       }
                                       return null;
                                    case 1:
                                       if (!flowGuard) {
                                          int stage = 7;
                                          if (!flowGuard) {
                                             phase = 0;
                                             continue;
                                          }
                                       }
                                       return null;
                                    case 2:
                                       if (!flowGuard) {
                                          int stage = 20;
                                          if (!flowGuard) {
                                             phase = 3;
                                             continue;
                                          }
                                       }
                                       return null;
                                    default:
                                       if (!flowGuard) {
                                          int stage = 13;
                                          if (!flowGuard) {
                                             phase = 1;
                                             continue;
                                          }
                                       }
                                       return null;
                                 }
                              }
                           }
                           // Step loop, entered from cases 1, 4, 9 and 20 and the tails of cases
                           // 6, 7, 14 and 17: step cycles 0 to 3 to 2 to 1 and back to 0, with 3
                           // handled by the default branch.
                           while (true) {
                              switch (step) {
                                 case 0:
                                    if (!flowGuard) {
                                       int phase = 7;
                                       if (!flowGuard) {
                                          step = 3;
                                          continue;
                                       }
                                    }
                                    return null;
                                 case 1:
                                    if (!flowGuard) {
                                       int phase = 2;
                                       if (!flowGuard) {
                                          step = 0;
                                          continue;
                                       }
                                    }
                                    return null;
                                 case 2:
                                    if (!flowGuard) {
                                       int phase = 19;
                                       if (!flowGuard) {
                                          step = 1;
                                          continue;
                                       }
                                    }
                                    return null;
                                 default:
                                    if (!flowGuard) {
                                       int phase = 6;
                                       if (!flowGuard) {
                                          step = 2;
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
                  if (!flowGuard && !flowGuard) {
                     // count is the number of elements taken from the iterator so far, including
                     // one that is then dropped for exceeding limit; after the loop it decides
                     // whether the truncation marker is written.
                     int count = 0;
                     if (!flowGuard && !flowGuard) {
                        // source.iterator() is called once per join, and this one iterator is used
                        // for every element.
                        Iterator iterator = source.iterator();
                        if (!flowGuard) {
                           while (!flowGuard) {
                              // Leaving this labeled block, by hasNext returning false or by break
                              // truncate, ends the loop and moves on to the truncation and postfix
                              // step. The continue after a written element is the only path that
                              // iterates again.
                              truncate: {
                                 // hasNext false ends the block normally, which is how an
                                 // exhausted or empty source reaches the postfix step without a
                                 // marker.
                                 if (iterator.hasNext()) {
                                    if (!flowGuard) {
                                       // Each element is taken before the limit check, so with
                                       // limit L of zero or more at most L + 1 elements are pulled
                                       // from the iterator.
                                       Object element = iterator.next();
                                       if (!flowGuard && !flowGuard) {
                                          count++;
                                          if (!flowGuard) {
                                             // The separator goes before each element except the
                                             // first, so n written elements carry n - 1
                                             // separators.
                                             if (count > 1) {
                                                if (flowGuard) {
                                                   return null;
                                                }
                                                // This append comes before the limit check, so when
                                                // truncation starts the marker follows a separator:
                                                // limit 1 over x, y with separator ";" writes "x;"
                                                // and then the marker.
                                                out.append(separator);
                                                if (flowGuard) {
                                                   return null;
                                                }
                                             }
                                             if (!flowGuard) {
                                                // A negative limit turns the check off. Limit 0
                                                // stops at the first element, so a non-empty source
                                                // yields only prefix, truncated and postfix.
                                                if (limit >= 0) {
                                                   if (flowGuard) {
                                                      return null;
                                                   }
                                                   // count passes limit only at the first element
                                                   // beyond the allowed number; that element has been
                                                   // consumed from the iterator but is never written.
                                                   if (count > limit) {
                                                      if (!flowGuard) {
                                                         break truncate;
                                                      }
                                                      return null;
                                                   }
                                                   if (flowGuard) {
                                                      return null;
                                                   }
                                                }
                                                if (!flowGuard) {
                                                   // AppendableUtil.appendValue writes the element,
                                                   // with transform passed along to it; the loop then
                                                   // returns to hasNext with count already updated.
                                                   AppendableUtil.appendValue(out, element, transform);
                                                   if (!flowGuard && !flowGuard) {
                                                      continue;
                                                   }
                                                }
                                                return null;
                                             }
                                          }
                                          return null;
                                       }
                                    }
                                    return null;
                                 }
                              }
                              if (!flowGuard) {
                                 // The marker is written only when the loop stopped through break
                                 // truncate, because an exhausted iterator leaves count at most
                                 // limit. Example: limit 3 over two elements ends with count 2 and
                                 // adds no marker.
                                 if (limit >= 0) {
                                    if (flowGuard) {
                                       return null;
                                    }
                                    if (count > limit) {
                                       if (flowGuard) {
                                          return null;
                                       }
                                       out.append(truncated);
                                       if (flowGuard) {
                                          return null;
                                       }
                                    }
                                 }
                                 if (!flowGuard) {
                                    // postfix always comes last, after any truncation marker, and
                                    // the same out is returned so a caller can keep appending to
                                    // it.
                                    out.append(postfix);
                                    if (!flowGuard && !flowGuard) {
                                       return out;
                                    }
                                    return null;
                                 }
                              }
                              return null;
                           }
                        }
                     }
                  }
               }
            }
         }
         // Reached only when flowGuard was set on entry.
         return null;
      } catch (Throwable thrown) {
         // rethrow is declared to return RuntimeException only so this throw statement compiles;
         // it throws before it could return.
         throw rethrow(thrown);
      }
   }

   /**
    * Joins into a new StringBuilder through SlotHolder.joinTo with the same arguments and returns
    * its text. The cast requires the Appendable that SlotHolder.joinTo returns to be a
    * StringBuilder, and a fresh builder per call means the string holds only this join's output.
    */
   public static final String join(IteratorSource source, CharSequence separator, CharSequence prefix, CharSequence postfix,
         int limit, CharSequence truncated, Callback2 transform) {
      boolean flowGuard = CollectionJoiner.flowGuard;
      if (!flowGuard && !flowGuard) {
         return ((StringBuilder) SlotHolder.joinTo(source, new StringBuilder(), separator, prefix, postfix, limit,
               truncated, transform)).toString();
      }
      return null;
   }

   // Fills in the default for every argument whose bit is set in mask.
   public static String join$default(IteratorSource source, CharSequence separator, CharSequence prefix, CharSequence postfix,
         int limit, CharSequence truncated, Callback2 transform, int mask, Object ignored) {
      // Each mask bit stands for one parameter in declaration order: 1 separator, 2 prefix, 4
      // postfix, 8 limit, 16 truncated, 32 transform. Example: mask 40, bits 8 and 32, sets limit
      // to -1 and transform to null and keeps the other four as passed; mask 0 forwards every
      // argument unchanged.
      boolean flowGuard = CollectionJoiner.flowGuard;
      if (!flowGuard) {
         int flowState = CollectionJoiner.flowState;
         if (!flowGuard) {
            if ((mask & 1) != 0) {
               if (flowGuard || flowGuard) {
                  return null;
               }
               // The default separator is entry 30 of strings3, so its value depends on the entry
               // order set in initStrings3.
               separator = strings3[30];
               if (flowGuard) {
                  return null;
               }
            }
            if (!flowGuard) {
               if ((mask & 2) != 0) {
                  if (flowGuard) {
                     return null;
                  }
                  // Before the default prefix is stored, a nonzero flowState goes through this
                  // dispatch; only a value outside cases 0 to 9 breaks out to the assignment from
                  // strings3[31].
                  dispatch: {
                     if (flowState != 0) {
                        if (!flowGuard && !flowGuard) {
                           afterCase2: {
                              afterCase6: {
                                 afterCase1: {
                                    int phase;
                                    phaseChosen: {
                                       // Cases 3, 4, 5, 7 and 9 end in the phase loop below, and
                                       // cases 0, 1, 2, 6 and 8 end in the while loop after the
                                       // labeled blocks; both loops keep reassigning their locals
                                       // while flowGuard is false.
                                       switch (flowState) {
                                          case 0:
                                             if (!flowGuard) {
                                                int stage = 4;
                                                if (!flowGuard) {
                                                   break afterCase6;
                                                }
                                             }
                                             return null;
                                          case 1:
                                             break afterCase1;
                                          case 2:
                                             break afterCase2;
                                          case 3:
                                             phase = 0;
                                             break phaseChosen;
                                          case 4:
                                             break;
                                          case 5:
                                             if (!flowGuard) {
                                                int stage = 0;
                                                if (!flowGuard) {
                                                   break;
                                                }
                                             }
                                             return null;
                                          case 6:
                                             break afterCase6;
                                          case 7:
                                             phase = 1;
                                             break phaseChosen;
                                          case 8:
                                             if (!flowGuard) {
                                                int stage = 1;
                                                if (!flowGuard) {
                                                   break afterCase1;
                                                }
                                             }
                                             return null;
                                          case 9:
                                             if (!flowGuard) {
                                                int stage = 4;
                                                if (!flowGuard) {
                                                   phase = 1;
                                                   break phaseChosen;
                                                }
                                             }
                                             return null;
                                          default:
                                             break dispatch;
                                       }
                                       if (flowGuard) {
                                          return null;
                                       }
                                       int stage = 0;
                                       if (flowGuard) {
                                          return null;
                                       }
                                       phase = 1;
                                    }
                                    // phase alternates between 1 and 0 here, and the break taken
                                    // when flowGuard is set leads only to return null.
                                    while (true) {
                                       if (phase != 0) {
                                          if (!flowGuard) {
                                             int stage = 3;
                                             if (!flowGuard) {
                                                phase = 0;
                                                continue;
                                             }
                                          }
                                          return null;
                                       }
                                       if (flowGuard) {
                                          return null;
                                       }
                                       int stage = 4;
                                       if (flowGuard) {
                                          break;
                                       }
                                       phase = 1;
                                    }
                                    return null;
                                 }
                                 if (!flowGuard) {
                                    int phase = 7;
                                    if (!flowGuard) {
                                       break afterCase2;
                                    }
                                 }
                                 return null;
                              }
                              if (flowGuard) {
                                 return null;
                              }
                              int phase = 6;
                              if (flowGuard) {
                                 return null;
                              }
                           }
                           // Repeats while flowGuard is false and returns null as soon as it is
                           // set.
                           while (!flowGuard) {
                              int phase = 8;
                              if (flowGuard) {
                                 return null;
                              }
                           }
                        }
                        return null;
                     }
                  }
                  if (flowGuard) {
                     return null;
                  }
                  // Reached only when flowState is 0 or the dispatch above took its default
                  // branch.
                  prefix = strings3[31];
                  if (flowGuard) {
                     return null;
                  }
               }
               if (!flowGuard) {
                  if ((mask & 4) != 0) {
                     if (flowGuard) {
                        return null;
                     }
                     // Postfix and the later defaults have no dispatch and are set whenever their
                     // bits are present.
                     postfix = strings3[32];
                     if (flowGuard) {
                        return null;
                     }
                  }
                  if (!flowGuard) {
                     if ((mask & 8) != 0) {
                        if (flowGuard) {
                           return null;
                        }
                        // -1 matches the negative-limit case of joinTo in this class, where every
                        // element is written and no marker is added.
                        limit = -1;
                        if (flowGuard) {
                           return null;
                        }
                     }
                     if (!flowGuard) {
                        if ((mask & 16) != 0) {
                           if (flowGuard) {
                              return null;
                           }
                           // Entry 33, the last in the table, is the default truncation marker.
                           truncated = strings3[33];
                           if (flowGuard) {
                              return null;
                           }
                        }
                        if (!flowGuard) {
                           if ((mask & 32) != 0) {
                              if (flowGuard) {
                                 return null;
                              }
                              transform = null;
                              if (flowGuard) {
                                 return null;
                              }
                           }
                           if (!flowGuard) {
                              // Any value a caller passes for a masked parameter has been replaced
                              // above and has no effect on the call to SlotHolder.join.
                              return SlotHolder.join(source, separator, prefix, postfix, limit, truncated, transform);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Returns a new ItemIterable over source only when SlotHolder.initStrings3() returns a non-null
    * BaseTask2 array and flowGuard is false; otherwise it returns null.
    */
   public static final Iterable asIterable(IteratorSource source) {
      // The returned array is used only for its null check; its contents are not read here.
      BaseTask2[] tasks = SlotHolder.initStrings3();
      boolean flowGuard = CollectionJoiner.flowGuard;
      if (tasks != null && !flowGuard && !flowGuard) {
         int count = 0;
         if (!flowGuard) {
            return new ItemIterable(source);
         }
      }
      return null;
   }

   /**
    * Pairs source with transform in a new TransformedItems, or returns null when flowGuard is set.
    */
   public static final IteratorSource wrap(IteratorSource source, Callback2 transform) {
      boolean flowGuard = CollectionJoiner.flowGuard;
      if (!flowGuard && !flowGuard) {
         return new TransformedItems(source, transform);
      }
      return null;
   }

   // Decodes the string table used for the default arguments.
   private static final void initStrings3() {
      // With flowGuard set at class load, the table stays null and any later index into it in
      // join$default would fail with a NullPointerException.
      boolean flowGuard = CollectionJoiner.flowGuard;
      if (!flowGuard) {
         // The table holds 34 entries, indexes 0 to 33, each from StringDecoder.decode with an
         // empty string and an int key. join$default reads entries by position, so adding or
         // removing one before index 33 shifts its defaults.
         strings3 = new String[]{
            StringDecoder.decode("", -81142293),
            StringDecoder.decode("", 25431474),
            StringDecoder.decode("", 1596772195),
            StringDecoder.decode("", 1973485320),
            StringDecoder.decode("", 952975198),
            StringDecoder.decode("", -270542411),
            StringDecoder.decode("", 582557505),
            StringDecoder.decode("", 1557761576),
            StringDecoder.decode("", 313369591),
            StringDecoder.decode("", -210022485),
            StringDecoder.decode("", -424286979),
            StringDecoder.decode("", 246689471),
            StringDecoder.decode("", -1594500496),
            StringDecoder.decode("", 1707371432),
            StringDecoder.decode("", 1458211484),
            StringDecoder.decode("", -737757115),
            StringDecoder.decode("", 286449305),
            StringDecoder.decode("", 2055734190),
            StringDecoder.decode("", -1385264396),
            StringDecoder.decode("", 1807195011),
            StringDecoder.decode("", 1523356704),
            StringDecoder.decode("", 178091858),
            StringDecoder.decode("", 441240150),
            StringDecoder.decode("", 623426652),
            StringDecoder.decode("", 1417450275),
            StringDecoder.decode("", -1004223425),
            StringDecoder.decode("", 745663922),
            StringDecoder.decode("", 1970536574),
            StringDecoder.decode("", -1989947321),
            StringDecoder.decode("", -841827455),
            StringDecoder.decode("", 632861931),
            StringDecoder.decode("", -1149695081),
            StringDecoder.decode("", -1017861393),
            StringDecoder.decode("", 1696001605)
         };
         if (!flowGuard) {
            return;
         }
      }
   }

   /**
    * Throws thrown unchanged, cast to the type variable T, which the call site infers as an
    * unchecked type; the cast is erased at run time, so checked exceptions pass through methods
    * that declare none, and no RuntimeException is ever returned.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
