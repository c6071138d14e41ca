/*
 * Decides whether a driver or dialect name is supported, maps dialect names to replacement names,
 * resolves one alias, and loads a java.sql.Driver from a jar file through a dedicated
 * URLClassLoader. All fixed names come from a table filled once by the static initializer, and
 * each method reads entries by fixed position. Every public method first consults DisableMode and
 * the static skipChecks flag and returns a fixed fallback when either blocks it. supportsDriver
 * uses isKnownDialect as its first test. The static stateCode must be zero, or outside each
 * method's routed range, for a method to reach its real work.
 */
package welsara;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.Locale;

final class DriverLoader {
   /**
    * When true, each public method returns its fallback without doing any work: supportsDriver and
    * isKnownDialect return true, normalizeDialect, resolveAlias and loadDriver return null, and
    * isSpecialCase returns false.
    */
   protected static boolean skipChecks = false;
   /**
    * Name table indexed by fixed positions throughout the class. It must be filled by loadStrings
    * before any method runs, which the static initializer guarantees.
    */
   private static String[] encodedStrings;
   /**
    * Zero lets every method reach its normal logic. Nonzero values inside a method's routed range
    * divert it: 1 to 3 in supportsDriver, 1 to 14 in normalizeDialect, 1 to 7 in loadDriver, and 1
    * to 5 in the second branch of isKnownDialect. Values outside those ranges behave like zero.
    */
   protected static int stateCode;

   /**
    * Returns false in only one case: when the name is neither a known dialect nor equal to table
    * entry 6. Every blocked or diverted path returns true.
    */
   public final boolean supportsDriver(String driver) {
      // A nonzero isActive result means the checks are switched off, and the method then answers
      // true at the end.
      int disabled = DisableMode.isActive();
      boolean skipChecks = DriverLoader.skipChecks;
      if (disabled == 0 && !skipChecks) {
         int stateCode = DriverLoader.stateCode;
         if (!skipChecks) {
            // only entered when stateCode has been set to a nonzero value
            scrambled: {
               if (stateCode != 0) {
                  if (!skipChecks && !skipChecks) {
                     spin: {
                        // Values 1 to 3 never reach the dialect checks below. Any value outside
                        // that range takes the default branch and continues to them.
                        switch (stateCode) {
                           case 0:
                              break spin;
                           case 1:
                              break;
                           case 2:
                              while (!skipChecks) {
                                 if (skipChecks) {
                                    return true;
                                 }
                              }
                              return true;
                           case 3:
                              if (!skipChecks) {
                                 if (!skipChecks) {
                                    break;
                                 }
                              }
                              return true;
                           default:
                              break scrambled;
                        }

                        if (skipChecks) {
                           return true;
                        }

                        if (skipChecks) {
                           return true;
                        }
                     }

                     while (!skipChecks) {
                        if (skipChecks) {
                           return true;
                        }
                     }
                  }

                  return true;
               }
            }

            if (!skipChecks && !skipChecks) {
               // isKnownDialect hashes the name as given, so a null driver fails there with a
               // NullPointerException, and the match is case-sensitive.
               if (!this.isKnownDialect(driver)) {
                  if (skipChecks) {
                     return true;
                  }

                  // A name that is not a known dialect is still accepted if it equals entry 6;
                  // otherwise the method falls through to the single false result.
                  if (!ErrorUtils.safeEquals(driver, encodedStrings[6])) {
                     if (!skipChecks) {
                        return false;
                     }

                     return true;
                  }

                  if (skipChecks) {
                     return true;
                  }
               }

               // Both the known-dialect path and the entry 6 match end here with true.
               if (!skipChecks) {
                  return true;
               }
            }
         }
      }

      return true;
   }

   /**
    * Maps five specific dialect names, matched case-insensitively, to replacement names from the
    * table. Any other name is returned unchanged, and null is returned when checks are switched
    * off or stateCode diverts the call.
    */
   public final String normalizeDialect(String dialect) {
      int disabled = DisableMode.isActive();
      boolean skipChecks = DriverLoader.skipChecks;
      if (disabled == 0 && !skipChecks) {
         int stateCode = DriverLoader.stateCode;
         if (!skipChecks && !skipChecks) {
            if (!skipChecks) {
               // Lower-casing with Locale.ENGLISH keeps the match independent of the default
               // locale, whose rules can map letters such as 'I' differently. A null dialect
               // throws here.
               String lowered = dialect.toLowerCase(Locale.ENGLISH);
               if (!skipChecks) {
                  // only entered when stateCode has been set to a nonzero value
                  scrambled: {
                     if (stateCode != 0) {
                        if (!skipChecks && !skipChecks) {
                           int step;
                           // Values 1 to 14 lead into the step loop and never reach the mapping.
                           // Other values take the default branch to the name lookup.
                           switch (stateCode) {
                              case 0:
                                 if (disabled != 0) {
                                    step = 0;
                                    break;
                                 }
                                 step = 6;
                                 break;
                              case 1:
                                 step = 0;
                                 break;
                              case 2:
                                 step = 1;
                                 break;
                              case 3:
                                 step = 2;
                                 break;
                              case 4:
                                 step = 3;
                                 break;
                              case 5:
                                 step = 4;
                                 break;
                              case 6:
                                 step = 5;
                                 break;
                              case 7:
                                 step = 6;
                                 break;
                              case 8:
                                 step = 7;
                                 break;
                              case 9:
                                 step = 8;
                                 break;
                              case 10:
                                 step = 9;
                                 break;
                              case 11:
                                 step = 10;
                                 break;
                              case 12:
                                 step = 11;
                                 break;
                              case 13:
                                 step = 12;
                                 break;
                              case 14:
                                 step = 13;
                                 break;
                              default:
                                 break scrambled;
                           }

                           while (true) {
                              switch (step) {
                                 case 0:
                                    if (disabled != 0) {
                                       step = 1;
                                       continue;
                                    }
                                    step = 8;
                                    continue;
                                 case 1:
                                    if (disabled != 0) {
                                       step = 2;
                                       continue;
                                    }
                                    step = 8;
                                    continue;
                                 case 2:
                                    if (disabled != 0) {
                                       step = 3;
                                       continue;
                                    }
                                    step = 6;
                                    continue;
                                 case 3:
                                    if (disabled != 0) {
                                       step = 4;
                                       continue;
                                    }
                                    step = 6;
                                    continue;
                                 case 4:
                                    if (disabled != 0) {
                                       step = 5;
                                       continue;
                                    }
                                    step = 13;
                                    continue;
                                 case 5:
                                    if (disabled != 0) {
                                       step = 6;
                                       continue;
                                    }
                                    step = 0;
                                    continue;
                                 case 6:
                                    if (disabled != 0) {
                                       step = 7;
                                       continue;
                                    }
                                    step = 3;
                                    continue;
                                 case 7:
                                    if (disabled != 0) {
                                       step = 8;
                                       continue;
                                    }
                                    step = 3;
                                    continue;
                                 case 8:
                                    if (disabled != 0) {
                                       step = 9;
                                       continue;
                                    }
                                    step = 10;
                                    continue;
                                 case 9:
                                    if (disabled != 0) {
                                       step = 10;
                                       continue;
                                    }
                                    step = 6;
                                    continue;
                                 case 10:
                                    if (disabled != 0) {
                                       step = 11;
                                       continue;
                                    }
                                    step = 0;
                                    continue;
                                 case 11:
                                    if (disabled != 0) {
                                       step = 12;
                                       continue;
                                    }
                                    step = 2;
                                    continue;
                                 case 12:
                                    if (disabled != 0) {
                                       step = 13;
                                       continue;
                                    }
                                    step = 3;
                                    continue;
                                 default:
                                    step = 0;
                                    continue;
                              }
                           }
                        }

                        return null;
                     }
                  }

                  if (!skipChecks) {
                     // The hash of the lowered name picks one candidate entry, and equals then
                     // confirms it, because different strings can share a hash code. The pairs are
                     // entry 12 to 18, 11 to 14, 13 to 16, 9 to 15 and 10 to 17.
                     switch(lowered.hashCode()) {
                        case 3274:
                           if (!skipChecks) {
                              if (lowered.equals(encodedStrings[12])) {
                                 if (!skipChecks) {
                                    return encodedStrings[18];
                                 }

                                 return null;
                              }
                              // A name whose hash matches a case label but whose text differs
                              // leaves the switch and is returned unchanged below, just like a
                              // name with no matching hash.
                              break;
                           }

                           return null;
                        case 104382626:
                           if (!skipChecks) {
                              if (lowered.equals(encodedStrings[11])) {
                                 if (!skipChecks && !skipChecks) {
                                    return encodedStrings[14];
                                 }

                                 return null;
                              }
                              break;
                           }

                           return null;
                        case 106616951:
                           if (!skipChecks) {
                              if (lowered.equals(encodedStrings[13])) {
                                 if (!skipChecks) {
                                    return encodedStrings[16];
                                 }

                                 return null;
                              }
                              break;
                           }

                           return null;
                        case 839186932:
                           if (!skipChecks) {
                              if (lowered.equals(encodedStrings[9])) {
                                 if (!skipChecks) {
                                    return encodedStrings[15];
                                 }

                                 return null;
                              }
                              break;
                           }

                           return null;
                        case -894935028:
                           if (!skipChecks) {
                              if (lowered.equals(encodedStrings[10])) {
                                 if (!skipChecks) {
                                    return encodedStrings[17];
                                 }

                                 return null;
                              }
                              break;
                           }

                           return null;
                     }

                     // The caller's original argument is returned, not the lowered copy, so an
                     // unmatched name keeps its own casing.
                     return dialect;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Chooses between two table entries: a name equal to entry 0 resolves to entry 2, and every
    * other name resolves to entry 1. Null is returned only when DisableMode is active or
    * skipChecks is set.
    */
   public final String resolveAlias(String name) {
      if (DisableMode.isActive() == 0) {
         if (!skipChecks && !skipChecks) {
            if (!ErrorUtils.safeEquals(name, encodedStrings[0])) {
               if (!skipChecks) {
                  return encodedStrings[1];
               }
            } else if (!skipChecks) {
               return encodedStrings[2];
            }
         }
      }

      return null;
   }

   // Loads the driver class from the given jar through its own class loader.
   public final Driver loadDriver(String className, String jarPath) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, MalformedURLException {
      // Unlike the other methods, this one proceeds only when guardLevel is nonzero and skipChecks
      // is clear, and returns null otherwise.
      int guard = DisableMode.guardLevel();
      boolean skipChecks = DriverLoader.skipChecks;
      if (guard != 0 && !skipChecks) {
         int stateCode = DriverLoader.stateCode;
         if (!skipChecks && !skipChecks) {
            File jarFile = new File(jarPath);
            if (!skipChecks && !skipChecks) {
               // A path that does not exist gives null rather than an exception, so callers must
               // check the result.
               if (!jarFile.exists()) {
                  if (!skipChecks) {
                     return null;
                  }
               } else if (!skipChecks) {
                  // The parent is the loader that defined java.sql.Driver, so the class loaded
                  // from the jar resolves Driver to the same type the caller casts to, and the
                  // cast below can succeed.
                  URLClassLoader loader = new URLClassLoader(new URL[]{jarFile.toURI().toURL()}, Driver.class.getClassLoader());
                  if (!skipChecks && !skipChecks) {
                     // Throws ClassNotFoundException when the jar, or the parent loader, has no
                     // class with this name.
                     Class driverClass = loader.loadClass(className);
                     if (!skipChecks && !skipChecks) {
                        // only entered when stateCode has been set to a nonzero value
                        scrambled: {
                           if (stateCode != 0) {
                              if (!skipChecks && !skipChecks) {
                                 outerSpin: {
                                    innerSpin: {
                                       lateCheck: {
                                          earlyCheck: {
                                             // Values 1 to 7 never reach the instantiation below,
                                             // so no driver is produced for them. Values outside
                                             // that range take the default branch and go on to
                                             // create the instance.
                                             switch (stateCode) {
                                                case 0:
                                                   break outerSpin;
                                                case 1:
                                                   break innerSpin;
                                                case 2:
                                                   break earlyCheck;
                                                case 3:
                                                   if (!skipChecks) {
                                                      if (!skipChecks) {
                                                         break earlyCheck;
                                                      }
                                                   }
                                                   return null;
                                                case 4:
                                                   break;
                                                case 5:
                                                   break lateCheck;
                                                case 6:
                                                   if (!skipChecks) {
                                                      if (!skipChecks) {
                                                         break innerSpin;
                                                      }
                                                   }
                                                   return null;
                                                case 7:
                                                   if (!skipChecks) {
                                                      if (!skipChecks) {
                                                         break;
                                                      }
                                                   }
                                                   return null;
                                                default:
                                                   break scrambled;
                                             }

                                             if (!skipChecks) {
                                                if (!skipChecks) {
                                                   break outerSpin;
                                                }
                                             }
                                             return null;
                                          }

                                          if (skipChecks) {
                                             return null;
                                          }

                                          if (skipChecks) {
                                             return null;
                                          }
                                       }

                                       if (skipChecks) {
                                          return null;
                                       }

                                       if (skipChecks) {
                                          return null;
                                       }
                                    }

                                    while (!skipChecks) {
                                       if (skipChecks) {
                                          return null;
                                       }
                                    }
                                    return null;
                                 }

                                 while (!skipChecks) {
                                    if (skipChecks) {
                                       return null;
                                    }
                                 }
                              }

                              return null;
                           }
                        }

                        if (!skipChecks) {
                           // The driver class needs a public no-argument constructor, or this
                           // throws NoSuchMethodException. An exception thrown inside that
                           // constructor arrives wrapped in InvocationTargetException.
                           Object instance = driverClass.getConstructor().newInstance();
                           if (instance == null) {
                              throw new CastException(encodedStrings[7]);
                           }

                           // A class that does not implement Driver fails here with a
                           // ClassCastException. This method does not register the instance with
                           // DriverManager.
                           return (Driver)instance;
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
    * Instances are created only through the public constructor below.
    */
   private DriverLoader() {
   }

   /**
    * The argument is ignored, and construction delegates to the private no-argument constructor.
    */
   public DriverLoader(ConstructorMarker args) {
      this();
   }

   static {
      // Runs once when the class initializes, so the name table is in place before any method can
      // index it.
      loadStrings();
   }

   /**
    * Recognises two exact, case-sensitive names: table entry 4 and table entry 3. Returns true
    * when checks are switched off, and false for any other non-null name.
    */
   public final boolean isKnownDialect(String dialect) {
      int disabled = DisableMode.isActive();
      boolean skipChecks = DriverLoader.skipChecks;
      if (disabled == 0 && !skipChecks) {
         int stateCode = DriverLoader.stateCode;
         if (!skipChecks && !skipChecks) {
            if (!skipChecks) {
               // The raw name is hashed without lower-casing, so a name that differs only in case
               // from entry 3 or 4 has another hash and lands in the default branch.
               switch(dialect.hashCode()) {
                  case 104382626:
                     if (!skipChecks) {
                        // A full match breaks out of the switch and returns true below.
                        if (dialect.equals(encodedStrings[4])) {
                           if (!skipChecks) {
                              break;
                           }

                           return true;
                        }

                        // The hash matched but the text did not, so the name is not known.
                        return false;
                     }

                     return true;
                  case 839186932:
                     if (!skipChecks) {
                        if (dialect.equals(encodedStrings[3])) {
                           if (!skipChecks) {
                              // only entered when stateCode has been set to a nonzero value
                              scrambled: {
                                 if (stateCode != 0) {
                                    if (!skipChecks && !skipChecks) {
                                       int step;
                                       // Values 1 to 5 are routed into the step loop. Other values
                                       // take the default branch and accept the name.
                                       switch (stateCode) {
                                          case 0:
                                             step = 0;
                                             break;
                                          case 1:
                                             step = 0;
                                             break;
                                          case 2:
                                             step = 1;
                                             break;
                                          case 3:
                                             step = 2;
                                             break;
                                          case 4:
                                             step = 3;
                                             break;
                                          case 5:
                                             step = 4;
                                             break;
                                          default:
                                             break scrambled;
                                       }

                                       while (true) {
                                          switch (step) {
                                             case 0:
                                                if (disabled != 0) {
                                                   step = 1;
                                                   continue;
                                                }
                                                step = 2;
                                                continue;
                                             case 1:
                                                if (disabled != 0) {
                                                   step = 2;
                                                   continue;
                                                }
                                                step = 3;
                                                continue;
                                             case 2:
                                                step = 3;
                                                continue;
                                             case 3:
                                                if (disabled != 0) {
                                                   step = 4;
                                                   continue;
                                                }
                                                step = 3;
                                                continue;
                                             default:
                                                step = 0;
                                                continue;
                                          }
                                       }
                                    }

                                    return true;
                                 }
                              }

                              if (!skipChecks) {
                                 break;
                              }
                           }

                           return true;
                        }

                        return false;
                     }

                     return true;
                  default:
                     // Names whose hash matches neither label are rejected at once, without any
                     // equals call.
                     return false;
               }

               if (!skipChecks) {
                  return true;
               }

               return true;
            }
         }
      }

      // Fallback used when DisableMode is active or skipChecks is set, which makes every name
      // count as known.
      return true;
   }

   /**
    * True only when checks are active and the name equals table entry 5; it is false whenever
    * checks are switched off.
    */
   public final boolean isSpecialCase(String name) {
      if (DisableMode.isActive() != 0 || skipChecks || skipChecks) {
         return false;
      }

      return ErrorUtils.safeEquals(name, encodedStrings[5]);
   }

   /**
    * Fills the shared name table that every method reads by index.
    */
   private static final void loadStrings() {
      if (!skipChecks) {
         // The table holds 19 entries, indices 0 to 18, each produced by StringDecoder.decode with
         // its own integer key, and the positions used elsewhere must keep this order.
         encodedStrings = new String[]{StringDecoder.decode("", -259804088), StringDecoder.decode("", 1016917432), StringDecoder.decode("", 1763404845), StringDecoder.decode("", 227187703), StringDecoder.decode("", 902412944), StringDecoder.decode("", 802673989), StringDecoder.decode("", 1733542832), StringDecoder.decode("", 1363197893), StringDecoder.decode("", -401370095), StringDecoder.decode("", -263536228), StringDecoder.decode("", 897116515), StringDecoder.decode("", -713104543), StringDecoder.decode("", -1597843917), StringDecoder.decode("", 1530896843), StringDecoder.decode("", -169824553), StringDecoder.decode("", -597976727), StringDecoder.decode("", -1103176641), StringDecoder.decode("", 781305580), StringDecoder.decode("", 118034846)};
         if (skipChecks) {
            return;
         }
      }

   }
}
