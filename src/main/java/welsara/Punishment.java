/*
 * Holds one punishment record (type, player name, target, reason, scope, server, note, category,
 * start and end times, and the active, IP-ban and enabled flags) and answers questions about it.
 * It reports whether the record is permanent, how long it lasts, whether it has reached its end at
 * a given time, whether a player name or address falls under it, and how it orders against another
 * record by start time. Every getter and query first checks two static values shared by all
 * instances, holder and flag. Only while holder is null and flag is false do they return stored
 * data; otherwise each returns a fixed fallback. A third static, stage, steers the longer methods,
 * which reach their computed results when stage is 0. Text pieces for messages and toString come
 * from a table that class initialisation fills.
 */
package welsara;

/**
 * Records are ordered through compareTo, which puts later start times first. Because the class is
 * final, its protected members are reachable only from code in the welsara package.
 */
public final class Punishment implements Comparable {
   /**
    * Not final and not taken from any constructor argument. Every instance starts with the same
    * value from the expression in the constructor, so records share one id unless package code
    * assigns another.
    */
   protected long id;
   /**
    * describeType compares this by identity against PunishmentType.PRIMARY, so a null type counts
    * as not PRIMARY there and throws nothing.
    */
   protected final PunishmentType type;
   protected final String name;
   protected final String target;
   protected final String reason;
   protected final String scope;
   protected final String server;
   /**
    * actor and removedBy are not assigned by the constructor, so they stay null unless package
    * code sets them; getActor and getRemovedBy then return null.
    */
   protected String actor;
   protected String removedBy;
   protected final String note;
   protected final String category;
   /**
    * getDuration subtracts start from end. isPermanent reads only end and treats an end of 0 or
    * below as permanent.
    */
   protected final long start;
   protected final long end;
   /**
    * The constructor also copies this into live. Neither matches nor isActiveAt reads it; those
    * look only at enabled, end, name, ipBan, target and the arguments passed in.
    */
   protected final boolean active;
   /**
    * When set, matches goes on to test the address against target after the name test fails, and
    * isIpTarget inspects target.
    */
   protected final boolean ipBan;
   /**
    * matches returns false for a disabled record before any other test.
    */
   protected final boolean enabled;
   /** The silent flag again, under the name SyncCommand reads. */
   protected final boolean live;
   /**
    * Not assigned by the constructor, so it is false unless package code sets it.
    */
   protected boolean local;
   /**
    * Filled with 25 entries during class initialisation. Index 0 is the compareByStart null
    * message and 1 and 2 are the describeType results. Indexes 3 and 4 are the substrings
    * isIpTarget looks for, and 5 and 6 are the extra arguments matches passes to
    * TranslationHolder.translate. Indexes 7 to 24 are the labels toString places around the field
    * values.
    */
   private static String[] strings;
   /**
    * Shared selector read by the constructor, isPermanent, getDuration, isIpTarget, isActiveAt and
    * matches. At its default of 0 each of them skips its switch and computes its normal result.
    * Each method's comment gives the other values that also reach that result.
    */
   protected static int stage;
   /**
    * When true, every getter and query returns its fixed fallback instead of the record's data.
    */
   protected static boolean flag;
   /**
    * Shared across all instances. While it is non-null, getters return fallbacks (null, fixed
    * numbers or fixed booleans) instead of the fields, so one call to setHolder changes the
    * answers of every record at once.
    */
   private static Messages2[] holder;

   static {
      if (getHolder() != null) {
         setHolder(new Messages2[2]);
      }

      // Runs during class initialisation, while flag still holds its default false. The strings
      // table is therefore filled before toString, describeType, compareByStart, isIpTarget or
      // matches can index into it.
      loadStrings();
   }

   /**
    * Returns category while holder is null and flag is false, otherwise null. The other one-field
    * getters use the same test, each with its own fallback value.
    */
   public final String getCategory() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.category;
      }
   }

   /**
    * Falls back to a fixed nonzero long rather than 0. compareByStart and toString go through this
    * getter, so they see that constant, while getDuration reads the start field directly.
    */
   public final long getStart() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return 1208548273164366776L;
      } else {
         return this.start;
      }
   }

   @Override
   public final String toString() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return strings[7] + this.getId() + strings[8] + this.getType() + strings[9] + this.getName() + strings[10] + this.getTarget() + strings[11] + this.getReason() + strings[12] + this.getScope() + strings[13] + this.getServer() + strings[14] + this.getActor() + strings[15] + this.getRemovedBy() + strings[16] + this.getNote() + strings[17] + this.getCategory() + strings[18] + this.getStart() + strings[19] + this.getEnd() + strings[20] + this.isActive() + strings[21] + this.isIpBan() + strings[22] + this.isEnabled() + strings[23] + this.isLocal() + strings[24];
      }
   }

   /**
    * matches compares the name field directly, so this getter's null fallback does not affect
    * matching.
    */
   public final String getName() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.name;
      }
   }

   /**
    * Orders by start time, descending. It compares other's start against this one's: for
    * this.start 100 and other.start 200, Long.compare(200, 100) gives 1, so this record sorts
    * after the other and later starts come first. While holder is set or flag is true it returns a
    * fixed positive number instead.
    */
   public final int compareByStart(Punishment other) {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            // getClass serves as the null test, so a null other raises NullPointerException
            // carrying strings[0] as its message.
            try {
               other.getClass();
            } catch (NullPointerException e) {
               if (!guard) {
                  throw new NullPointerException(strings[0]);
               }

               return 1168230661;
            }

            if (!guard) {
               // Long.compare avoids the overflow a subtraction would hit for starts far apart,
               // such as Long.MIN_VALUE against 1.
               return Long.compare(other.getStart(), this.getStart());
            }
         }
      }

      return 1168230661;
   }

   public final boolean isLocal() {
      // Falls back to true, not false, when holder is set or flag is true.
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return true;
      } else {
         return this.local;
      }
   }

   /**
    * Falls back to a fixed negative long. isPermanent and getDuration read the end field directly,
    * so this fallback does not change them.
    */
   public final long getEnd() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return -1343212745118254168L;
      } else {
         return this.end;
      }
   }

   /**
    * Like the other plain getters, returns null instead of server when holder is non-null or flag
    * is true.
    */
   public final String getServer() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.server;
      }
   }

   /**
    * Decodes each table entry through StringDecoder.decode with its own int key, in index order.
    * The order matters because every caller reads entries by fixed position. It is called from the
    * static block, when flag is still false, so the table is filled.
    */
   private static final void loadStrings() {
      boolean guard = flag;
      if (!guard) {
         strings = new String[]{StringDecoder.decode("", 406449569), StringDecoder.decode("", -1845381187), StringDecoder.decode("", -1248187332), StringDecoder.decode("", -151713972), StringDecoder.decode("", -613822403), StringDecoder.decode("", 1549884852), StringDecoder.decode("", -806429108), StringDecoder.decode("", 476635996), StringDecoder.decode("", -548311169), StringDecoder.decode("", 604971108), StringDecoder.decode("", 1085069040), StringDecoder.decode("", 130901711), StringDecoder.decode("", 723280811), StringDecoder.decode("", 1694306886), StringDecoder.decode("", -982442231), StringDecoder.decode("", -1051987524), StringDecoder.decode("", -1049761867), StringDecoder.decode("", 345980743), StringDecoder.decode("", 1664733925), StringDecoder.decode("", 1555609330), StringDecoder.decode("", -1776824483), StringDecoder.decode("", 894720385), StringDecoder.decode("", 1778766822), StringDecoder.decode("", 1993837168), StringDecoder.decode("", 248711725)};
         if (!guard) {
            return;
         }
      }

   }

   /**
    * Chooses strings[1] for PunishmentType.PRIMARY and strings[2] for any other type, null
    * included. stage is read but plays no part in the choice. With holder set or flag true it
    * returns null.
    */
   public final String describeType() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            if (this.type == PunishmentType.PRIMARY) {
               if (!guard) {
                  return strings[1];
               }
            } else if (!guard) {
               return strings[2];
            }
         }
      }

      return null;
   }

   /**
    * Falls back to false, the opposite of the isEnabled and isIpBan fallbacks.
    */
   public final boolean isActive() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return false;
      } else {
         return this.active;
      }
   }

   /**
    * Returns null instead of reason when holder is non-null or flag is true.
    */
   public final String getReason() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.reason;
      }
   }

   /**
    * Returns null instead of note when holder is non-null or flag is true.
    */
   public final String getNote() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.note;
      }
   }

   /**
    * Treats a record as permanent when its end field is 0 or negative: an end of 0 or -1 gives
    * true, an end of 5000 gives false. The end test is reached when stage is 0 or any value other
    * than 1 and 2. With holder set or flag true the result is false.
    */
   public final boolean isPermanent() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            dispatch: {
               if (mode != 0) {
                  if (!guard && !guard) {
                     switch (mode) {
                        case 0:
                           break;
                        case 1:
                           if (!guard) {
                              int marker = 2;
                              if (!guard) {
                                 break;
                              }
                           }
                           return false;
                        case 2:
                           if (!guard) {
                              int marker = 0;
                              if (!guard) {
                                 break;
                              }
                           }
                           return false;
                        default:
                           break dispatch;
                     }

                     while (!guard) {
                        int marker = 1;
                        if (guard) {
                           return false;
                        }
                     }
                  }

                  return false;
               }
            }

            if (!guard) {
               // the right-hand side evaluates to 0
               if (this.end <= (((0x4ddeb63ce45bc4d8L | 0x14f10e75958a9b1bL) ^ 0x82a4ba15c8e5d29L) >> 18 & 0x70efc4fdb17L ^ 0x5047c470a15L)) {
                  if (!guard) {
                     return true;
                  }
               } else if (!guard) {
                  return false;
               }
            }
         }
      }

      return false;
   }

   /**
    * Returns the actor field, which this class never assigns, so records fresh from the
    * constructor report null.
    */
   public final String getActor() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.actor;
      }
   }

   /**
    * Returns end minus start for a timed record: start 1000 and end 61000 give 60000. It returns
    * -1 whenever isPermanent holds, whatever start is. An end earlier than start gives a negative
    * length, for example start 5000 and end 2000 give -3000. The computed result is reached when
    * stage is 0 or outside 1 to 3. With holder set or flag true it is a fixed large positive long.
    */
   public final long getDuration() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            dispatch: {
               if (mode != 0) {
                  if (!guard && !guard) {
                     select: {
                        switch (mode) {
                           case 0:
                              break select;
                           case 1:
                              if (!guard) {
                                 int marker = 3;
                                 if (!guard) {
                                    break select;
                                 }
                              }
                              return 8424344354720766453L;
                           case 2:
                              break;
                           case 3:
                              if (!guard) {
                                 int marker = 0;
                                 if (!guard) {
                                    break;
                                 }
                              }
                              return 8424344354720766453L;
                           default:
                              break dispatch;
                        }

                        if (guard) {
                           return 8424344354720766453L;
                        }

                        int marker = 3;
                        if (guard) {
                           return 8424344354720766453L;
                        }
                     }

                     while (!guard) {
                        int marker = 0;
                        if (guard) {
                           return 8424344354720766453L;
                        }
                     }
                  }

                  return 8424344354720766453L;
               }
            }

            if (!guard) {
               // isPermanent repeats the holder, flag and stage checks on its own, so this call
               // gives the end test under the same conditions that led here.
               if (this.isPermanent()) {
                  if (!guard) {
                     // evaluates to -1
                     return (0x14b37d635dd513d5L ^ 0x144fd9ee6abc3680L) >> 7 >>> 19 ^ 0xffffffffc0d6dcb2L;
                  }
               } else if (!guard) {
                  // Reads both fields directly, so the getStart and getEnd fallbacks do not apply
                  // here.
                  return this.end - this.start;
               }
            }
         }
      }

      return 8424344354720766453L;
   }

   /**
    * Returns null instead of scope when holder is non-null or flag is true.
    */
   public final String getScope() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.scope;
      }
   }

   /**
    * isIpTarget and matches read the target field directly rather than through this getter.
    */
   public final String getTarget() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.target;
      }
   }

   /**
    * describeType reads the type field directly, so this getter's null fallback does not change
    * its choice.
    */
   public final PunishmentType getType() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.type;
      }
   }

   /**
    * Falls back to true when holder is set or flag is true, even for a disabled record.
    */
   public final boolean isEnabled() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return true;
      } else {
         return this.enabled;
      }
   }

   /**
    * Stores the arguments as given, with no check for null values or for end before start. live
    * receives the active argument, and actor, removedBy and local keep their defaults of null and
    * false. The field assignments are reached when stage is 0 or any value outside 1 to 23.
    */
   public Punishment(PunishmentType type, String name, String target, String reason, String scope, String server, String note, String category, long start, long end, boolean active, boolean ipBan, boolean enabled) {
      Messages2[] holders = getHolder();
      int mode = stage;
      setup: {
         if (mode != 0) {
            int state;
            select: {
               switch (mode) {
                  case 0: {
                     int marker = 19;
                     if (holders != null) {
                        Messages2.setValues(new String[4]);
                        break;
                     }
                     state = 20;
                     break select;
                  }
                  case 1:
                     break;
                  case 2:
                     state = 0;
                     break select;
                  case 3:
                     state = 1;
                     break select;
                  case 4:
                     state = 2;
                     break select;
                  case 5:
                     state = 3;
                     break select;
                  case 6:
                     state = 4;
                     break select;
                  case 7:
                     state = 5;
                     break select;
                  case 8:
                     state = 6;
                     break select;
                  case 9:
                     state = 7;
                     break select;
                  case 10:
                     state = 8;
                     break select;
                  case 11:
                     state = 9;
                     break select;
                  case 12:
                     state = 10;
                     break select;
                  case 13:
                     state = 11;
                     break select;
                  case 14:
                     state = 12;
                     break select;
                  case 15:
                     state = 13;
                     break select;
                  case 16:
                     state = 14;
                     break select;
                  case 17:
                     state = 15;
                     break select;
                  case 18:
                     state = 16;
                     break select;
                  case 19:
                     state = 17;
                     break select;
                  case 20:
                     state = 18;
                     break select;
                  case 21:
                     state = 19;
                     break select;
                  case 22:
                     state = 20;
                     break select;
                  case 23:
                     state = 21;
                     break select;
                  default:
                     break setup;
               }

               int marker = 22;
               if (holders != null) {
                  state = 0;
               } else {
                  state = 5;
               }
            }

            while (true) {
               switch (state) {
                  case 0: {
                     int marker = 22;
                     if (holders != null) {
                        state = 1;
                        continue;
                     }
                     state = 3;
                     continue;
                  }
                  case 1: {
                     int marker = 19;
                     if (holders != null) {
                        state = 2;
                        continue;
                     }
                     state = 4;
                     continue;
                  }
                  case 2: {
                     int marker = 14;
                     state = 3;
                     continue;
                  }
                  case 3: {
                     int marker = 0;
                     if (holders != null) {
                        state = 4;
                        continue;
                     }
                     state = 10;
                     continue;
                  }
                  case 4: {
                     int marker = 23;
                     if (holders != null) {
                        state = 5;
                        continue;
                     }
                     state = 13;
                     continue;
                  }
                  case 5: {
                     int marker = 2;
                     if (holders != null) {
                        state = 6;
                        continue;
                     }
                     state = 12;
                     continue;
                  }
                  case 6: {
                     int marker = 19;
                     if (holders != null) {
                        state = 7;
                        continue;
                     }
                     state = 3;
                     continue;
                  }
                  case 7: {
                     int marker = 23;
                     if (holders != null) {
                        state = 8;
                        continue;
                     }
                     state = 16;
                     continue;
                  }
                  case 8: {
                     int marker = 4;
                     if (holders != null) {
                        state = 9;
                        continue;
                     }
                     state = 18;
                     continue;
                  }
                  case 9: {
                     int marker = 18;
                     if (holders != null) {
                        state = 10;
                        continue;
                     }
                     state = 7;
                     continue;
                  }
                  case 10: {
                     int marker = 16;
                     if (holders != null) {
                        state = 11;
                        continue;
                     }
                     state = 12;
                     continue;
                  }
                  case 11: {
                     int marker = 10;
                     if (holders != null) {
                        state = 12;
                        continue;
                     }
                     state = 0;
                     continue;
                  }
                  case 12: {
                     int marker = 17;
                     state = 13;
                     continue;
                  }
                  case 13: {
                     int marker = 16;
                     if (holders != null) {
                        state = 14;
                        continue;
                     }
                     state = 10;
                     continue;
                  }
                  case 14: {
                     int marker = 18;
                     if (holders != null) {
                        state = 15;
                        continue;
                     }
                     state = 1;
                     continue;
                  }
                  case 15: {
                     int marker = 2;
                     if (holders != null) {
                        state = 16;
                        continue;
                     }
                     state = 7;
                     continue;
                  }
                  case 16: {
                     int marker = 18;
                     if (holders != null) {
                        state = 17;
                        continue;
                     }
                     state = 1;
                     continue;
                  }
                  case 17: {
                     int marker = 14;
                     if (holders != null) {
                        state = 18;
                        continue;
                     }
                     state = 15;
                     continue;
                  }
                  case 18: {
                     int marker = 15;
                     if (holders != null) {
                        state = 19;
                        continue;
                     }
                     state = 3;
                     continue;
                  }
                  case 19: {
                     int marker = 19;
                     if (holders != null) {
                        state = 20;
                        continue;
                     }
                     state = 18;
                     continue;
                  }
                  case 20: {
                     int marker = 17;
                     if (holders != null) {
                        state = 21;
                        continue;
                     }
                     state = 15;
                     continue;
                  }
                  default: {
                     int marker = 14;
                     state = 2;
                     continue;
                  }
               }
            }
         }
      }

      // The expression yields one constant, so every record starts with the same id, and getId
      // returns it unless package code changes the field.
      this.id = 8193491703453569880L << 1 & 0x77abc37a1e26768bL ^ 0x2692bbdc34e97160L ^ 0xba470631c734a81fL;
      this.type = type;
      this.name = name;
      this.target = target;
      this.reason = reason;
      this.scope = scope;
      this.server = server;
      this.start = start;
      this.end = end;
      this.note = note;
      this.category = category;
      this.active = active;
      this.ipBan = ipBan;
      this.enabled = enabled;
      this.live = active;
   }

   /**
    * Falls back to true when holder is set or flag is true.
    */
   public final boolean isIpBan() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return true;
      } else {
         return this.ipBan;
      }
   }

   /**
    * With holder null and flag false, returns true only when ipBan is set, target is non-null and
    * target contains strings[3] or strings[4]. A record without ipBan, or with a null target,
    * gives false. A target holding strings[4] but not strings[3] passes through the second
    * contains check and still yields true. That true result is returned when stage is 0 or outside
    * 1 to 4. With holder set or flag true the result is true.
    */
   public final boolean isIpTarget() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            check: {
               if (this.ipBan) {
                  if (!guard) {
                     String target = this.target;
                     // getClass acts as the null test: a null target leaves the check and the
                     // method returns false instead of throwing from contains.
                     try {
                        target.getClass();
                     } catch (NullPointerException e) {
                        if (holders == null) {
                           break check;
                        }
                     }

                     if (!guard) {
                        if (!this.target.contains(strings[3])) {
                           if (guard) {
                              return true;
                           }

                           if (!this.target.contains(strings[4])) {
                              break check;
                           }

                           if (guard) {
                              return true;
                           }
                        }

                        if (!guard) {
                           dispatch: {
                              if (mode != 0) {
                                 if (!guard && !guard) {
                                    int state;
                                    select: {
                                       switch (mode) {
                                          case 0:
                                             state = 0;
                                             break select;
                                          case 1:
                                             break;
                                          case 2:
                                             state = 1;
                                             break select;
                                          case 3:
                                             while (!guard) {
                                                int marker = 4;
                                                if (guard) {
                                                   return true;
                                                }
                                             }
                                             return true;
                                          case 4:
                                             if (!guard) {
                                                int marker = 4;
                                                if (!guard) {
                                                   break;
                                                }
                                             }
                                             return true;
                                          default:
                                             break dispatch;
                                       }

                                       if (guard) {
                                          return true;
                                       }

                                       int marker = 1;
                                       if (guard) {
                                          return true;
                                       }

                                       state = 1;
                                    }

                                    while (true) {
                                       if (state != 0) {
                                          if (!guard) {
                                             int marker = 1;
                                             if (!guard) {
                                                state = 0;
                                                continue;
                                             }
                                          }
                                          return true;
                                       }

                                       if (guard) {
                                          return true;
                                       }

                                       int marker = 2;
                                       if (guard) {
                                          break;
                                       }

                                       state = 1;
                                    }

                                    return true;
                                 }

                                 return true;
                              }
                           }

                           if (!guard) {
                              return true;
                           }
                        }

                        return true;
                     }
                  }

                  return true;
               }
            }

            if (!guard) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Returns null instead of removedBy when holder is non-null or flag is true.
    */
   public final String getRemovedBy() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return null;
      } else {
         return this.removedBy;
      }
   }

   /**
    * Returns true only for a timed record whose end has been reached. With end 5000, a time of
    * 5000 or later gives true and 4999 gives false. A permanent record, with end 0 or below, gives
    * false for any time. matches returns false whenever this is true. These answers hold when
    * stage is 0. With holder set or flag true the result is false.
    */
   public final boolean isActiveAt(long time) {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            if (!this.isPermanent()) {
               if (guard) {
                  return false;
               }

               // The comparison is inclusive, so a time exactly equal to end already yields true.
               if (time >= this.end) {
                  if (!guard) {
                     return true;
                  }

                  return false;
               }
            }

            if (!guard) {
               dispatch: {
                  if (mode != 0) {
                     if (!guard && !guard) {
                        int state;
                        switch (mode) {
                           case 0:
                              state = 0;
                              break;
                           case 1:
                              if (!guard) {
                                 int marker = 0;
                                 if (!guard) {
                                    state = 2;
                                    break;
                                 }
                              }
                              return false;
                           case 2:
                              state = 1;
                              break;
                           case 3:
                              state = 2;
                              break;
                           default:
                              break dispatch;
                        }

                        while (true) {
                           switch (state) {
                              case 0:
                                 if (!guard) {
                                    int marker = 1;
                                    if (!guard) {
                                       state = 2;
                                       continue;
                                    }
                                 }
                                 return false;
                              case 1:
                                 if (!guard) {
                                    int marker = 1;
                                    if (!guard) {
                                       state = 0;
                                       continue;
                                    }
                                 }
                                 return false;
                              default:
                                 if (!guard) {
                                    int marker = 1;
                                    if (!guard) {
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

               if (!guard) {
                  return false;
               }
            }
         }
      }

      return false;
   }

   /**
    * Falls back to a fixed long when holder is set or flag is true.
    */
   public final long getId() {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return 3113105362934942409L;
      } else {
         return this.id;
      }
   }

   @Override
   public final int compareTo(Object other) {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders != null || guard || guard) {
         return 1910092352;
      } else {
         return this.compareByStart((Punishment) other);
      }
   }

   /**
    * Decides whether this record applies to a player name or an address at a given time. A
    * disabled record, or one for which isActiveAt(time) is true, gives false. Otherwise an exact,
    * case-sensitive match of name against playerName gives true. Failing that, a record without
    * ipBan gives false, and so does a null address or null target. The final answer is whether the
    * string from TranslationHolder.translate(target, strings[5], strings[6]), used as a regular
    * expression, matches the address. With holder set or flag true it returns true.
    */
   public final boolean matches(String playerName, String address, long time) {
      Messages2[] holders = getHolder();
      boolean guard = flag;
      if (holders == null && !guard) {
         int mode = stage;
         if (!guard && !guard) {
            if (this.enabled) {
               if (guard) {
                  return true;
               }

               if (!this.isActiveAt(time)) {
                  if (!guard) {
                     String ownName = this.name;
                     found: {
                        byName: {
                           // hashCode acts as the null test on name: a null name skips the name
                           // comparison and moves on to the address rules instead of throwing.
                           try {
                              ownName.hashCode();
                           } catch (NullPointerException e) {
                              if (holders == null) {
                                 break byName;
                              }
                           }

                           if (guard) {
                              return true;
                           }

                           // equals returns false for a null playerName, so a call with only an
                           // address falls through to the address rules.
                           if (this.name.equals(playerName)) {
                              break found;
                           }

                           if (guard) {
                              return true;
                           }
                        }

                        if (guard) {
                           return true;
                        }

                        if (!this.ipBan) {
                           return false;
                        }

                        if (guard) {
                           return true;
                        }

                        // The address checks below are reached when stage is 0 or any value
                        // outside 1 to 5.
                        dispatch: {
                           if (mode != 0) {
                              if (!guard && !guard) {
                                 int state;
                                 switch (mode) {
                                    case 0:
                                       state = 0;
                                       break;
                                    case 1:
                                       state = 1;
                                       break;
                                    case 2:
                                       state = 2;
                                       break;
                                    case 3:
                                       state = 3;
                                       break;
                                    case 4:
                                       state = 4;
                                       break;
                                    case 5:
                                       state = 5;
                                       break;
                                    default:
                                       break dispatch;
                                 }

                                 while (true) {
                                    switch (state) {
                                       case 0: {
                                          int marker = 2;
                                          if (holders != null) {
                                             state = 1;
                                             continue;
                                          }
                                          state = 5;
                                          continue;
                                       }
                                       case 1: {
                                          int marker = 4;
                                          if (holders != null) {
                                             state = 2;
                                             continue;
                                          }
                                          state = 1;
                                          continue;
                                       }
                                       case 2: {
                                          int marker = 1;
                                          if (holders != null) {
                                             state = 3;
                                             continue;
                                          }
                                          state = 0;
                                          continue;
                                       }
                                       case 3: {
                                          int marker = 3;
                                          if (holders != null) {
                                             state = 4;
                                             continue;
                                          }
                                          state = 1;
                                          continue;
                                       }
                                       case 4: {
                                          int marker = 0;
                                          if (holders != null) {
                                             state = 5;
                                             continue;
                                          }
                                          state = 3;
                                          continue;
                                       }
                                       default: {
                                          int marker = 5;
                                          state = 4;
                                          continue;
                                       }
                                    }
                                 }
                              }

                              return true;
                           }
                        }

                        if (guard) {
                           return true;
                        }

                        if (address == null) {
                           return false;
                        }

                        if (guard) {
                           return true;
                        }

                        if (this.target == null) {
                           return false;
                        }

                        if (guard) {
                           return true;
                        }

                        // String.matches requires the expression to match the entire address, not
                        // just part of it. If the translated text is not a valid regular
                        // expression, it throws PatternSyntaxException.
                        if (!address.matches(TranslationHolder.translate(this.target, strings[5], strings[6]))) {
                           return false;
                        }

                        if (guard) {
                           return true;
                        }
                     }

                     if (!guard) {
                        return true;
                     }
                  }

                  return true;
               }
            }

            return false;
         }
      }

      return true;
   }

   /**
    * Replaces the holder shared by every instance. Any non-null array, even an empty one, switches
    * all getters and queries to their fallbacks, and null brings back the stored values while flag
    * is false.
    */
   public static final void setHolder(Messages2[] holders) {
      holder = holders;
   }

   /**
    * Read at the start of every getter and query, so each call sees whatever array setHolder last
    * stored.
    */
   public static final Messages2[] getHolder() {
      return holder;
   }

    /**
     * Returns the same array as getHolder; it neither loads nor creates anything.
     */
    public static final Messages2[] loadMessages() {
        return getHolder();
    }
}
