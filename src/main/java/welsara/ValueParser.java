/*
 * Tests and rewrites string values. isUuid, isLong and isDouble check the form of the text.
 * normalize rewrites text that passes isUuid through SingletonHolder.handler and lowercases the
 * result. parseTyped combines StringFilter.isBlocked, isUuid and normalize to build a TypeCode
 * from a kind byte and the adjusted text. Each public method first checks a value from
 * PlaceholderFormatter together with the static guardFlag and guardState, and returns a fixed
 * fallback when that check fails. The static initializer fills the strings array that supplies the
 * message of parseTyped's null-argument exception.
 */
package welsara;

import java.util.Locale;

final class ValueParser
{
  /**
   * Only text that passes isUuid is rewritten: it goes through normalizeUuid and is then
   * lowercased with Locale.ENGLISH, so the result does not depend on the default locale. Under a
   * Turkish default, toLowerCase() would turn 'I' into a dotless i. Other text, including null,
   * comes back unchanged. The method returns null when getGuardValue() is 0 or the flag is set.
   */
  public static final String normalize(String input)
  {
    int guard = PlaceholderFormatter.getGuardValue();
    boolean flag = ValueParser.guardFlag;
    // This gate needs getGuardValue() to be nonzero, while isUuid, called next, has its own
    // getKey() == 0 gate. When getKey() is nonzero, isUuid answers true for every string, so every
    // input would be converted.
    if (guard != 0 && !flag) {
      int state = ValueParser.guardState;
      if (!flag && !flag) {
        if (isUuid(input)) {
          if (flag || flag) {
            return null;
          }
          // The handler's result is lowercased straight away, so a null result here would raise
          // NullPointerException.
          String converted = SingletonHolder.handler.normalizeUuid(input);
          if (flag || flag) {
            return null;
          }
          // Locale.ENGLISH keeps the lowercasing the same on every platform, so equal inputs
          // always give equal output.
          input = converted.toLowerCase(Locale.ENGLISH);
          if (flag) {
            return null;
          }
        }
        if (!flag) {
          guarded: {
            // Guard states 1 through 5 each end in the loop below, which does not return while
            // flag is false. A state of 0, or any other value, falls through and returns the
            // input, converted or not.
            if (state != 0) {
              if (!flag && !flag) {
                toLoop: {
                  third: {
                    second: {
                      first: {
                        switch (state) {
                          case 0:
                            break first;
                          case 1:
                            break;
                          case 2:
                            break third;
                          case 3:
                            break toLoop;
                          case 4:
                            break second;
                          case 5:
                            if (!flag) {
                              int step = 5;
                              if (!flag) {
                                break;
                              }
                            }
                            return null;
                          default:
                            break guarded;
                        }
                        if (flag) {
                          return null;
                        }
                        int step = 5;
                        if (flag) {
                          return null;
                        }
                      }
                      if (flag) {
                        return null;
                      }
                      int step = 0;
                      if (flag) {
                        return null;
                      }
                    }
                    if (flag) {
                      return null;
                    }
                    int step = 1;
                    if (flag) {
                      return null;
                    }
                  }
                  if (flag) {
                    return null;
                  }
                  int step = 2;
                  if (flag) {
                    return null;
                  }
                }
                while (!flag) {
                  int step = 2;
                  if (flag) {
                    return null;
                  }
                }
              }
              return null;
            }
          }
          if (!flag) {
            // This is the normal result: the lowercased conversion for text that passed isUuid,
            // and otherwise the original argument.
            return input;
          }
        }
      }
    }
    // This fallback is reached when getGuardValue() is 0 or the flag is set.
    return null;
  }
  
  // Guard values checked throughout; normal operation leaves them at 0 and false.
  protected static int guardState;
  protected static boolean guardFlag;
  // Holds the message of the exception thrown for a null argument.
  private static String[] strings;
  
  /**
   * Null-tolerant entry point to normalize. A null argument returns null at once; any other value
   * is passed to normalize, which then applies its own getGuardValue check. This method's own gate
   * is getKey() == 0, so both values must hold for a converted result.
   */
  public static final String normalizeOrNull(String input)
  {
    int key = PlaceholderFormatter.getKey();
    boolean flag = ValueParser.guardFlag;
    if (key == 0 && !flag) {
      int state = ValueParser.guardState;
      if (!flag && !flag) {
        try {
          input.getClass();
        } catch (NullPointerException e) {
          if (!flag) {
            return null;
          }
          return null;
        }
        if (!flag) {
          guarded: {
            // Guard states 1 to 3 enter the loop below, which alternates next between 0 and 1 and
            // never returns while flag is false. Other nonzero values leave the guarded block and
            // reach the call to normalize.
            if (state != 0) {
              if (!flag && !flag) {
                int next;
                switch (state) {
                  case 0:
                    if (!flag) {
                      int step = 0;
                      if (!flag) {
                        next = 0;
                        break;
                      }
                    }
                    return null;
                  case 1:
                    if (!flag) {
                      int step = 0;
                      if (!flag) {
                        next = 1;
                        break;
                      }
                    }
                    return null;
                  case 2:
                    next = 0;
                    break;
                  case 3:
                    next = 1;
                    break;
                  default:
                    break guarded;
                }
                while (true) {
                  if (next != 0) {
                    if (!flag) {
                      int step = 1;
                      if (!flag) {
                        next = 0;
                        continue;
                      }
                    }
                    return null;
                  }
                  if (flag) {
                    return null;
                  }
                  int step = 2;
                  if (flag) {
                    break;
                  }
                  next = 1;
                }
                return null;
              }
              return null;
            }
          }
          if (!flag) {
            return normalize(input);
          }
        }
      }
    }
    // This fallback is returned when getKey() is nonzero or the flag is set.
    return null;
  }
  
  /**
   * Builds a TypeCode from a kind byte and the text. The kind is 2 when StringFilter.isBlocked
   * accepts the text, which is then lowercased with Locale.ENGLISH. Otherwise it is 1 when isUuid
   * accepts the text, which is replaced by normalize's result. Otherwise it is 0 and the text is
   * left as it is. For example, "Hello" that passes neither test gives kind 0 with "Hello".
   */
  public static final TypeCode parseTyped(String input)
  {
    int guard = PlaceholderFormatter.getGuardValue();
    boolean flag = ValueParser.guardFlag;
    if (guard != 0 && !flag) {
      int state = ValueParser.guardState;
      if (!flag && !flag) {
        // A null argument throws NullPointerException carrying strings[0]. That message is set by
        // the static initializer before any call can arrive.
        try {
          input.hashCode();
        } catch (NullPointerException e) {
          if (!flag) {
            throw new NullPointerException(strings[0]);
          }
          return null;
        }
        if (!flag) {
          guarded: {
            // Guard states 1 through 14 each end in a loop that never returns while flag is false.
            // A state of 0, or any other value, goes on to classify the text.
            if (state != 0) {
              if (!flag && !flag) {
                int next;
                toLoop: {
                  third: {
                    second: {
                      first: {
                        switch (state) {
                          case 0:
                            if (!flag) {
                              int step = 6;
                              if (!flag) {
                                break second;
                              }
                            }
                            return null;
                          case 1:
                            next = 0;
                            break toLoop;
                          case 2:
                            while (!flag) {
                              int step = 11;
                              if (flag) {
                                return null;
                              }
                            }
                            return null;
                          case 3:
                            break second;
                          case 4:
                            next = 1;
                            break toLoop;
                          case 5:
                            if (!flag) {
                              int step = 0;
                              if (!flag) {
                                break first;
                              }
                            }
                            return null;
                          case 6:
                            next = 2;
                            break toLoop;
                          case 7:
                            while (!flag) {
                              int step = 10;
                              if (flag) {
                                return null;
                              }
                            }
                            return null;
                          case 8:
                            while (!flag) {
                              int step = 12;
                              if (flag) {
                                return null;
                              }
                            }
                            return null;
                          case 9:
                            next = 3;
                            break toLoop;
                          case 10:
                            break third;
                          case 11:
                            next = 4;
                            break toLoop;
                          case 12:
                            break first;
                          case 13:
                            if (!flag) {
                              int step = 13;
                              if (!flag) {
                                break;
                              }
                            }
                            return null;
                          case 14:
                            break;
                          default:
                            break guarded;
                        }
                        if (!flag) {
                          int step = 5;
                          if (!flag) {
                            next = 0;
                            break toLoop;
                          }
                        }
                        return null;
                      }
                      if (!flag) {
                        int step = 10;
                        if (!flag) {
                          next = 0;
                          break toLoop;
                        }
                      }
                      return null;
                    }
                    if (flag) {
                      return null;
                    }
                    int step = 6;
                    if (flag) {
                      return null;
                    }
                  }
                  if (flag) {
                    return null;
                  }
                  int step = 9;
                  if (flag) {
                    return null;
                  }
                  next = 4;
                }
                while (true) {
                  switch (next) {
                    case 0:
                      if (!flag) {
                        int step = 2;
                        if (!flag) {
                          next = 4;
                          continue;
                        }
                      }
                      return null;
                    case 1:
                      if (!flag) {
                        int step = 13;
                        if (!flag) {
                          next = 2;
                          continue;
                        }
                      }
                      return null;
                    case 2:
                      if (!flag) {
                        int step = 4;
                        if (!flag) {
                          next = 0;
                          continue;
                        }
                      }
                      return null;
                    case 3:
                      if (!flag) {
                        int step = 6;
                        if (!flag) {
                          next = 1;
                          continue;
                        }
                      }
                      return null;
                    default:
                      if (!flag) {
                        int step = 13;
                        if (!flag) {
                          next = 3;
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
          if (!flag) {
            // The kind starts at 0 and is changed by at most one of the two branches below.
            int type = 0;
            if (!flag && !flag) {
              // The blocked test runs first, so text that would also pass isUuid gets kind 2 and
              // is only lowercased, never sent through normalize.
              if (StringFilter.isBlocked(input)) {
                if (flag || flag) {
                  return null;
                }
                type = 2;
                if (flag || flag) {
                  return null;
                }
                input = input.toLowerCase(Locale.ENGLISH);
                if (flag) {
                  return null;
                }
              } else {
                if (flag) {
                  return null;
                }
                // When getKey() is nonzero, isUuid accepts everything, so every text that is not
                // blocked would be normalized and tagged 1.
                if (isUuid(input)) {
                  if (flag || flag) {
                    return null;
                  }
                  // normalize repeats the isUuid test and applies a getGuardValue gate that this
                  // method has already passed, so the converted lowercase text replaces the input.
                  input = normalize(input);
                  if (flag || flag) {
                    return null;
                  }
                  type = 1;
                  if (flag) {
                    return null;
                  }
                }
              }
              if (!flag) {
                // The int kind is narrowed to a byte. Only 0, 1 or 2 is ever assigned to it, so
                // nothing is lost.
                return new TypeCode((byte) type, input);
              }
            }
          }
        }
      }
    }
    // This fallback is reached when getGuardValue() is 0 or the flag is set.
    return null;
  }
  
  /**
   * Returns true when Long.parseLong accepts the text: an optional sign followed by decimal digits
   * within the long range. "42", "-7" and "+5" give true. "4.2", " 42" and "9223372036854775808"
   * (one past Long.MAX_VALUE) give false, each through NumberFormatException. Null and empty text
   * give false. When getGuardValue() is 0 or the flag is set, the answer is true.
   */
  public static final boolean isLong(String input)
  {
    int guard = PlaceholderFormatter.getGuardValue();
    boolean flag = ValueParser.guardFlag;
    if (guard != 0 && !flag) {
      int state = ValueParser.guardState;
      if (!flag && !flag) {
        parse: {
          try {
            input.getClass();
          } catch (NullPointerException e) {
            // guard is known to be nonzero here, so a null argument always leaves the parse block
            // and ends at the false result below.
            if (guard != 0) {
              break parse;
            }
          }
          if (flag) {
            return true;
          }
          // Empty text is excluded before parsing. It drops out of the parse block to the same
          // false result as null.
          if (!input.isEmpty()) {
            try {
              if (flag) {
                return true;
              }
              Long.parseLong(input);
              if (flag || flag) {
                return true;
              }
              // The parsed value is thrown away; only whether parsing succeeded matters.
              return true;
            } catch (NumberFormatException e) {
              if (!flag && !flag) {
                guarded: {
                  // After a parse failure, guard states 1 through 7 reach a loop that does not
                  // return while flag is false. A state of 0, or any other value, returns false.
                  if (state != 0) {
                    if (!flag && !flag) {
                      toLoop: {
                        fifth: {
                          fourth: {
                            third: {
                              second: {
                                first: {
                                  switch (state) {
                                    case 0:
                                      break;
                                    case 1:
                                      if (!flag) {
                                        int step = 0;
                                        if (!flag) {
                                          break;
                                        }
                                      }
                                      return true;
                                    case 2:
                                      break first;
                                    case 3:
                                      break toLoop;
                                    case 4:
                                      break second;
                                    case 5:
                                      break third;
                                    case 6:
                                      break fifth;
                                    case 7:
                                      break fourth;
                                    default:
                                      break guarded;
                                  }
                                  if (flag) {
                                    return true;
                                  }
                                  int step = 6;
                                  if (flag) {
                                    return true;
                                  }
                                }
                                if (flag) {
                                  return true;
                                }
                                int step = 3;
                                if (flag) {
                                  return true;
                                }
                              }
                              if (flag) {
                                return true;
                              }
                              int step = 3;
                              if (flag) {
                                return true;
                              }
                            }
                            if (flag) {
                              return true;
                            }
                            int step = 2;
                            if (flag) {
                              return true;
                            }
                          }
                          if (flag) {
                            return true;
                          }
                          int step = 0;
                          if (flag) {
                            return true;
                          }
                        }
                        if (flag) {
                          return true;
                        }
                        int step = 0;
                        if (flag) {
                          return true;
                        }
                      }
                      while (!flag) {
                        int step = 0;
                        if (flag) {
                          return true;
                        }
                      }
                    }
                    return true;
                  }
                }
                if (!flag) {
                  return false;
                }
              }
              return true;
            }
          }
          if (flag) {
            return true;
          }
        }
        if (!flag) {
          return false;
        }
      }
    }
    // This fallback is returned when getGuardValue() is 0 or the flag is set, so callers then see
    // every input as a long.
    return true;
  }
  
  /**
   * Fills the one-element strings array from StringDecoder.decode. It runs once, from the static
   * initializer, so strings[0] is ready before parseTyped can throw with it.
   */
  private static final void initStrings()
  {
    boolean flag = ValueParser.guardFlag;
    if (!flag) {
      strings = new String[]{StringDecoder.decode("", 397059388)};
      if (!flag) {
        return;
      }
    }
  }
  
  /**
   * Accepts text of exactly 32 or 36 characters in which every character is a letter, a digit or
   * '-'. Character.isLetterOrDigit accepts any Unicode letter or digit, not only hexadecimal ones,
   * and hyphen positions and counts are not checked. So 32 'z' characters pass, while a
   * 35-character string fails on length alone. Null gives false. When getKey() is nonzero or the
   * flag is set, the answer is true.
   */
  public static final boolean isUuid(String input)
  {
    int key = PlaceholderFormatter.getKey();
    boolean flag = ValueParser.guardFlag;
    if (key == 0 && !flag) {
      int state = ValueParser.guardState;
      if (!flag && !flag) {
        try {
          input.hashCode();
        } catch (NullPointerException e) {
          if (!flag) {
            return false;
          }
          return true;
        }
        if (!flag) {
          int length = input.length();
          if (!flag && !flag) {
            // A length other than 36 or 32 gives false before any character is looked at.
            if (length != 36) {
              if (flag) {
                return true;
              }
              if (length != 32) {
                if (!flag && !flag) {
                  return false;
                }
                return true;
              }
            }
            if (!flag) {
              char[] chars = input.toCharArray();
              if (!flag) {
                int charCount = chars.length;
                if (!flag) {
                  int i = 0;
                  if (!flag) {
                    // Scans the characters in order. The first one that is neither a letter, a
                    // digit nor '-' returns false, and reaching the end returns true.
                    while (!flag) {
                      if (i < charCount) {
                        if (!flag) {
                          char ch = chars[i];
                          if (!flag && !flag) {
                            if (!Character.isLetterOrDigit(ch)) {
                              if (flag) {
                                return true;
                              }
                              if (ch != '-') {
                                if (!flag && !flag) {
                                  return false;
                                }
                                return true;
                              }
                            }
                            if (!flag) {
                              i++;
                              if (!flag) {
                                continue;
                              }
                            }
                            return true;
                          }
                        }
                        return true;
                      }
                      if (!flag) {
                        return true;
                      }
                      return true;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This fallback is reached only when getKey() is nonzero or the flag is set, and it accepts
    // the input without any check.
    return true;
  }
  
  /**
   * Returns true when Double.parseDouble accepts the text. That parser ignores leading and
   * trailing whitespace and takes forms such as "1e3", "NaN", "Infinity" and a trailing 'd' or
   * 'f'. "1,5" and "abc" give false. When getKey() is nonzero or the flag is set, the result is
   * false.
   */
  public static final boolean isDouble(String input)
  {
    int key = PlaceholderFormatter.getKey();
    boolean flag = ValueParser.guardFlag;
    if (key == 0 && !flag) {
      int state = ValueParser.guardState;
      if (!flag && !flag) {
        parse: {
          try {
            input.getClass();
          } catch (NullPointerException e) {
            // key is known to be 0 here, so a null argument always leaves the parse block for the
            // state check below and never reaches isEmpty.
            if (key == 0) {
              break parse;
            }
          }
          if (flag) {
            return false;
          }
          if (!input.isEmpty()) {
            try {
              if (flag) {
                return false;
              }
              Double.parseDouble(input);
              if (flag || flag) {
                return false;
              }
              // The parsed value is discarded; success alone decides the answer.
              return true;
            } catch (NumberFormatException e) {
              // A parse failure returns false directly, without looking at the guard state, unlike
              // isLong.
              if (!flag && !flag) {
                return false;
              }
              return false;
            }
          }
          if (flag) {
            return false;
          }
        }
        if (!flag) {
          guarded: {
            // Null and empty text arrive here. Guard states 1 through 7 lead to a loop that does
            // not return while flag is false. A state of 0, or any other value, returns false.
            if (state != 0) {
              if (!flag && !flag) {
                toLoop: {
                  second: {
                    first: {
                      switch (state) {
                        case 0:
                          break first;
                        case 1:
                          break;
                        case 2:
                          if (!flag) {
                            int step = 1;
                            if (!flag) {
                              break toLoop;
                            }
                          }
                          return false;
                        case 3:
                          if (!flag) {
                            int step = 4;
                            if (!flag) {
                              break;
                            }
                          }
                          return false;
                        case 4:
                          break second;
                        case 5:
                          if (!flag) {
                            int step = 2;
                            if (!flag) {
                              break;
                            }
                          }
                          return false;
                        case 6:
                          break toLoop;
                        case 7:
                          if (!flag) {
                            int step = 6;
                            if (!flag) {
                              break first;
                            }
                          }
                          return false;
                        default:
                          break guarded;
                      }
                      if (!flag) {
                        int step = 1;
                        if (!flag) {
                          break second;
                        }
                      }
                      return false;
                    }
                    if (flag) {
                      return false;
                    }
                    int step = 6;
                    if (flag) {
                      return false;
                    }
                  }
                  if (flag) {
                    return false;
                  }
                  int step = 5;
                  if (flag) {
                    return false;
                  }
                }
                while (!flag) {
                  int step = 0;
                  if (flag) {
                    return false;
                  }
                }
              }
              return false;
            }
          }
          if (!flag) {
            return false;
          }
        }
      }
    }
    return false;
  }
  
  /**
   * Runs initStrings when the class is first initialized, which happens before the body of any
   * static method here executes.
   */
  static
  {
    initStrings();
  }
  
  /**
   * Every member is static. The constructor is package-private and does nothing.
   */
  ValueParser() {}
}
