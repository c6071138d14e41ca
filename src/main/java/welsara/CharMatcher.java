/*
 * Compares two characters for equality, optionally ignoring case, and is exposed as a static
 * helper on a MatcherBase subclass. The comparison tries exact equality first, then equal
 * upper-case forms, then equal lower-case forms. Two static fields gate it: disabled makes every
 * call return false, and a caseMode from 1 to 16 diverts the call away from the comparison
 * entirely.
 */
package welsara;

class CharMatcher extends MatcherBase {
   /**
    * When true, charsMatch returns false for every pair of characters, because the first test
    * skips everything and falls to the final return.
    */
   protected static boolean disabled = false;
   /**
    * Zero selects the plain comparison. Values 1 to 16 are routed through the labelled blocks
    * instead. Any other value, for example 17 or -1, also ends up at the comparison through the
    * default branch.
    */
   protected static int caseMode = 0;

   /**
    * Returns true when the characters are identical, or, with ignoreCase, when their upper-case or
    * lower-case forms agree. For example, 'a' and 'A' with ignoreCase differ, but both upper-case
    * to 'A', so the result is true; without ignoreCase the same pair gives false.
    */
   public static final boolean charsMatch(char first, char second, boolean ignoreCase) {
      // Both static fields are copied into locals once, so every later test in this call sees the
      // same values even if the fields change meanwhile.
      boolean disabled = CharMatcher.disabled;
      if (!disabled) {
         int caseMode = CharMatcher.caseMode;
         if (!disabled && !disabled) {
            // only entered when caseMode has been set to a nonzero value
            scrambled: {
               if (caseMode != 0) {
                  if (!disabled && !disabled) {
                     int state;
                     stateLoop: {
                        resetToZero: {
                           jumpToThree: {
                              passThrough: {
                                 int toggle;
                                 toggleLoop: {
                                    lateJumpToThree: {
                                       // Each of the values 1 through 16 ends inside these
                                       // labelled blocks and never reaches the character
                                       // comparison. Only the default branch leaves the scrambled
                                       // block and continues to the comparison below.
                                       switch (caseMode) {
                                          case 0:
                                             break resetToZero;
                                          case 1:
                                             if (!disabled) {
                                                if (!disabled) {
                                                   break passThrough;
                                                }
                                             }
                                             return false;
                                          case 2:
                                             state = 0;
                                             break stateLoop;
                                          case 3:
                                             toggle = 0;
                                             break toggleLoop;
                                          case 4:
                                             if (!disabled) {
                                                if (!disabled) {
                                                   state = 1;
                                                   break stateLoop;
                                                }
                                             }
                                             return false;
                                          case 5:
                                             if (!disabled) {
                                                if (!disabled) {
                                                   toggle = 0;
                                                   break toggleLoop;
                                                }
                                             }
                                             return false;
                                          case 6:
                                             state = 1;
                                             break stateLoop;
                                          case 7:
                                             break lateJumpToThree;
                                          case 8:
                                             if (!disabled) {
                                                if (!disabled) {
                                                   break jumpToThree;
                                                }
                                             }
                                             return false;
                                          case 9:
                                             if (!disabled) {
                                                if (!disabled) {
                                                   break;
                                                }
                                             }
                                             return false;
                                          case 10:
                                             if (!disabled) {
                                                if (!disabled) {
                                                   break lateJumpToThree;
                                                }
                                             }
                                             return false;
                                          case 11:
                                             state = 2;
                                             break stateLoop;
                                          case 12:
                                             toggle = 1;
                                             break toggleLoop;
                                          case 13:
                                             break;
                                          case 14:
                                             state = 3;
                                             break stateLoop;
                                          case 15:
                                             break jumpToThree;
                                          case 16:
                                             break passThrough;
                                          default:
                                             break scrambled;
                                       }

                                       if (!disabled) {
                                          if (!disabled) {
                                             break resetToZero;
                                          }
                                       }
                                       return false;
                                    }

                                    if (!disabled) {
                                       if (!disabled) {
                                          state = 3;
                                          break stateLoop;
                                       }
                                    }
                                    return false;
                                 }

                                 while (true) {
                                    if (toggle != 0) {
                                       if (!disabled) {
                                          if (!disabled) {
                                             toggle = 0;
                                             continue;
                                          }
                                       }
                                       return false;
                                    }

                                    if (disabled) {
                                       return false;
                                    }

                                    if (disabled) {
                                       break;
                                    }

                                    toggle = 1;
                                 }

                                 return false;
                              }

                              if (disabled) {
                                 return false;
                              }

                              if (disabled) {
                                 return false;
                              }
                           }

                           if (!disabled) {
                              if (!disabled) {
                                 state = 3;
                                 break stateLoop;
                              }
                           }
                           return false;
                        }

                        if (disabled) {
                           return false;
                        }

                        if (disabled) {
                           return false;
                        }

                        state = 0;
                     }

                     while (true) {
                        switch (state) {
                           case 0:
                              if (!disabled) {
                                 if (!disabled) {
                                    state = 3;
                                    continue;
                                 }
                              }
                              return false;
                           case 1:
                              if (!disabled) {
                                 if (!disabled) {
                                    state = 2;
                                    continue;
                                 }
                              }
                              return false;
                           case 2:
                              if (!disabled) {
                                 if (!disabled) {
                                    state = 0;
                                    continue;
                                 }
                              }
                              return false;
                           default:
                              if (!disabled) {
                                 if (!disabled) {
                                    state = 1;
                                    continue;
                                 }
                              }
                              return false;
                        }
                     }
                  }

                  return false;
               }
            }

            if (!disabled) {
               // Exact equality is checked first, so identical characters, including those with no
               // case, match without any case mapping.
               if (first == second) {
                  if (!disabled) {
                     return true;
                  }
               } else if (!disabled) {
                  // In case-sensitive mode, unequal characters can never match, so the result is
                  // decided here.
                  if (!ignoreCase) {
                     if (!disabled) {
                        return false;
                     }
                  } else if (!disabled) {
                     // Both characters are mapped to upper case, so 'x' and 'X' compare as 'X' ==
                     // 'X'.
                     char upperFirst = Character.toUpperCase(first);
                     char upperSecond = Character.toUpperCase(second);
                     if (!disabled) {
                        if (upperFirst == upperSecond) {
                           if (!disabled && !disabled) {
                              return true;
                           }
                        } else if (!disabled) {
                           // The lower-case forms get a second check because a pair whose
                           // upper-case mappings differ can still share a lower-case form; only
                           // when both mappings disagree is the pair rejected.
                           char lowerFirst = Character.toLowerCase(first);
                           char lowerSecond = Character.toLowerCase(second);
                           if (!disabled) {
                              if (lowerFirst == lowerSecond) {
                                 if (!disabled && !disabled) {
                                    return true;
                                 }
                              } else if (!disabled) {
                                 // Neither the exact, the upper-case nor the lower-case comparison
                                 // agreed.
                                 return false;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when disabled is set, since with it clear every branch of the comparison
      // returns before this point.
      return false;
   }
}
