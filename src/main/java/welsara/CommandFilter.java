/*
 * Intercepts one kind of incoming packet through ProtocolLib and stops it when the sending player
 * has a matching punishment entry. The static initializer builds the message table, the
 * packet-type holder and commandRule. The constructor then reads that holder to register for the
 * packet type and pulls its collaborators from the ServiceRegistry. For each packet,
 * onPacketReceiving resolves the player's session, UUID and address and asks PlayerDataCache for
 * an entry; for a slash command it also checks the muted and exact command lists before calling
 * blockCommand, which logs, calls ServerBridge and hands off to sendMuteMessage. Every step is
 * gated on the static fields depth, disabled and mode.
 */
package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Only onPacketReceiving is overridden, so all filtering happens on packets of the registered type
 * arriving from clients.
 */
public final class CommandFilter extends PacketAdapter {
   /**
    * Fetched from services in the constructor. It supplies the entry for a UUID, address and
    * server name, and it delivers the player-facing text in sendMuteMessage.
    */
   private final PlayerDataCache cache;
   /**
    * Config and logging source. It decides whether level 201 debug lines are written, receives the
    * level 200 notice in blockCommand and provides the CommandSettings that hold the muted and
    * exact command lists.
    */
   private final ConfigHolder messenger;
   /**
    * Assigned on each constructor path that completes; only its server name is used, as the third
    * key passed to findEntry.
    */
   private final GuardState database;
   /**
    * Kept so that each packet can map a Player to a session through getSession; it is also the
    * source of the three other instance fields.
    */
   private final ServiceRegistry services;
   /**
    * Built once in the static initializer from ChatPacketType.INSTANCE and exposed only through
    * getCommandRule.
    */
   private static ValueHolder commandRule;
   /**
    * Holds the single packet type this listener handles. The constructor registers for it through
    * packetTypes, and onPacketReceiving compares each event's type against it, so it must be set
    * before any instance is created.
    */
   protected static PacketTypeHolder packetTypeHolder;
   /**
    * Nine strings filled by initMessages and read by index. Indexes 0 and 1 decide whether an
    * UnsupportedOperationException is tolerated, 2 and 3 frame the debug line, and 4 to 6 drive
    * the label check and regex rewrite. Index 7 is the block log text and 8 is the setup error
    * text.
    */
   private static String[] messages;
   /**
    * Selects the branch taken at each routing switch; at its default of 0, every method goes
    * straight to its real work without entering the stage blocks.
    */
   protected static int mode;
   /**
    * Copied into a local off at the start of each method, so one call sees a single value
    * throughout. While it is false, every !off test passes and every if(off) return is skipped.
    * When it is true, the packet, block and message methods do nothing, and getCommandRule returns
    * null.
    */
   protected static boolean disabled;
   private static String[] sharedStrings;
   /**
    * Set to 25 when the class loads. A nonzero value lets onPacketReceiving and sendMuteMessage
    * run and makes getStatus return 0, which blockCommand requires; zero turns all three off.
    */
   private static int depth;

   static {
      // This runs first in the initializer, so depth is already 25 before messages,
      // packetTypeHolder or commandRule exist and before any instance method can read it.
      setDepth(25);
      if(getSharedStrings() == null) {
         setSharedStrings(new String[5]);
      }

      // off is a snapshot of disabled. If disabled is true here, the whole setup is skipped, and
      // messages, packetTypeHolder and commandRule stay null.
      boolean off = disabled;
      init: {
         if(!off) {
            // route is mode. A value of 0 skips the staged blocks and goes straight to the setup
            // below. Any value other than 0, 1 and 2 reaches the setup through the default case.
            // Values 1 and 2 pass into the loop stage instead of the setup.
            int route = mode;
            if(!off) {
               scramble: {
                  if(route != 0) {
                     if(!off && !off) {
                        loopStage: {
                           switch(route) {
                           case 0:
                              break;
                           case 1:
                              if(!off) {
                                 int step = 0;
                                 if(!off) {
                                    break;
                                 }
                              }
                              break init;
                           case 2:
                              break loopStage;
                           default:
                              break scramble;
                           }

                           if(off) {
                              break init;
                           }

                           int step = 0;
                           if(off) {
                              break init;
                           }
                        }

                        while(!off) {
                           int step = 2;
                           if(off) {
                              break;
                           }
                        }
                     }

                     break init;
                  }
               }

               // Order matters here. messages must exist before any index is read, and
               // packetTypeHolder must exist before the constructor calls packetTypes inside its
               // super call.
               if(!off) {
                  initMessages();
                  if(!off) {
                     // The holder is created with null; the type it reports is read back through
                     // PacketTypeHolder.readFrom by both packetTypes and each packet check.
                     packetTypeHolder = new PacketTypeHolder(null);
                     if(!off && !off) {
                        // The created value is only reachable through getCommandRule, which hides
                        // it when depth is zero or disabled is true.
                        commandRule = DatabaseFactory.create((Supplier) ChatPacketType.INSTANCE);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Handles every received packet of the registered type; because the constructor used
    * optionAsync, this can run off the main server thread. The packet is left alone unless the
    * player has an entry in PlayerDataCache. If there is an entry, non-command text is passed to
    * blockCommand, and so are slash commands found in the muted or exact lists, while unlisted
    * slash commands go through.
    */
   public final void onPacketReceiving(PacketEvent event) {
      // level is depth, 25 by default. Zero makes the method return at once, and the muted-command
      // scan below relies on it being nonzero to keep advancing.
      int level = getDepth();
      boolean off = disabled;
      if(level != 0 && !off) {
         int route = mode;
         if(!off && !off) {
            // A null type from the holder ends the method without touching the packet. Otherwise,
            // only events whose type equals the registered one are processed.
            if(PacketTypeHolder.readFrom(packetTypeHolder) != null) {
               if(off) {
                  return;
               }

               if(ErrorUtils.safeEquals(event.getPacketType(), PacketTypeHolder.readFrom(packetTypeHolder))) {
                  if(!off && !off) {
                     // Cancelled events, and events without a player, leave without any lookup. So
                     // a packet that another listener has already cancelled is never logged or
                     // blocked again here.
                     Player player = event.getPlayer();
                     if(!off && !off) {
                        checks: {
                           if(!event.isCancelled()) {
                              if(!off) {
                                 if(player == null) {
                                    if(!off) {
                                       break checks;
                                    }

                                    return;
                                 }

                                 if(!off) {
                                    // reporter is a local alias of messenger, used for the debug
                                    // check, the debug line and the command settings later in this
                                    // call.
                                    ConfigHolder reporter = this.messenger;
                                    if(!off && !off) {
                                       // The session stands for the player in this plugin; its
                                       // UUID, address and name are all read from it below.
                                       CommandSender2 session = this.services.getSession(player);
                                       if(!off && !off) {
                                          Object pending = null;
                                          if(!off) {
                                             UUID uuid;
                                             // getUniqueId may throw UnsupportedOperationException
                                             // for some session types; the catch decides whether
                                             // that ends this packet quietly or propagates to
                                             // ProtocolLib.
                                             try {
                                                if(off || off) {
                                                   return;
                                                }

                                                uuid = session.getUniqueId();
                                                if(off || off || off) {
                                                   return;
                                                }
                                             } catch (UnsupportedOperationException e) {
                                                if(!off && !off) {
                                                   if(!SafeTextConfig.startsWith(session.getClass().getName(), messages[0], false, 2, null)) {
                                                      if(off) {
                                                         return;
                                                      }

                                                      scramble: {
                                                         // This block is entered only when mode lies between
                                                         // 1 and 40. With the default 0, or a mode outside
                                                         // that range, control goes on to the
                                                         // exception-message check further down.
                                                         if(route != 0) {
                                                            if(!off && !off) {
                                                               int state;
                                                               switch(route) {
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
                                                               case 12:
                                                                  state = 12;
                                                                  break;
                                                               case 13:
                                                                  state = 13;
                                                                  break;
                                                               case 14:
                                                                  state = 14;
                                                                  break;
                                                               case 15:
                                                                  state = 15;
                                                                  break;
                                                               case 16:
                                                                  state = 16;
                                                                  break;
                                                               case 17:
                                                                  state = 17;
                                                                  break;
                                                               case 18:
                                                                  state = 18;
                                                                  break;
                                                               case 19:
                                                                  state = 19;
                                                                  break;
                                                               case 20:
                                                                  state = 20;
                                                                  break;
                                                               case 21:
                                                                  state = 21;
                                                                  break;
                                                               case 22:
                                                                  state = 22;
                                                                  break;
                                                               case 23:
                                                                  state = 23;
                                                                  break;
                                                               case 24:
                                                                  state = 24;
                                                                  break;
                                                               case 25:
                                                                  state = 25;
                                                                  break;
                                                               case 26:
                                                                  state = 26;
                                                                  break;
                                                               case 27:
                                                                  state = 27;
                                                                  break;
                                                               case 28:
                                                                  state = 28;
                                                                  break;
                                                               case 29:
                                                                  state = 29;
                                                                  break;
                                                               case 30:
                                                                  state = 30;
                                                                  break;
                                                               case 31:
                                                                  state = 31;
                                                                  break;
                                                               case 32:
                                                                  state = 32;
                                                                  break;
                                                               case 33:
                                                                  state = 33;
                                                                  break;
                                                               case 34:
                                                                  state = 34;
                                                                  break;
                                                               case 35:
                                                                  state = 35;
                                                                  break;
                                                               case 36:
                                                                  state = 36;
                                                                  break;
                                                               case 37:
                                                                  state = 37;
                                                                  break;
                                                               case 38:
                                                                  state = 38;
                                                                  break;
                                                               case 39:
                                                                  state = 39;
                                                                  break;
                                                               case 40:
                                                                  state = 40;
                                                                  break;
                                                               default:
                                                                  break scramble;
                                                               }

                                                               // Each state sets marker and picks its next state by
                                                               // whether level is zero. level is nonzero here, so
                                                               // starting from state 0 the trace runs 0, 12, 17,
                                                               // 20, 36, 27, 10, 7, 3, and then repeats 36, 27, 10,
                                                               // 7, 3.
                                                               int marker;
                                                               while(true) {
                                                                  switch(state) {
                                                                  case 0:
                                                                     marker = 32;
                                                                     if(level == 0) {
                                                                        state = 1;
                                                                     } else {
                                                                        state = 12;
                                                                     }
                                                                     break;
                                                                  case 1:
                                                                     marker = 34;
                                                                     if(level == 0) {
                                                                        state = 2;
                                                                     } else {
                                                                        state = 31;
                                                                     }
                                                                     break;
                                                                  case 2:
                                                                     marker = 30;
                                                                     if(level == 0) {
                                                                        state = 3;
                                                                     } else {
                                                                        state = 39;
                                                                     }
                                                                     break;
                                                                  case 3:
                                                                     marker = 32;
                                                                     if(level == 0) {
                                                                        state = 4;
                                                                     } else {
                                                                        state = 36;
                                                                     }
                                                                     break;
                                                                  case 4:
                                                                     marker = 1;
                                                                     if(level == 0) {
                                                                        state = 5;
                                                                     } else {
                                                                        state = 7;
                                                                     }
                                                                     break;
                                                                  case 5:
                                                                     marker = 13;
                                                                     if(level == 0) {
                                                                        state = 6;
                                                                     } else {
                                                                        state = 27;
                                                                     }
                                                                     break;
                                                                  case 6:
                                                                     marker = 9;
                                                                     if(level == 0) {
                                                                        state = 7;
                                                                     } else {
                                                                        state = 32;
                                                                     }
                                                                     break;
                                                                  case 7:
                                                                     marker = 24;
                                                                     if(level == 0) {
                                                                        state = 8;
                                                                     } else {
                                                                        state = 3;
                                                                     }
                                                                     break;
                                                                  case 8:
                                                                     marker = 39;
                                                                     if(level == 0) {
                                                                        state = 9;
                                                                     } else {
                                                                        state = 3;
                                                                     }
                                                                     break;
                                                                  case 9:
                                                                     marker = 15;
                                                                     if(level == 0) {
                                                                        state = 10;
                                                                     } else {
                                                                        state = 14;
                                                                     }
                                                                     break;
                                                                  case 10:
                                                                     marker = 34;
                                                                     if(level == 0) {
                                                                        state = 11;
                                                                     } else {
                                                                        state = 7;
                                                                     }
                                                                     break;
                                                                  case 11:
                                                                     marker = 11;
                                                                     if(level == 0) {
                                                                        state = 12;
                                                                     } else {
                                                                        state = 0;
                                                                     }
                                                                     break;
                                                                  case 12:
                                                                     marker = 12;
                                                                     if(level == 0) {
                                                                        state = 13;
                                                                     } else {
                                                                        state = 17;
                                                                     }
                                                                     break;
                                                                  case 13:
                                                                     marker = 18;
                                                                     if(level == 0) {
                                                                        state = 14;
                                                                     } else {
                                                                        state = 15;
                                                                     }
                                                                     break;
                                                                  case 14:
                                                                     marker = 30;
                                                                     if(level == 0) {
                                                                        state = 15;
                                                                     } else {
                                                                        state = 5;
                                                                     }
                                                                     break;
                                                                  case 15:
                                                                     marker = 20;
                                                                     if(level == 0) {
                                                                        state = 16;
                                                                     } else {
                                                                        state = 6;
                                                                     }
                                                                     break;
                                                                  case 16:
                                                                     marker = 6;
                                                                     if(level == 0) {
                                                                        state = 17;
                                                                     } else {
                                                                        state = 16;
                                                                     }
                                                                     break;
                                                                  case 17:
                                                                     marker = 11;
                                                                     if(level == 0) {
                                                                        state = 18;
                                                                     } else {
                                                                        state = 20;
                                                                     }
                                                                     break;
                                                                  case 18:
                                                                     marker = 23;
                                                                     if(level == 0) {
                                                                        state = 19;
                                                                     } else {
                                                                        state = 22;
                                                                     }
                                                                     break;
                                                                  case 19:
                                                                     marker = 11;
                                                                     if(level == 0) {
                                                                        state = 20;
                                                                     } else {
                                                                        state = 16;
                                                                     }
                                                                     break;
                                                                  case 20:
                                                                     marker = 7;
                                                                     if(level == 0) {
                                                                        state = 21;
                                                                     } else {
                                                                        state = 36;
                                                                     }
                                                                     break;
                                                                  case 21:
                                                                     marker = 30;
                                                                     if(level == 0) {
                                                                        state = 22;
                                                                     } else {
                                                                        state = 6;
                                                                     }
                                                                     break;
                                                                  case 22:
                                                                     marker = 8;
                                                                     if(level == 0) {
                                                                        state = 23;
                                                                     } else {
                                                                        state = 12;
                                                                     }
                                                                     break;
                                                                  case 23:
                                                                     marker = 11;
                                                                     if(level == 0) {
                                                                        state = 24;
                                                                     } else {
                                                                        state = 18;
                                                                     }
                                                                     break;
                                                                  case 24:
                                                                     marker = 7;
                                                                     if(level == 0) {
                                                                        state = 25;
                                                                     } else {
                                                                        state = 15;
                                                                     }
                                                                     break;
                                                                  case 25:
                                                                     marker = 6;
                                                                     if(level == 0) {
                                                                        state = 26;
                                                                     } else {
                                                                        state = 4;
                                                                     }
                                                                     break;
                                                                  case 26:
                                                                     marker = 10;
                                                                     if(level == 0) {
                                                                        state = 27;
                                                                     } else {
                                                                        state = 2;
                                                                     }
                                                                     break;
                                                                  case 27:
                                                                     marker = 30;
                                                                     if(level == 0) {
                                                                        state = 28;
                                                                     } else {
                                                                        state = 10;
                                                                     }
                                                                     break;
                                                                  case 28:
                                                                     marker = 40;
                                                                     if(level == 0) {
                                                                        state = 29;
                                                                     } else {
                                                                        state = 3;
                                                                     }
                                                                     break;
                                                                  case 29:
                                                                     marker = 10;
                                                                     if(level == 0) {
                                                                        state = 30;
                                                                     } else {
                                                                        state = 4;
                                                                     }
                                                                     break;
                                                                  case 30:
                                                                     marker = 28;
                                                                     if(level == 0) {
                                                                        state = 31;
                                                                     } else {
                                                                        state = 3;
                                                                     }
                                                                     break;
                                                                  case 31:
                                                                     marker = 8;
                                                                     if(level == 0) {
                                                                        state = 32;
                                                                     } else {
                                                                        state = 11;
                                                                     }
                                                                     break;
                                                                  case 32:
                                                                     marker = 17;
                                                                     if(level == 0) {
                                                                        state = 33;
                                                                     } else {
                                                                        state = 31;
                                                                     }
                                                                     break;
                                                                  case 33:
                                                                     marker = 13;
                                                                     if(level == 0) {
                                                                        state = 34;
                                                                     } else {
                                                                        state = 36;
                                                                     }
                                                                     break;
                                                                  case 34:
                                                                     marker = 11;
                                                                     if(level == 0) {
                                                                        state = 35;
                                                                     } else {
                                                                        state = 19;
                                                                     }
                                                                     break;
                                                                  case 35:
                                                                     marker = 22;
                                                                     if(level == 0) {
                                                                        state = 36;
                                                                     } else {
                                                                        state = 40;
                                                                     }
                                                                     break;
                                                                  case 36:
                                                                     marker = 2;
                                                                     if(level == 0) {
                                                                        state = 37;
                                                                     } else {
                                                                        state = 27;
                                                                     }
                                                                     break;
                                                                  case 37:
                                                                     marker = 6;
                                                                     if(level == 0) {
                                                                        state = 38;
                                                                     } else {
                                                                        state = 8;
                                                                     }
                                                                     break;
                                                                  case 38:
                                                                     marker = 24;
                                                                     if(level == 0) {
                                                                        state = 39;
                                                                     } else {
                                                                        state = 34;
                                                                     }
                                                                     break;
                                                                  case 39:
                                                                     marker = 0;
                                                                     if(level == 0) {
                                                                        state = 40;
                                                                     } else {
                                                                        state = 19;
                                                                     }
                                                                     break;
                                                                  default:
                                                                     marker = 24;
                                                                     state = 34;
                                                                  }
                                                               }
                                                            }

                                                            return;
                                                         }
                                                      }

                                                      if(off) {
                                                         return;
                                                      }

                                                      // The exception's own message, which may be null, is
                                                      // matched against messages[1] through
                                                      // ErrorUtils.safeEquals. A mismatch rethrows the
                                                      // original exception object.
                                                      if(!ErrorUtils.safeEquals((Object) e.getMessage(), (Object) messages[1])) {
                                                         if(!off) {
                                                            throw e;
                                                         }

                                                         return;
                                                      }

                                                      if(off) {
                                                         return;
                                                      }
                                                   }

                                                   if(!off) {
                                                      return;
                                                   }
                                                }

                                                return;
                                             }

                                             // The address comes from GuardState, which is given
                                             // the registry, the raw session address, the session
                                             // and the event; the result becomes the second key of
                                             // the lookup.
                                             String address = GuardState.INSTANCE.resolveAddress(this.services, session.getAddress(), session, event);
                                             if(!off && !off) {
                                                // findEntry is keyed on UUID, resolved address and
                                                // this server's name. A null result means no
                                                // applicable entry, and the packet then passes
                                                // untouched after the optional debug line.
                                                Punishment entry = this.cache.findEntry(uuid, address, this.database.getServerName());
                                                if(!off && !off) {
                                                   if(!off) {
                                                      // Debug output uses level 201, while the notice in
                                                      // blockCommand uses 200. isLevelEnabled alone
                                                      // decides whether the lookup result is logged, even
                                                      // when that result is null.
                                                      int debugLevel = 201;
                                                      if(!off && !off) {
                                                         int flag = 0;
                                                         if(!off && !off) {
                                                            if(reporter.isLevelEnabled(debugLevel)) {
                                                               if(off || off) {
                                                                  return;
                                                               }

                                                               if(off) {
                                                                  return;
                                                               }

                                                               int inlined = 0;
                                                               if(off || off) {
                                                                  return;
                                                               }

                                                               // The line joins messages[2], the session name,
                                                               // messages[3] and the entry; Java string
                                                               // concatenation renders a null entry as the text
                                                               // null.
                                                               String line = messages[2] + session.getName() + messages[3] + entry;
                                                               if(off) {
                                                                  return;
                                                               }

                                                               reporter.log((Object) line);
                                                               if(off) {
                                                                  return;
                                                               }
                                                            }

                                                            if(!off && !off) {
                                                               // A null entry is the normal outcome for a player
                                                               // with no record; returning here leaves the event
                                                               // uncancelled and sends nothing.
                                                               if(entry == null) {
                                                                  return;
                                                               }

                                                               if(!off) {
                                                                  // Only string field 0 of the packet is read.
                                                                  // readSafely makes a packet without that field yield
                                                                  // null instead of throwing.
                                                                  PacketContainer packet = event.getPacket();
                                                                  if(!off && !off) {
                                                                     String message = packet.getStrings().readSafely(0);
                                                                     if(!off && !off) {
                                                                        // A null string skips the slash-command check and
                                                                        // reaches the final blockCommand call with message
                                                                        // null. An empty string does the same, because empty
                                                                        // becomes 1 and the charAt test is never evaluated.
                                                                        if(message != null) {
                                                                           if(off) {
                                                                              return;
                                                                           }

                                                                           CharSequence text = (CharSequence) message;
                                                                           if(off) {
                                                                              return;
                                                                           }

                                                                           int emptyFlag = 0;
                                                                           if(off) {
                                                                              return;
                                                                           }

                                                                           int empty;
                                                                           // empty guards the charAt(0) below, which would
                                                                           // throw StringIndexOutOfBoundsException on a
                                                                           // zero-length message.
                                                                           if(text.length() == 0) {
                                                                              if(off) {
                                                                                 return;
                                                                              }

                                                                              empty = 1;
                                                                           } else {
                                                                              empty = 0;
                                                                           }

                                                                           // Commands are only blocked when listed; anything else is always blocked.
                                                                           if(empty == 0 && message.charAt(0) == '/') {
                                                                              // label is the first element of the split of the
                                                                              // original, not lowercased, message; it is used only
                                                                              // for the messages[4] test that enables the regex
                                                                              // rewrite.
                                                                              String label = (String) SafeTextConfig.split((CharSequence) message, new char[]{}, false, 0, 6, null).get(0);
                                                                              CommandSettings settings = reporter.getCommandSettings();
                                                                              Locale locale = Locale.ENGLISH;
                                                                              int lowerFlag = 0;
                                                                              String command = message.toLowerCase(locale);
                                                                              // DebugGuard may rewrite the lowercased command
                                                                              // before any list check. The rewrite changes only
                                                                              // command; blockCommand still receives the original
                                                                              // message.
                                                                              if(DebugGuard.matches((CharSequence) command)) {
                                                                                 command = DebugGuard.strip((CharSequence) command);
                                                                              }

                                                                              // The rewrite needs both the label test and
                                                                              // isReplaceEnabled. For each matching packet, a new
                                                                              // RegexPattern is built from messages[5], and
                                                                              // replaceAll2 substitutes messages[6] into command.
                                                                              if(SafeTextConfig.contains((CharSequence) label, (CharSequence) messages[4], false, 2, null) && settings.isReplaceEnabled()) {
                                                                                 CharSequence input = (CharSequence) command;
                                                                                 RegexPattern pattern = new RegexPattern(messages[5]);
                                                                                 String replacement = messages[6];
                                                                                 int replaceFlag = 0;
                                                                                 command = pattern.replaceAll2(input, replacement);
                                                                              }

                                                                              // The scan stops at the first muted entry that the
                                                                              // normalised command starts with, and sets found to
                                                                              // 1. Matching is by prefix on the whole line, so a
                                                                              // muted entry "/msg" catches both "/msg bob hi" and
                                                                              // "/msgall". An empty muted array yields found 0
                                                                              // without any comparison.
                                                                              String[] muted = settings.getMutedCommands();
                                                                              int anyFlag = 0;
                                                                              int length = muted.length;
                                                                              int index = 0;
                                                                              int found;
                                                                              while(true) {
                                                                                 if(index < length) {
                                                                                    String candidate = muted[index];
                                                                                    int matchFlag = 0;
                                                                                    if(SafeTextConfig.startsWith(command, candidate, false, 2, null)) {
                                                                                       found = 1;
                                                                                       break;
                                                                                    }

                                                                                    ++index;
                                                                                    // level was checked as nonzero on entry, so continue
                                                                                    // always runs here and the scan covers every entry
                                                                                    // until index reaches length; then found is set to
                                                                                    // 0.
                                                                                    if(level != 0) {
                                                                                       continue;
                                                                                    }
                                                                                 }

                                                                                 found = 0;
                                                                                 break;
                                                                              }

                                                                              // An exact entry must equal the whole normalised
                                                                              // line, arguments included. With "/me" listed, "/me"
                                                                              // alone is blocked, but "/me waves" passes unless a
                                                                              // muted prefix matched. Only when neither list hits
                                                                              // does the method return and let the command
                                                                              // through.
                                                                              if(found == 0 && !settings.getExactCommands().contains(command)) {
                                                                                 return;
                                                                              }

                                                                              // The original message, not the normalised command,
                                                                              // is what reaches blockCommand and from there
                                                                              // sendMuteMessage.
                                                                              this.blockCommand(event, session, message, entry);
                                                                              return;
                                                                           }
                                                                        }

                                                                        // This is reached for any text not starting with
                                                                        // '/', including empty and null strings. So every
                                                                        // chat line from a player with an entry is blocked.
                                                                        this.blockCommand(event, session, message, entry);
                                                                        return;
                                                                     }
                                                                  }

                                                                  return;
                                                               }
                                                            }

                                                            return;
                                                         }
                                                      }

                                                      return;
                                                   }
                                                }

                                                return;
                                             }
                                          }

                                          return;
                                       }
                                    }

                                    return;
                                 }
                              }

                              return;
                           }
                        }

                        if(!off) {
                           return;
                        }

                        return;
                     }
                  }

                  return;
               }
            }

            return;
         }
      }
   }

   /**
    * Returns commandRule only while depth is nonzero and disabled is false, and null otherwise, so
    * callers must handle null even after setup has run.
    */
   public static final ValueHolder getCommandRule() {
      return getDepth() != 0 && !disabled && !disabled?commandRule:null;
   }

   /**
    * All nine entries are built in one array literal, so messages is assigned complete. Later code
    * reads indexes 0 to 8 directly, so the order of the literal fixes the meaning of each index.
    */
   private static final void initMessages() {
      boolean off = disabled;
      if(!off) {
         messages = new String[]{StringDecoder.decode("", -1049732348), StringDecoder.decode("", 1040499756), StringDecoder.decode("", -1721721011), StringDecoder.decode("", -702137719), StringDecoder.decode("", 374695463), StringDecoder.decode("", -2017257089), StringDecoder.decode("", -204503365), StringDecoder.decode("", -953296292), StringDecoder.decode("", 833556003)};
         if(!off) {
            return;
         }
      }
   }

   /**
    * Runs only while getStatus returns 0, that is while depth is nonzero, and disabled is false.
    * It logs messages[7] at level 200, calls ServerBridge.sendMessageDefaults with the event, then
    * calls sendMuteMessage. With the default mode 0, it returns right after these three calls.
    */
   private final void blockCommand(PacketEvent event, CommandSender2 session, String message, Punishment entry) {
      int status = getStatus();
      boolean off = disabled;
      if(status == 0 && !off) {
         int route = mode;
         if(!off && !off) {
            // The notice is logged before the ServerBridge call, so it is written even if that
            // call throws.
            this.messenger.logAt(200, messages[7]);
            if(!off && !off) {
               // This is the only use of the event in the blocking path; sendMuteMessage works
               // from the session, message and entry alone.
               ServerBridge.sendMessageDefaults(ServerBridge.instance, event, null, null, false, null, 30, null);
               if(!off && !off) {
                  this.sendMuteMessage(session, message, entry);
                  if(!off && !off) {
                     flow: {
                        // Mode values 1 to 5 lead into the stage blocks. Any other nonzero value
                        // leaves through break flow to the final return. In every case the three
                        // calls above have already run.
                        if(route != 0) {
                           if(!off && !off) {
                              loopStage: {
                                 thirdStage: {
                                    fifthStage: {
                                       switch(route) {
                                       case 0:
                                          break loopStage;
                                       case 1:
                                          break thirdStage;
                                       case 2:
                                          while(!off) {
                                             int step = 0;
                                             if(off) {
                                                return;
                                             }
                                          }

                                          return;
                                       case 3:
                                          if(!off) {
                                             int step = 4;
                                             if(!off) {
                                                break;
                                             }
                                          }

                                          return;
                                       case 4:
                                          break fifthStage;
                                       case 5:
                                          break;
                                       default:
                                          break flow;
                                       }

                                       if(off) {
                                          return;
                                       }

                                       int step = 1;
                                       if(off) {
                                          return;
                                       }
                                    }

                                    if(off) {
                                       return;
                                    }

                                    int step = 5;
                                    if(off) {
                                       return;
                                    }
                                 }

                                 if(off) {
                                    return;
                                 }

                                 int step = 3;
                                 if(off) {
                                    return;
                                 }
                              }

                              while(!off) {
                                 int step = 2;
                                 if(off) {
                                    return;
                                 }
                              }
                           }

                           return;
                        }
                     }

                     if(!off) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The super call is evaluated before any field is set, so packetTypes can read only the static
    * holder. optionAsync registers the listener for asynchronous delivery. The plugin comes from
    * ServerBridge.instance.toPlugin(services).
    */
   public CommandFilter(ServiceRegistry services) {
      super(PacketAdapter.params(ServerBridge.instance.toPlugin(services), packetTypes()).optionAsync());
      int level = getDepth();
      boolean off = disabled;
      int route = mode;
      this.services = services;
      // cache and messenger are fetched before the routing switch. database is assigned on each
      // path that completes: in the default case of the switch, or after the block.
      this.cache = this.services.getService(PlayerDataCache.class);
      this.messenger = this.services.getService(ConfigHolder.class);
      // With the default mode 0, this block is skipped. Values 1 to 6 enter the state loop, and
      // any other nonzero value assigns database and returns.
      if(route != 0) {
         int state;
         switch(route) {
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
         default:
            this.database = this.services.getService(GuardState.class);
            return;
         }

         int marker;
         // Each state picks its successor by whether level is zero. With the default depth of 25,
         // state 0 moves to 2 and stays there. With depth 0 the trace is 0, 1, 2, 3, 4, 5, 6, then
         // the default case back to 0, and state 0 installs a new three-slot sharedStrings on each
         // pass.
         while(true) {
            switch(state) {
            case 0:
               marker = 3;
               if(level == 0) {
                  setSharedStrings(new String[3]);
                  state = 1;
               } else {
                  state = 2;
               }
               break;
            case 1:
               marker = 4;
               if(level == 0) {
                  state = 2;
               } else {
                  state = 6;
               }
               break;
            case 2:
               marker = 6;
               if(level == 0) {
                  state = 3;
               } else {
                  state = 2;
               }
               break;
            case 3:
               marker = 4;
               if(level == 0) {
                  state = 4;
               } else {
                  state = 6;
               }
               break;
            case 4:
               marker = 6;
               if(level == 0) {
                  state = 5;
               } else {
                  state = 1;
               }
               break;
            case 5:
               marker = 0;
               if(level == 0) {
                  state = 6;
               } else {
                  state = 1;
               }
               break;
            default:
               marker = 0;
               state = 0;
            }
         }
      }

      // This is the normal assignment of database for mode 0; it must follow services, which is
      // set earlier in the constructor.
      this.database = this.services.getService(GuardState.class);
   }

   /**
    * Wraps the single packet type from the holder in an array for PacketAdapter.params. A null
    * type throws SetupException with messages[8], which fails construction before any instance
    * field is assigned.
    */
   private static PacketType[] packetTypes() {
      PacketType[] types = new PacketType[1];
      Object type = PacketTypeHolder.readFrom(packetTypeHolder);
      if(type == null) {
         throw new SetupException(messages[8]);
      }

      types[0] = (PacketType)type;
      return types;
   }

   /**
    * Calls cache.sendMessage with the session, the original message as a CharSequence and the
    * entry, but only while depth is nonzero and disabled is false. With mode 0, or any mode other
    * than 1 and 2, it goes straight to that call. Modes 1 and 2 enter the stage blocks instead.
    */
   private final void sendMuteMessage(CommandSender2 session, String message, Punishment entry) {
      int level = getDepth();
      boolean off = disabled;
      if(level != 0 && !off) {
         int route = mode;
         if(!off && !off) {
            flow: {
               if(route != 0) {
                  if(!off && !off) {
                     loopStage: {
                        switch(route) {
                        case 0:
                           break loopStage;
                        case 1:
                           break;
                        case 2:
                           if(!off) {
                              int step = 0;
                              if(!off) {
                                 break;
                              }
                           }

                           return;
                        default:
                           break flow;
                        }

                        if(off) {
                           return;
                        }

                        int step = 1;
                        if(off) {
                           return;
                        }
                     }

                     while(!off) {
                        int step = 0;
                        if(off) {
                           return;
                        }
                     }
                  }

                  return;
               }
            }

            if(!off) {
               // message can be null here when the packet's string field was missing, since that
               // case also reaches blockCommand.
               this.cache.sendMessage(session, (CharSequence)message, entry);
               if(!off && !off) {
                  return;
               }
            }
         }
      }
   }

   /**
    * Stores the reference as given. The static initializer supplies a five-slot array only when
    * this is still null, and the constructor's routed path may replace it with a three-slot array.
    */
   public static final void setSharedStrings(String[] strings) {
      sharedStrings = strings;
   }

   public static final String[] getSharedStrings() {
      return sharedStrings;
   }

   /**
    * Changing depth affects every later call. A value of 0 stops onPacketReceiving and
    * sendMuteMessage at entry, makes getStatus return 102, which stops blockCommand, and makes
    * getCommandRule return null.
    */
   @Deprecated
   public static final void setDepth(int value) {
      depth = value;
   }

   public static final int getDepth() {
      return depth;
   }

   /**
    * Maps depth to a status code: 0 when depth is nonzero and 102 when it is zero. blockCommand
    * proceeds only on 0.
    */
   public static final int getStatus() {
      return getDepth() != 0?0:102;
   }
}
