/*
 * Wraps a Bukkit CommandSender behind the CommandSender2 interface. It holds the sender through a
 * weak reference and caches the player's UUID, that UUID's string form and the IP address the
 * first time each is asked for. The constructor records the sender's name and whether it is a
 * Player or the console. Later calls fetch the live sender from the reference and return null or
 * false, or do nothing, once it has been collected. Each public method checks
 * BukkitPlugin.guardFlags() and the static tampered flag before it acts, and the longer ones also
 * need the static stage to be zero or outside their switch's cases. runCommand ties the helpers
 * together: it sends JSON through MessageUtil when a driver is present and otherwise falls back to
 * the plain text that parseJsonField picks out.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Instances keep only a weak link to the wrapped sender, so a wrapper can outlive the sender it
 * describes. For that reason every method that needs the live sender is written to cope with
 * senderRef.get() returning null, while the name and type flags captured up front stay valid.
 */
final class CommandSenderWrapper implements CommandSender2 {
   /**
    * Owning plugin. It supplies getServer() for dispatchCommand and for the primary-thread test in
    * kickPlayer, runSync for kicks requested off the main thread, and the plugin argument that
    * Player.sendPluginMessage requires.
    */
   private final BukkitPlugin plugin;
   /**
    * A WeakReference does not keep the sender reachable, so get() can return null once the player
    * has left and the object has been collected. Every method that needs the live sender rereads
    * it and checks it for null instead of keeping a strong copy.
    */
   private final WeakReference senderRef;
   /**
    * Starts as UNSET_UUID. The first getUuid call that reaches a live Player with a non-null
    * unique id replaces it. For non-players it never changes, so getUuid keeps returning
    * UNSET_UUID for the console and other senders.
    */
   private UUID uuid;
   /**
    * Despite its name, this field caches the string form of getUuid() and not the sender's name.
    * It is null until getUuidString first runs, and a value equal to lookupKeys[0] is treated like
    * null and recomputed.
    */
   private String name;
   /**
    * Captured once from sender.getName() in the constructor. getName and the getDisplayName
    * fallback therefore still answer after the weak reference has been cleared.
    */
   private final String senderName;
   /**
    * Null until getIpAddress resolves it. When resolveIp returns null (non-player, unknown or
    * unresolved address) the field stays null, so the lookup runs again on the next call.
    */
   private String ipAddress;
   /**
    * Fixed at construction from an instanceof test. Methods such as getUuid, isOnline, kickPlayer,
    * sendPluginMessage and runCommand use it to decide whether to cast the live sender to Player.
    */
   private final boolean isPlayer;
   /**
    * True only for a console sender that is not also a Player. Because of this, isPlayer and
    * isConsole are never both true for one wrapper.
    */
   private final boolean isConsole;
   @Deprecated
   private static String[] lookupKeys;
   /**
    * Shared by all instances. Each longer method copies it into a local at entry; only zero, or a
    * value outside that method's switch cases, lets the method reach its real work.
    */
   protected static int stage;
   /**
    * Shared by all instances. The longer methods copy it into a local at entry, so every check
    * within one call sees the same value. The one-line accessors read the static field directly.
    */
   protected static boolean tampered;

   static {
      // Runs once, when the class is initialised, so lookupKeys is filled before any instance
      // method can index into it.
      initLookupKeys();
   }

   /**
    * The sender must not be null. The instanceof tests pass on null, but sender.getName() then
    * throws a NullPointerException, so no wrapper is built for a null sender.
    */
   public CommandSenderWrapper(BukkitPlugin plugin, CommandSender sender) {
      // Read once here; its only use in the constructor is inside the stage loop below, where a
      // non-null guard changes which state comes next.
      String[] guard = BukkitPlugin.guardFlags();
      int stage = CommandSenderWrapper.stage;
      // The two cache fields get their starting values first: UNSET_UUID tells getUuid that no id
      // has been stored, and a null name tells getUuidString to compute the string.
      this.uuid = UNSET_UUID;
      this.name = null;
      route: {
         // A stage from 1 to 11 enters the loop below, and the field assignments after this block
         // are then not reached. Zero, a negative stage or one above 11 skips straight to those
         // assignments, which is the path that actually builds the wrapper.
         if (stage != 0) {
            int state;
            switch(stage) {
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
            case 6:
               state = 6;
               break;
            case 7:
               state = 7;
               break;
            case 8:
               state = 8;
               break;
            case 9:
               state = 9;
               break;
            case 10:
               state = 10;
               break;
            case 11:
               state = 11;
               break;
            default:
               break route;
            }
            // flow-obfuscation state machine; never leaves once entered
            while(true) {
               // Each case only picks the next state and continues. For example, with a null guard
               // and stage 3 the states run 3, 11, 2, 7, 9, 0, 10, 11 and around again. With a
               // non-null guard they step 3, 4, 5 and so on up to 11, then on to 2.
               switch(state) {
               case 0: {
                  int next = 11;
                  if (guard != null) {
                     // The only side effect inside the loop: in state 0 with a non-null guard, a
                     // fresh four-element int array, all zeros, is handed to
                     // OnlinePlayerCommand.setCounters before moving to state 1.
                     OnlinePlayerCommand.setCounters(new int[4]);
                     state = 1;
                     continue;
                  }
                  state = 10;
                  continue;
               }
               case 1: {
                  int next = 1;
                  if (guard != null) {
                     state = 2;
                     continue;
                  }
                  state = 10;
                  continue;
               }
               case 2: {
                  int next = 1;
                  if (guard != null) {
                     state = 3;
                     continue;
                  }
                  state = 7;
                  continue;
               }
               case 3: {
                  int next = 11;
                  if (guard != null) {
                     state = 4;
                     continue;
                  }
                  state = 11;
                  continue;
               }
               case 4: {
                  int next = 4;
                  if (guard != null) {
                     state = 5;
                     continue;
                  }
                  state = 3;
                  continue;
               }
               case 5: {
                  int next = 0;
                  if (guard != null) {
                     state = 6;
                     continue;
                  }
                  state = 4;
                  continue;
               }
               case 6: {
                  int next = 5;
                  if (guard != null) {
                     state = 7;
                     continue;
                  }
                  state = 1;
                  continue;
               }
               case 7: {
                  int next = 9;
                  if (guard != null) {
                     state = 8;
                     continue;
                  }
                  state = 9;
                  continue;
               }
               case 8: {
                  int next = 3;
                  if (guard != null) {
                     state = 9;
                     continue;
                  }
                  state = 11;
                  continue;
               }
               case 9: {
                  int next = 0;
                  if (guard != null) {
                     state = 10;
                     continue;
                  }
                  state = 0;
                  continue;
               }
               case 10: {
                  int next = 11;
                  state = 11;
                  continue;
               }
               default: {
                  int next = 6;
                  state = 2;
                  continue;
               }
               }
            }
         }
      }

      // Reached only through the skip path above. Every final field is assigned here, in an order
      // where isConsole can depend on isPlayer, which is computed just before it.
      this.plugin = plugin;
      // Only a weak link is stored, so holding wrappers in a collection does not by itself keep
      // disconnected players in memory.
      this.senderRef = new WeakReference(sender);
      this.isPlayer = sender instanceof Player;
      // The not-a-player test comes first, so a sender that is both a Player and a
      // ConsoleCommandSender counts only as a player.
      this.isConsole = !this.isPlayer && sender instanceof ConsoleCommandSender;
      // Read while the sender is surely alive; later methods use this copy when the live sender
      // can no longer be reached.
      this.senderName = sender.getName();
   }

   /**
    * Returns the textual host address of a Player's connection, or null when the sender is not a
    * Player, its socket address is unknown or unresolved, or the guard or tampered checks fail.
    * getIpAddress is its only caller and caches a non-null result.
    */
   private final String resolveIp(CommandSender sender) {
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      // Both checks are taken from locals read at entry. A non-null guard or a set tampered flag
      // falls through to the final return of null without touching the sender.
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            fallback: {
               // A non-player sender skips the whole lookup block and ends at the trailing return
               // of null, so the console always yields null here.
               if (sender instanceof Player) {
                  if (!tampered && !tampered) {
                     route: {
                        // Only stage zero, or a stage outside 1 to 10, goes on to the address
                        // lookup below. Any stage in that range ends in the switch and the loop
                        // that follows it.
                        if (stage != 0) {
                           if (!tampered && !tampered) {
                              int state;
                              step3: {
                                 step4: {
                                    switch(stage) {
                                    case 0:
                                       state = 0;
                                       break step3;
                                    case 1:
                                       if (!tampered) {
                                          int next = 5;
                                          if (!tampered) {
                                             state = 2;
                                             break step3;
                                          }
                                       }
                                       return null;
                                    case 2:
                                       if (!tampered) {
                                          int next = 0;
                                          if (!tampered) {
                                             break;
                                          }
                                       }
                                       return null;
                                    case 3:
                                       if (!tampered) {
                                          int next = 4;
                                          if (!tampered) {
                                             break step4;
                                          }
                                       }
                                       return null;
                                    case 4:
                                       break step4;
                                    case 5:
                                       state = 1;
                                       break step3;
                                    case 6:
                                       if (!tampered) {
                                          int next = 6;
                                          if (!tampered) {
                                             break;
                                          }
                                       }
                                       return null;
                                    case 7:
                                       break;
                                    case 8:
                                       state = 2;
                                       break step3;
                                    case 9:
                                       while(!tampered) {
                                          int next = 7;
                                          if (tampered) {
                                             return null;
                                          }
                                       }
                                       return null;
                                    case 10:
                                       if (!tampered) {
                                          int next = 8;
                                          if (!tampered) {
                                             state = 2;
                                             break step3;
                                          }
                                       }
                                       return null;
                                    default:
                                       break route;
                                    }
                                    if (tampered) {
                                       return null;
                                    }
                                    int next = 2;
                                    if (tampered) {
                                       return null;
                                    }
                                 }
                                 if (tampered) {
                                    return null;
                                 }
                                 int next = 5;
                                 if (tampered) {
                                    return null;
                                 }
                                 state = 1;
                              }
                              while(true) {
                                 switch(state) {
                                 case 0:
                                    if (!tampered) {
                                       int next = 10;
                                       if (!tampered) {
                                          state = 2;
                                          continue;
                                       }
                                    }
                                    return null;
                                 case 1:
                                    if (!tampered) {
                                       int next = 0;
                                       if (!tampered) {
                                          state = 0;
                                          continue;
                                       }
                                    }
                                    return null;
                                 default:
                                    if (!tampered) {
                                       int next = 4;
                                       if (!tampered) {
                                          state = 1;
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
                     if (!tampered) {
                        // Player.getAddress() can be null, for example while a connection is not
                        // fully set up. The getClass() probe below turns that case into a null
                        // result instead of an exception further down.
                        InetSocketAddress socketAddress = ((Player)sender).getAddress();
                        if (!tampered && !tampered) {
                           try {
                              // Called only so that a null socket address raises a
                              // NullPointerException. With a null guard the catch breaks out of
                              // the fallback block, and the method then returns null.
                              socketAddress.getClass();
                           } catch (NullPointerException ex) {
                              if (guard == null) {
                                 break fallback;
                              }
                           }
                           if (!tampered && !tampered) {
                              // InetSocketAddress.getAddress() returns null for an unresolved
                              // address. The hashCode() probe below catches that case in the same
                              // way, leading to a null return.
                              InetAddress inetAddress = socketAddress.getAddress();
                              if (!tampered && !tampered) {
                                 try {
                                    inetAddress.hashCode();
                                 } catch (NullPointerException ex) {
                                    if (guard == null) {
                                       break fallback;
                                    }
                                 }
                                 if (!tampered && !tampered) {
                                    // getHostAddress gives the literal text form, dotted decimal
                                    // for IPv4 and colon-separated hex for IPv6, with no reverse
                                    // DNS lookup. That is the string getIpAddress stores and
                                    // returns.
                                    return inetAddress.getHostAddress();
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
            if (!tampered) {
               return null;
            }
         }
      }
      return null;
   }

   // reads the plain-text field out of a JSON message
   private final String parseJsonField(String message) {
      // Parses the message with JsonParser and casts the result to JsonMap, so a top-level JSON
      // array or scalar fails with a ClassCastException. The value under lookupKeys[1] is then
      // cast to String, so a non-string value there also throws.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered) {
            try {
               if (tampered) {
                  return null;
               }
               // The parse happens inside the try, so malformed input raises an exception that
               // reaches the catch below rather than producing a partial result.
               JsonMap map = (JsonMap)new JsonParser().parse(message);
               if (tampered || tampered) {
                  return null;
               }
               // When the key is absent, the result is whatever JsonMap.get returns for a missing
               // key; runCommand passes it straight to sendMessage without checking it.
               return (String)map.get(lookupKeys[1]);
            } catch (Throwable ex) {
               // With tampered false the caught Throwable is rethrown unchanged. Parse and cast
               // failures therefore leave this method, and runCommand, as the original exception
               // instead of a null.
               if (!tampered && !tampered) {
                  throw ex;
               }
               return null;
            }
         }
      }
      // Reached only when guardFlags() is non-null or tampered is set; the message is then not
      // parsed at all.
      return null;
   }

   private static final void initLookupKeys() {
      // Read once into a local; with tampered set, lookupKeys is left unassigned and any later
      // index into it throws a NullPointerException.
      boolean tampered = CommandSenderWrapper.tampered;
      if (!tampered) {
         // The two entries are produced by StringDecoder.decode from an empty string and a numeric
         // argument each. Index 0 is the marker checked by getUuidString and index 1 is the JSON
         // key read by parseJsonField.
         lookupKeys = new String[]{StringDecoder.decode("", 737512118), StringDecoder.decode("", -899250919)};
         if (!tampered) {
            return;
         }
      }
   }

   // resolves the player's UUID lazily and caches it
   @Override
   public final UUID getUuid() {
      // Returns the cached id once one is stored. Otherwise, for a player, it asks the live sender
      // and stores the answer; for a non-player, or when the sender or its id is null, it returns
      // UNSET_UUID without storing anything.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            // Copied to a local so the equality test and the final return both see the same value,
            // even if another call stores an id in between.
            UUID uuid = this.uuid;
            if (!tampered && !tampered) {
               fallback: {
                  // After the first successful store this test is false, and the method returns
                  // the cached id without touching the sender again.
                  if (uuid.equals(UNSET_UUID)) {
                     if (tampered || tampered) {
                        return null;
                     }
                     // Non-players skip the lookup and return UNSET_UUID from the copied field.
                     // getUuidString therefore caches the unset id's text for the console.
                     if (this.isPlayer) {
                        if (!tampered && !tampered) {
                           // The player may have been collected since construction. A null here
                           // breaks out of the fallback block below and returns UNSET_UUID without
                           // caching it, so a later call can try again.
                           CommandSender sender = (CommandSender)this.senderRef.get();
                           if (!tampered && !tampered) {
                              try {
                                 sender.hashCode();
                              } catch (NullPointerException ex) {
                                 if (guard == null) {
                                    break fallback;
                                 }
                              }
                              if (!tampered && !tampered) {
                                 // A null unique id takes the same path as a missing sender:
                                 // UNSET_UUID is returned and the field stays unset.
                                 UUID uniqueId = ((Player)sender).getUniqueId();
                                 if (!tampered && !tampered) {
                                    try {
                                       uniqueId.hashCode();
                                    } catch (NullPointerException ex) {
                                       if (guard == null) {
                                          break fallback;
                                       }
                                    }
                                    if (!tampered && !tampered) {
                                       route: {
                                          // Only stage zero, or a stage outside 0 to 14, moves on
                                          // to store the id. Any stage in that range stays in the
                                          // switch and the loops that follow it.
                                          if (stage != 0) {
                                             if (!tampered && !tampered) {
                                                step3: {
                                                   step4: {
                                                      step5: {
                                                         step6: {
                                                            step7: {
                                                               step8: {
                                                                  step9: {
                                                                     step10: {
                                                                        switch(stage) {
                                                                        case 0:
                                                                           if (!tampered) {
                                                                              int next = 11;
                                                                              if (!tampered) {
                                                                                 break step3;
                                                                              }
                                                                           }
                                                                           return null;
                                                                        case 1:
                                                                           break step4;
                                                                        case 2:
                                                                           if (!tampered) {
                                                                              int next = 1;
                                                                              if (!tampered) {
                                                                                 break step6;
                                                                              }
                                                                           }
                                                                           return null;
                                                                        case 3:
                                                                           break step7;
                                                                        case 4:
                                                                           break step9;
                                                                        case 5:
                                                                           break step8;
                                                                        case 6:
                                                                           if (!tampered) {
                                                                              int next = 10;
                                                                              if (!tampered) {
                                                                                 break step10;
                                                                              }
                                                                           }
                                                                           return null;
                                                                        case 7:
                                                                           break;
                                                                        case 8:
                                                                           if (!tampered) {
                                                                              int next = 0;
                                                                              if (!tampered) {
                                                                                 break;
                                                                              }
                                                                           }
                                                                           return null;
                                                                        case 9:
                                                                           if (!tampered) {
                                                                              int next = 4;
                                                                              if (!tampered) {
                                                                                 break step7;
                                                                              }
                                                                           }
                                                                           return null;
                                                                        case 10:
                                                                           break step5;
                                                                        case 11:
                                                                           break step10;
                                                                        case 12:
                                                                           break step3;
                                                                        case 13:
                                                                           if (!tampered) {
                                                                              int next = 8;
                                                                              if (!tampered) {
                                                                                 break step9;
                                                                              }
                                                                           }
                                                                           return null;
                                                                        case 14:
                                                                           break step6;
                                                                        default:
                                                                           break route;
                                                                        }
                                                                        if (!tampered) {
                                                                           int next = 9;
                                                                           if (!tampered) {
                                                                              break step4;
                                                                           }
                                                                        }
                                                                        return null;
                                                                     }
                                                                     while(!tampered) {
                                                                        int next = 12;
                                                                        if (tampered) {
                                                                           return null;
                                                                        }
                                                                     }
                                                                     return null;
                                                                  }
                                                                  if (tampered) {
                                                                     return null;
                                                                  }
                                                                  int next = 2;
                                                                  if (tampered) {
                                                                     return null;
                                                                  }
                                                               }
                                                               if (!tampered) {
                                                                  int next = 12;
                                                                  if (!tampered) {
                                                                     break step4;
                                                                  }
                                                               }
                                                               return null;
                                                            }
                                                            if (tampered) {
                                                               return null;
                                                            }
                                                            int next = 11;
                                                            if (tampered) {
                                                               return null;
                                                            }
                                                         }
                                                         if (tampered) {
                                                            return null;
                                                         }
                                                         int next = 8;
                                                         if (tampered) {
                                                            return null;
                                                         }
                                                      }
                                                      if (tampered) {
                                                         return null;
                                                      }
                                                      int next = 13;
                                                      if (tampered) {
                                                         return null;
                                                      }
                                                   }
                                                   while(!tampered) {
                                                      int next = 1;
                                                      if (tampered) {
                                                         return null;
                                                      }
                                                   }
                                                   return null;
                                                }
                                                while(!tampered) {
                                                   int next = 11;
                                                   if (tampered) {
                                                      return null;
                                                   }
                                                }
                                             }
                                             return null;
                                          }
                                       }
                                       if (!tampered) {
                                          // The id is stored before it is returned. For example,
                                          // the first call for a player sets this.uuid, and a
                                          // second call sees the equality test fail and returns
                                          // that stored id directly.
                                          this.uuid = uniqueId;
                                          if (!tampered && !tampered) {
                                             return uniqueId;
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
                        return null;
                     }
                  }
               }
               if (!tampered) {
                  // Returns either the stored id or UNSET_UUID, depending on whether a lookup has
                  // ever succeeded.
                  return uuid;
               }
            }
         }
      }
      return null;
   }

   @Override
   public final String getUuidString() {
      // Returns the cached UUID text, computing it from getUuid() on first use or when the cache
      // equals lookupKeys[0]. For example, a first call finds name null, stores
      // getUuid().toString() and returns it; a second call returns the stored string.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            // Read once into a local; both the null probe and the comparison with lookupKeys[0]
            // below use this copy.
            String name = this.name;
            if (!tampered && !tampered) {
               route: {
                  // Only stage zero, or a stage outside 1 to 5, reaches the cache check. Any stage
                  // in that range ends in the switch and the loop that follows.
                  if (stage != 0) {
                     if (!tampered && !tampered) {
                        int state;
                        step2: {
                           step3: {
                              switch(stage) {
                              case 0:
                                 break step3;
                              case 1:
                                 state = 0;
                                 break step2;
                              case 2:
                                 state = 1;
                                 break step2;
                              case 3:
                                 if (!tampered) {
                                    int next = 3;
                                    if (!tampered) {
                                       break step3;
                                    }
                                 }
                                 return null;
                              case 4:
                                 break;
                              case 5:
                                 if (!tampered) {
                                    int next = 3;
                                    if (!tampered) {
                                       break;
                                    }
                                 }
                                 return null;
                              default:
                                 break route;
                              }
                              while(!tampered) {
                                 int next = 0;
                                 if (tampered) {
                                    return null;
                                 }
                              }
                              return null;
                           }
                           if (tampered) {
                              return null;
                           }
                           int next = 5;
                           if (tampered) {
                              return null;
                           }
                           state = 0;
                        }
                        while(true) {
                           if (state != 0) {
                              if (!tampered) {
                                 int next = 2;
                                 if (!tampered) {
                                    state = 0;
                                    continue;
                                 }
                              }
                              return null;
                           }
                           if (tampered) {
                              return null;
                           }
                           int next = 2;
                           if (tampered) {
                              break;
                           }
                           state = 1;
                        }
                        return null;
                     }
                     return null;
                  }
               }
               if (!tampered) {
                  fallback: {
                     try {
                        // A null cache raises a NullPointerException here. With a null guard the
                        // catch breaks out of the fallback block, which leads to computing the
                        // string from getUuid().
                        name.getClass();
                     } catch (NullPointerException ex) {
                        if (guard == null) {
                           break fallback;
                        }
                     }
                     if (tampered) {
                        return null;
                     }
                     // Any cached value other than lookupKeys[0] is returned as is. A value equal
                     // to that key falls through to the recomputation below, just like null.
                     if (!name.equals(lookupKeys[0])) {
                        if (!tampered) {
                           return name;
                        }
                        return null;
                     }
                     if (tampered) {
                        return null;
                     }
                  }
                  if (!tampered) {
                     // Stores and returns the text in one step. Whatever getUuid returns on the
                     // first call is kept, including UNSET_UUID's text when the player could not
                     // be reached then.
                     return this.name = this.getUuid().toString();
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public final String getName() {
      // Returns the name captured at construction, so it never needs the live sender. It returns
      // null when guardFlags() is non-null or tampered is set.
      return BukkitPlugin.guardFlags() == null && !tampered ? (!tampered ? this.senderName : null) : null;
   }

   @Override
   @Deprecated
   public final String getIpAddress() {
      // Returns the cached address. When none is cached, it resolves one from the live sender
      // through resolveIp and stores the result. A missing sender, or an address that cannot be
      // resolved, gives null.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            route: {
               // Only stage zero, or a stage outside 1 to 8, reaches the cache lookup. Any stage
               // in that range ends in the switch and the loops below it.
               if (stage != 0) {
                  if (!tampered && !tampered) {
                     step2: {
                        int state;
                        step3: {
                           step4: {
                              step5: {
                                 switch(stage) {
                                 case 0:
                                    if (!tampered) {
                                       int next = 8;
                                       if (!tampered) {
                                          break step2;
                                       }
                                    }
                                    return null;
                                 case 1:
                                    if (!tampered) {
                                       int next = 2;
                                       if (!tampered) {
                                          break;
                                       }
                                    }
                                    return null;
                                 case 2:
                                    break step5;
                                 case 3:
                                    state = 0;
                                    break step3;
                                 case 4:
                                    state = 1;
                                    break step3;
                                 case 5:
                                    break step2;
                                 case 6:
                                    break;
                                 case 7:
                                    state = 2;
                                    break step3;
                                 case 8:
                                    break step4;
                                 default:
                                    break route;
                                 }
                                 if (tampered) {
                                    return null;
                                 }
                                 int next = 8;
                                 if (tampered) {
                                    return null;
                                 }
                              }
                              if (tampered) {
                                 return null;
                              }
                              int next = 2;
                              if (tampered) {
                                 return null;
                              }
                           }
                           if (tampered) {
                              return null;
                           }
                           int next = 6;
                           if (tampered) {
                              return null;
                           }
                           state = 0;
                        }
                        while(true) {
                           switch(state) {
                           case 0:
                              if (!tampered) {
                                 int next = 7;
                                 if (!tampered) {
                                    state = 2;
                                    continue;
                                 }
                              }
                              return null;
                           case 1:
                              if (!tampered) {
                                 int next = 1;
                                 if (!tampered) {
                                    state = 0;
                                    continue;
                                 }
                              }
                              return null;
                           default:
                              if (!tampered) {
                                 int next = 2;
                                 if (!tampered) {
                                    state = 1;
                                    continue;
                                 }
                              }
                              return null;
                           }
                        }
                     }
                     while(!tampered) {
                        int next = 3;
                        if (tampered) {
                           return null;
                        }
                     }
                  }
                  return null;
               }
            }
            if (!tampered) {
               // Read into a local so the null probe and the final return use the same value,
               // which may be replaced by the lookup inside the catch.
               String ipAddress = this.ipAddress;
               if (!tampered && !tampered) {
                  fallback: {
                     try {
                        // A null cache raises a NullPointerException, and the catch block below
                        // then does the actual lookup. A non-null cache skips straight to
                        // returning it.
                        ipAddress.getClass();
                     } catch (NullPointerException ex) {
                        // not cached yet, look it up from the live sender
                        if (tampered || tampered) {
                           return null;
                        }
                        // The weak reference may already be cleared. In that case the probe below
                        // breaks out of the fallback block, and the method returns the still-null
                        // local.
                        CommandSender sender = (CommandSender)this.senderRef.get();
                        if (tampered || tampered) {
                           return null;
                        }
                        try {
                           sender.getClass();
                        } catch (NullPointerException inner) {
                           if (guard == null) {
                              break fallback;
                           }
                        }
                        if (tampered || tampered) {
                           return null;
                        }
                        // Assigns the field and the local together. A null from resolveIp leaves
                        // the cache empty, so the next call repeats the lookup instead of caching
                        // a missing address.
                        this.ipAddress = ipAddress = this.resolveIp(sender);
                        if (tampered) {
                           return null;
                        }
                     }
                  }
                  if (!tampered) {
                     // Returns the cached value, the freshly resolved one, or null when nothing
                     // could be found.
                     return ipAddress;
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public final boolean isConsole() {
      // Returns the flag fixed at construction, which is true only for a non-player console
      // sender. It returns false when guardFlags() is non-null or tampered is set.
      return BukkitPlugin.guardFlags() == null && !tampered ? (!tampered ? this.isConsole : false) : false;
   }

   @Override
   public final boolean isPlayer() {
      // Returns the flag fixed at construction. Unlike the neighbouring accessors, it returns true
      // and not false when guardFlags() is non-null or tampered is set.
      return BukkitPlugin.guardFlags() == null && !tampered ? (!tampered ? this.isPlayer : true) : true;
   }

   @Override
   public final Object getSender() {
      // Hands back the raw referent, which is null once the sender has been collected. Callers
      // must check it before use.
      return BukkitPlugin.guardFlags() == null && !tampered ? (!tampered ? this.senderRef.get() : null) : null;
   }

   @Override
   public final boolean isOnline() {
      // True only for a player whose sender is still reachable and whose Player.isOnline() is
      // true. Non-players, collected senders and failed guard or tampered checks all give false.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            // Fetched before the stage check, but only dereferenced for player wrappers further
            // down.
            CommandSender sender = (CommandSender)this.senderRef.get();
            if (!tampered && !tampered) {
               route: {
                  // Only stage zero, or a stage outside 1 to 5, reaches the online check. Any
                  // stage in that range ends in the switch and the loop that follows it.
                  if (stage != 0) {
                     if (!tampered && !tampered) {
                        int state;
                        step2: {
                           switch(stage) {
                           case 0:
                              if (!tampered) {
                                 int next = 2;
                                 if (!tampered) {
                                    state = 1;
                                    break step2;
                                 }
                              }
                              return false;
                           case 1:
                              state = 0;
                              break step2;
                           case 2:
                              state = 1;
                              break step2;
                           case 3:
                              while(!tampered) {
                                 int next = 5;
                                 if (tampered) {
                                    return false;
                                 }
                              }
                              return false;
                           case 4:
                              break;
                           case 5:
                              if (!tampered) {
                                 int next = 2;
                                 if (!tampered) {
                                    break;
                                 }
                              }
                              return false;
                           default:
                              break route;
                           }
                           if (tampered) {
                              return false;
                           }
                           int next = 3;
                           if (tampered) {
                              return false;
                           }
                           state = 0;
                        }
                        while(true) {
                           if (state != 0) {
                              if (!tampered) {
                                 int next = 3;
                                 if (!tampered) {
                                    state = 0;
                                    continue;
                                 }
                              }
                              return false;
                           }
                           if (tampered) {
                              return false;
                           }
                           int next = 2;
                           if (tampered) {
                              break;
                           }
                           state = 1;
                        }
                        return false;
                     }
                     return false;
                  }
               }
               if (!tampered) {
                  fallback: {
                     // The console and other non-player senders skip the check and end at the
                     // trailing return of false.
                     if (this.isPlayer) {
                        if (tampered) {
                           return false;
                        }
                        try {
                           // A collected player raises a NullPointerException here. With a null
                           // guard the catch breaks out of the fallback block, and the method then
                           // returns false.
                           sender.getClass();
                        } catch (NullPointerException ex) {
                           if (guard == null) {
                              break fallback;
                           }
                        }
                        if (tampered) {
                           return false;
                        }
                        // The only path that returns true. It relies on the Player cast, which is
                        // sound because isPlayer was set from an instanceof test on this same
                        // object.
                        if (((Player)sender).isOnline()) {
                           if (!tampered) {
                              return true;
                           }
                           return false;
                        }
                     }
                  }
                  if (!tampered) {
                     return false;
                  }
               }
            }
         }
      }
      return false;
   }

   @Override
   public final boolean hasPermission(String permission) {
      // Returns true for a null permission, and false when the sender has been collected or the
      // guard or tampered checks fail. Otherwise it returns the live sender's own hasPermission
      // answer.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            try {
               // This probe runs before the stage check and the sender lookup. A null permission
               // therefore returns true even when the weak reference has already been cleared.
               permission.getClass();
            } catch (NullPointerException ex) {
               // no permission required
               if (!tampered) {
                  return true;
               }
               return false;
            }
            if (!tampered) {
               route: {
                  // Only stage zero, or a stage outside 1 to 6, goes on to ask the sender. Any
                  // stage in that range ends in the switch and the loop that follows it.
                  if (stage != 0) {
                     if (!tampered && !tampered) {
                        int state;
                        step2: {
                           switch(stage) {
                           case 0:
                              if (!tampered) {
                                 int next = 6;
                                 if (!tampered) {
                                    break;
                                 }
                              }
                              return false;
                           case 1:
                              state = 0;
                              break step2;
                           case 2:
                              if (!tampered) {
                                 int next = 4;
                                 if (!tampered) {
                                    break;
                                 }
                              }
                              return false;
                           case 3:
                              state = 1;
                              break step2;
                           case 4:
                              break;
                           case 5:
                              while(!tampered) {
                                 int next = 4;
                                 if (tampered) {
                                    return false;
                                 }
                              }
                              return false;
                           case 6:
                              if (!tampered) {
                                 int next = 0;
                                 if (!tampered) {
                                    state = 1;
                                    break step2;
                                 }
                              }
                              return false;
                           default:
                              break route;
                           }
                           if (tampered) {
                              return false;
                           }
                           int next = 2;
                           if (tampered) {
                              return false;
                           }
                           state = 1;
                        }
                        while(true) {
                           if (state != 0) {
                              if (!tampered) {
                                 int next = 0;
                                 if (!tampered) {
                                    state = 0;
                                    continue;
                                 }
                              }
                              return false;
                           }
                           if (tampered) {
                              return false;
                           }
                           int next = 4;
                           if (tampered) {
                              break;
                           }
                           state = 1;
                        }
                        return false;
                     }
                     return false;
                  }
               }
               if (!tampered) {
                  CommandSender sender = (CommandSender)this.senderRef.get();
                  if (!tampered && !tampered) {
                     fallback: {
                        try {
                           // A collected sender raises a NullPointerException here. With a null
                           // guard the catch breaks out of the fallback block, and the result is
                           // false.
                           sender.hashCode();
                        } catch (NullPointerException ex) {
                           if (guard == null) {
                              break fallback;
                           }
                        }
                        if (tampered) {
                           return false;
                        }
                        // The permission string is passed through unchanged. For example, asking
                        // for a node the sender lacks returns false through the trailing return
                        // below.
                        if (sender.hasPermission(permission)) {
                           if (!tampered) {
                              return true;
                           }
                           return false;
                        }
                     }
                     if (!tampered) {
                        return false;
                     }
                  }
               }
            }
         }
      }
      return false;
   }

   @Override
   public final void dispatchCommand(String command) {
      // Runs the command through the server's dispatcher as the wrapped sender. When the sender
      // has been collected, or the guard, tampered or stage checks stop it, nothing is run and
      // nothing is thrown.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            CommandSender sender = (CommandSender)this.senderRef.get();
            if (!tampered) {
               route: {
                  // Only stage zero, or a stage outside 1 to 6, reaches the dispatch. Any stage in
                  // that range ends in the switch or the loop below it.
                  if (stage != 0) {
                     if (!tampered && !tampered) {
                        step2: {
                           switch(stage) {
                           case 0:
                              if (!tampered) {
                                 int next = 3;
                                 if (!tampered) {
                                    break step2;
                                 }
                              }
                              return;
                           case 1:
                              if (!tampered) {
                                 int next = 0;
                                 if (!tampered) {
                                    break step2;
                                 }
                              }
                              return;
                           case 2:
                              break;
                           case 3:
                              if (!tampered) {
                                 int next = 5;
                                 if (!tampered) {
                                    break step2;
                                 }
                              }
                              return;
                           case 4:
                              while(!tampered) {
                                 int next = 4;
                                 if (tampered) {
                                    return;
                                 }
                              }
                              return;
                           case 5:
                              if (!tampered) {
                                 int next = 6;
                                 if (!tampered) {
                                    break;
                                 }
                              }
                              return;
                           case 6:
                              break step2;
                           default:
                              break route;
                           }
                           if (tampered) {
                              return;
                           }
                           int next = 2;
                           if (tampered) {
                              return;
                           }
                        }
                        while(!tampered) {
                           int next = 2;
                           if (tampered) {
                              return;
                           }
                        }
                     }
                     return;
                  }
               }
               if (!tampered && !tampered) {
                  try {
                     // A null sender raises a NullPointerException, and both branches of the catch
                     // simply return, so a command for a departed player is dropped.
                     sender.getClass();
                  } catch (NullPointerException ex) {
                     if (!tampered) {
                        return;
                     }
                     return;
                  }
                  if (!tampered) {
                     // The command string goes to the server unchanged, with the live sender as
                     // its source, so that sender's own permissions apply to the command.
                     this.plugin.getServer().dispatchCommand(sender, command);
                     if (!tampered && !tampered) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void sendMessage(String message) {
      // Delivers plain text to the live sender. If the sender has been collected, or the guard,
      // tampered or stage checks stop it, the message is dropped without error.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            CommandSender sender = (CommandSender)this.senderRef.get();
            if (!tampered && !tampered) {
               try {
                  // Unlike most methods here, the missing-sender check runs before the stage
                  // check, so a collected sender returns at once whatever the stage is.
                  sender.hashCode();
               } catch (NullPointerException ex) {
                  if (!tampered) {
                     return;
                  }
                  return;
               }
               if (!tampered) {
                  route: {
                     // Only stage zero, or a stage outside 1 to 6, reaches the send. Any stage in
                     // that range ends in the switch or the loops below it.
                     if (stage != 0) {
                        if (!tampered && !tampered) {
                           step2: {
                              step3: {
                                 step4: {
                                    int state;
                                    switch(stage) {
                                    case 0:
                                       break step2;
                                    case 1:
                                       if (!tampered) {
                                          int next = 4;
                                          if (!tampered) {
                                             break step4;
                                          }
                                       }
                                       return;
                                    case 2:
                                       break step4;
                                    case 3:
                                       state = 0;
                                       break;
                                    case 4:
                                       while(!tampered) {
                                          int next = 3;
                                          if (tampered) {
                                             return;
                                          }
                                       }
                                       return;
                                    case 5:
                                       state = 1;
                                       break;
                                    case 6:
                                       break step3;
                                    default:
                                       break route;
                                    }
                                    while(true) {
                                       if (state != 0) {
                                          if (!tampered) {
                                             int next = 5;
                                             if (!tampered) {
                                                state = 0;
                                                continue;
                                             }
                                          }
                                          return;
                                       }
                                       if (tampered) {
                                          return;
                                       }
                                       int next = 1;
                                       if (tampered) {
                                          break;
                                       }
                                       state = 1;
                                    }
                                    return;
                                 }
                                 if (tampered) {
                                    return;
                                 }
                                 int next = 1;
                                 if (tampered) {
                                    return;
                                 }
                              }
                              if (tampered) {
                                 return;
                              }
                              int next = 2;
                              if (tampered) {
                                 return;
                              }
                           }
                           while(!tampered) {
                              int next = 2;
                              if (tampered) {
                                 return;
                              }
                           }
                        }
                        return;
                     }
                  }
                  if (!tampered) {
                     // The message is passed through unchanged; runCommand relies on this method
                     // to send the text it pulled out of JSON.
                     sender.sendMessage(message);
                     if (!tampered && !tampered) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void kickPlayer(String reason) {
      // Kicks the wrapped player with the given reason. The console, other non-players and
      // collected senders are ignored, as are calls stopped by the guard, tampered or stage
      // checks.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered) {
            route: {
               // Only stage zero, or a stage outside 1 to 12, reaches the kick. Any stage in that
               // range ends in the switch and the loop that follows it.
               if (stage != 0) {
                  if (!tampered && !tampered) {
                     int state;
                     step2: {
                        step3: {
                           step4: {
                              switch(stage) {
                              case 0:
                                 state = 0;
                                 break step2;
                              case 1:
                                 state = 1;
                                 break step2;
                              case 2:
                                 state = 2;
                                 break step2;
                              case 3:
                                 if (!tampered) {
                                    int next = 4;
                                    if (!tampered) {
                                       state = 3;
                                       break step2;
                                    }
                                 }
                                 return;
                              case 4:
                                 if (!tampered) {
                                    int next = 7;
                                    if (!tampered) {
                                       state = 3;
                                       break step2;
                                    }
                                 }
                                 return;
                              case 5:
                                 while(!tampered) {
                                    int next = 1;
                                    if (tampered) {
                                       return;
                                    }
                                 }
                                 return;
                              case 6:
                                 break step3;
                              case 7:
                                 break step4;
                              case 8:
                                 state = 3;
                                 break step2;
                              case 9:
                                 if (!tampered) {
                                    int next = 9;
                                    if (!tampered) {
                                       break;
                                    }
                                 }
                                 return;
                              case 10:
                                 if (!tampered) {
                                    int next = 0;
                                    if (!tampered) {
                                       break step4;
                                    }
                                 }
                                 return;
                              case 11:
                                 break;
                              case 12:
                                 if (!tampered) {
                                    int next = 6;
                                    if (!tampered) {
                                       state = 2;
                                       break step2;
                                    }
                                 }
                                 return;
                              default:
                                 break route;
                              }
                              if (!tampered) {
                                 int next = 7;
                                 if (!tampered) {
                                    break step3;
                                 }
                              }
                              return;
                           }
                           if (!tampered) {
                              int next = 1;
                              if (!tampered) {
                                 state = 0;
                                 break step2;
                              }
                           }
                           return;
                        }
                        if (tampered) {
                           return;
                        }
                        int next = 6;
                        if (tampered) {
                           return;
                        }
                        state = 1;
                     }
                     while(true) {
                        switch(state) {
                        case 0:
                           if (!tampered) {
                              int next = 3;
                              if (!tampered) {
                                 state = 2;
                                 continue;
                              }
                           }
                           return;
                        case 1:
                           if (!tampered) {
                              int next = 0;
                              if (!tampered) {
                                 state = 3;
                                 continue;
                              }
                           }
                           return;
                        case 2:
                           if (!tampered) {
                              int next = 1;
                              if (!tampered) {
                                 state = 1;
                                 continue;
                              }
                           }
                           return;
                        default:
                           if (!tampered) {
                              int next = 5;
                              if (!tampered) {
                                 state = 0;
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
            if (!tampered && !tampered) {
               CommandSender sender = (CommandSender)this.senderRef.get();
               if (!tampered && !tampered) {
                  try {
                     // Checked before isPlayer, so even for a player wrapper a collected sender
                     // returns quietly instead of failing the Player cast.
                     sender.hashCode();
                  } catch (NullPointerException ex) {
                     if (!tampered) {
                        return;
                     }
                     return;
                  }
                  if (!tampered) {
                     // Non-player wrappers skip the kick entirely and reach the final return
                     // without any effect.
                     if (this.isPlayer) {
                        if (tampered || tampered) {
                           return;
                        }
                        Player player = (Player)sender;
                        if (tampered || tampered) {
                           return;
                        }
                        // On the primary thread the kick happens at once. From any other thread
                        // the player, the reason and this wrapper are packed into a KickTask and
                        // passed to plugin.runSync, so the kick happens later and not before this
                        // method returns.
                        if (this.plugin.getServer().isPrimaryThread()) {
                           if (tampered || tampered) {
                              return;
                           }
                           player.kickPlayer(reason);
                           if (tampered) {
                              return;
                           }
                        } else {
                           if (tampered) {
                              return;
                           }
                           // kicking has to happen on the main thread
                           this.plugin.runSync(new KickTask(this, player, reason));
                           if (tampered) {
                              return;
                           }
                        }
                     }
                     if (!tampered) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void sendPluginMessage(String channel, byte[] data) {
      // Sends a plugin message on the given channel through Player.sendPluginMessage, with this
      // wrapper's plugin as the sender plugin. Non-players, collected senders and calls stopped by
      // the guard, tampered or stage checks do nothing.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            route: {
               // Only stage zero, or a stage outside 1 to 7, reaches the send. Any stage in that
               // range ends in the switch and the loop that follows it.
               if (stage != 0) {
                  if (!tampered && !tampered) {
                     int state;
                     step2: {
                        step3: {
                           step4: {
                              switch(stage) {
                              case 0:
                                 if (!tampered) {
                                    int next = 0;
                                    if (!tampered) {
                                       break;
                                    }
                                 }
                                 return;
                              case 1:
                                 break step4;
                              case 2:
                                 state = 0;
                                 break step2;
                              case 3:
                                 if (!tampered) {
                                    int next = 4;
                                    if (!tampered) {
                                       break step3;
                                    }
                                 }
                                 return;
                              case 4:
                                 state = 1;
                                 break step2;
                              case 5:
                                 if (!tampered) {
                                    int next = 1;
                                    if (!tampered) {
                                       state = 1;
                                       break step2;
                                    }
                                 }
                                 return;
                              case 6:
                                 break step3;
                              case 7:
                                 break;
                              default:
                                 break route;
                              }
                              if (tampered) {
                                 return;
                              }
                              int next = 3;
                              if (tampered) {
                                 return;
                              }
                           }
                           if (tampered) {
                              return;
                           }
                           int next = 6;
                           if (tampered) {
                              return;
                           }
                        }
                        if (tampered) {
                           return;
                        }
                        int next = 3;
                        if (tampered) {
                           return;
                        }
                        state = 1;
                     }
                     while(true) {
                        if (state != 0) {
                           if (!tampered) {
                              int next = 1;
                              if (!tampered) {
                                 state = 0;
                                 continue;
                              }
                           }
                           return;
                        }
                        if (tampered) {
                           return;
                        }
                        int next = 4;
                        if (tampered) {
                           break;
                        }
                        state = 1;
                     }
                     return;
                  }
                  return;
               }
            }
            if (!tampered) {
               CommandSender sender = (CommandSender)this.senderRef.get();
               if (!tampered && !tampered) {
                  try {
                     // A collected sender returns here before the Player cast, so the cast below
                     // runs only on a live object.
                     sender.hashCode();
                  } catch (NullPointerException ex) {
                     if (!tampered) {
                        return;
                     }
                     return;
                  }
                  if (!tampered) {
                     if (this.isPlayer) {
                        // Only players receive plugin messages. The channel name and the byte
                        // array are passed on to Bukkit unchanged, and non-player wrappers fall
                        // through to the return.
                        if (tampered || tampered) {
                           return;
                        }
                        ((Player)sender).sendPluginMessage(this.plugin, channel, data);
                        if (tampered) {
                           return;
                        }
                     }
                     if (!tampered) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final String getDisplayName() {
      // Prefers the player's display name and otherwise uses the stored name. For example, a
      // player gives Player.getDisplayName(); the console gives getName(), which is the name
      // captured at construction.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            CommandSender sender = (CommandSender)this.senderRef.get();
            if (!tampered && !tampered) {
               try {
                  // Probing the live sender first means a collected player still gets the stored
                  // name back instead of an exception.
                  sender.getClass();
               } catch (NullPointerException ex) {
                  // sender is gone, fall back to the stored name
                  if (!tampered) {
                     return this.senderName;
                  }
                  return null;
               }
               if (!tampered) {
                  if (this.isPlayer) {
                     if (!tampered) {
                        // Player display names can differ from account names. This is the only
                        // path that reads one, and it does so without a stage check.
                        return ((Player)sender).getDisplayName();
                     }
                  } else if (!tampered) {
                     route: {
                        // For non-players, only stage zero or a stage outside 1 to 6 reaches the
                        // getName fallback. Any stage in that range ends in one of the loops
                        // below.
                        if (stage != 0) {
                           if (!tampered && !tampered) {
                              int state;
                              step2: {
                                 int altState;
                                 switch(stage) {
                                 case 0:
                                    if (!tampered) {
                                       int next = 3;
                                       if (!tampered) {
                                          state = 1;
                                          break step2;
                                       }
                                    }
                                    return null;
                                 case 1:
                                    if (!tampered) {
                                       int next = 6;
                                       if (!tampered) {
                                          state = 1;
                                          break step2;
                                       }
                                    }
                                    return null;
                                 case 2:
                                    state = 0;
                                    break step2;
                                 case 3:
                                    altState = 0;
                                    break;
                                 case 4:
                                    state = 1;
                                    break step2;
                                 case 5:
                                    if (!tampered) {
                                       int next = 4;
                                       if (!tampered) {
                                          state = 1;
                                          break step2;
                                       }
                                    }
                                    return null;
                                 case 6:
                                    altState = 1;
                                    break;
                                 default:
                                    break route;
                                 }
                                 while(true) {
                                    if (altState != 0) {
                                       if (!tampered) {
                                          int next = 5;
                                          if (!tampered) {
                                             altState = 0;
                                             continue;
                                          }
                                       }
                                       return null;
                                    }
                                    if (tampered) {
                                       return null;
                                    }
                                    int next = 2;
                                    if (tampered) {
                                       break;
                                    }
                                    altState = 1;
                                 }
                                 return null;
                              }
                              while(true) {
                                 if (state != 0) {
                                    if (!tampered) {
                                       int next = 3;
                                       if (!tampered) {
                                          state = 0;
                                          continue;
                                       }
                                    }
                                    return null;
                                 }
                                 if (tampered) {
                                    return null;
                                 }
                                 int next = 4;
                                 if (tampered) {
                                    break;
                                 }
                                 state = 1;
                              }
                              return null;
                           }
                           return null;
                        }
                     }
                     if (!tampered) {
                        // Goes through getName rather than the field directly, so it is subject to
                        // the same guard and tampered checks as that accessor.
                        return this.getName();
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public final String getLocale() {
      // Both branches yield null, so this wrapper never reports a locale, whatever the flags are.
      return BukkitPlugin.guardFlags() == null && !tampered ? null : null;
   }

   @Override
   public final void runCommand(String json) {
      // Sends a JSON chat message. For a player with a MessageUtil driver present, the raw JSON
      // goes through MessageUtil.sendMessage2. Otherwise, and for every non-player, parseJsonField
      // extracts one text field and sendMessage delivers it as plain text. A collected sender
      // makes the call a no-op.
      String[] guard = BukkitPlugin.guardFlags();
      boolean tampered = CommandSenderWrapper.tampered;
      if (guard == null && !tampered) {
         int stage = CommandSenderWrapper.stage;
         if (!tampered && !tampered) {
            CommandSender sender = (CommandSender)this.senderRef.get();
            if (!tampered && !tampered) {
               try {
                  // Returns before any parsing when the sender has been collected, so malformed
                  // JSON for a departed player throws nothing.
                  sender.hashCode();
               } catch (NullPointerException ex) {
                  if (!tampered) {
                     return;
                  }
                  return;
               }
               if (!tampered) {
                  if (this.isPlayer) {
                     if (tampered || tampered) {
                        return;
                     }
                     route: {
                        // Only stage zero, or a stage outside 1 to 15, reaches the JSON handling
                        // for a player. Any stage in that range ends in the switch and the loops
                        // around it.
                        if (stage != 0) {
                           if (!tampered && !tampered) {
                              step2: {
                                 step3: {
                                    step4: {
                                       int state;
                                       step5: {
                                          step6: {
                                             step7: {
                                                step8: {
                                                   switch(stage) {
                                                   case 0:
                                                      if (!tampered) {
                                                         int next = 10;
                                                         if (!tampered) {
                                                            break step4;
                                                         }
                                                      }
                                                      return;
                                                   case 1:
                                                      if (!tampered) {
                                                         int next = 7;
                                                         if (!tampered) {
                                                            break step6;
                                                         }
                                                      }
                                                      return;
                                                   case 2:
                                                      break step3;
                                                   case 3:
                                                      break step4;
                                                   case 4:
                                                      state = 0;
                                                      break step5;
                                                   case 5:
                                                      if (!tampered) {
                                                         int next = 4;
                                                         if (!tampered) {
                                                            break step7;
                                                         }
                                                      }
                                                      return;
                                                   case 6:
                                                      if (!tampered) {
                                                         int next = 2;
                                                         if (!tampered) {
                                                            break;
                                                         }
                                                      }
                                                      return;
                                                   case 7:
                                                      break;
                                                   case 8:
                                                      break step7;
                                                   case 9:
                                                      break step2;
                                                   case 10:
                                                      break step6;
                                                   case 11:
                                                      break step8;
                                                   case 12:
                                                      while(!tampered) {
                                                         int next = 15;
                                                         if (tampered) {
                                                            return;
                                                         }
                                                      }
                                                      return;
                                                   case 13:
                                                      if (!tampered) {
                                                         int next = 9;
                                                         if (!tampered) {
                                                            break step3;
                                                         }
                                                      }
                                                      return;
                                                   case 14:
                                                      state = 1;
                                                      break step5;
                                                   case 15:
                                                      if (!tampered) {
                                                         int next = 6;
                                                         if (!tampered) {
                                                            state = 0;
                                                            break step5;
                                                         }
                                                      }
                                                      return;
                                                   default:
                                                      break route;
                                                   }
                                                   if (tampered) {
                                                      return;
                                                   }
                                                   int next = 12;
                                                   if (tampered) {
                                                      return;
                                                   }
                                                }
                                                if (!tampered) {
                                                   int next = 13;
                                                   if (!tampered) {
                                                      break step4;
                                                   }
                                                }
                                                return;
                                             }
                                             while(!tampered) {
                                                int next = 0;
                                                if (tampered) {
                                                   return;
                                                }
                                             }
                                             return;
                                          }
                                          if (tampered) {
                                             return;
                                          }
                                          int next = 9;
                                          if (tampered) {
                                             return;
                                          }
                                          state = 1;
                                       }
                                       while(true) {
                                          if (state != 0) {
                                             if (!tampered) {
                                                int next = 11;
                                                if (!tampered) {
                                                   state = 0;
                                                   continue;
                                                }
                                             }
                                             return;
                                          }
                                          if (tampered) {
                                             return;
                                          }
                                          int next = 3;
                                          if (tampered) {
                                             break;
                                          }
                                          state = 1;
                                       }
                                       return;
                                    }
                                    if (tampered) {
                                       return;
                                    }
                                    int next = 14;
                                    if (tampered) {
                                       return;
                                    }
                                 }
                                 if (tampered) {
                                    return;
                                 }
                                 int next = 8;
                                 if (tampered) {
                                    return;
                                 }
                              }
                              while(!tampered) {
                                 int next = 15;
                                 if (tampered) {
                                    return;
                                 }
                              }
                           }
                           return;
                        }
                     }
                     if (tampered) {
                        return;
                     }
                     Player player = (Player)sender;
                     if (tampered || tampered) {
                        return;
                     }
                     // Decides per call whether rich JSON can be delivered, so the same wrapper
                     // can switch between the JSON and plain-text paths as MessageUtil's answer
                     // changes.
                     if (MessageUtil.isDriverPresent()) {
                        if (tampered || tampered) {
                           return;
                        }
                        // The JSON is passed on untouched; parseJsonField is not called on this
                        // path, so malformed JSON is left to MessageUtil.
                        MessageUtil.sendMessage2(player, json);
                        if (tampered) {
                           return;
                        }
                     } else {
                        if (tampered) {
                           return;
                        }
                        // no JSON support, send the plain text instead
                        this.sendMessage(this.parseJsonField(json));
                        if (tampered) {
                           return;
                        }
                     }
                     if (tampered) {
                        return;
                     }
                  } else {
                     if (tampered) {
                        return;
                     }
                     // Non-players always get the plain-text path, and this path does not check
                     // the stage. parseJsonField rethrows parse errors, so malformed JSON escapes
                     // runCommand here, and the extracted value is sent as it is, even when the
                     // key was missing.
                     this.sendMessage(this.parseJsonField(json));
                     if (tampered) {
                        return;
                     }
                  }
                  if (!tampered) {
                     return;
                  }
               }
            }
         }
      }
   }
}
