/*
 * Tracks the highest online player count on a BungeeCord proxy and registers or unregisters itself
 * as an event listener with its owning registry. execute checks the owner's platform type,
 * installs this object as the owner's db provider and registers it as a listener; onTick
 * unregisters it again. While it is registered, each PlayerDisconnectEvent removes the player's
 * session from the owner and raises the stored maximum in ConfigHolder if the current online count
 * exceeds it. Every method does work only when GuardTable.current() is non-null and guardFlag is
 * false, and guardCount picks branches that may skip the work.
 */
package welsara;

import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.event.EventHandler;

@VersionMarker(
   version = 1
)
public final class DisconnectListener extends PlayerCountCommand implements BungeeListenerContract {
   protected static int guardCount;
   protected static boolean guardFlag;
   /**
    * Holds one decoded string, used only as the message of the exception that execute throws on an
    * unsupported platform.
    */
   private static String[] messages;

   /**
    * The registry is handed to the PlayerCountCommand constructor; the methods here reach it
    * through the inherited owner field.
    */
   public DisconnectListener(ServiceRegistry plugin) {
      super(plugin);
   }

   static {
      // Runs once when the class loads, so messages is filled before execute can read messages[0].
      initMessages();
   }

   private static final void initMessages() {
      boolean antiTamper = guardFlag;
      if (!antiTamper) {
         messages = new String[]{StringDecoder.decode("", 1191318839)};
         if (!antiTamper) {
            return;
         }
      }
   }

   @EventHandler
   public final void onPlayerDisconnect(PlayerDisconnectEvent e) {
      int[] guards = GuardTable.current();
      boolean antiTamper = guardFlag;
      // Work happens only when GuardTable.current() is non-null, which is the reverse of the
      // Strings.getSecondary() test in CollectionAdder.
      if (guards != null && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            // The session is removed before the guardCount switch. Once the guard check passes,
            // removal happens for every tick value, even when the maximum update below is skipped.
            this.owner.removeSession(e.getPlayer());
            if (!antiTamper && !antiTamper) {
               // Fetched before the switch and used only after it, in the maximum update.
               ConfigHolder config = this.owner.getService(ConfigHolder.class);
               if (!antiTamper) {
                  label1: {
                     // tick 0 skips the switch and goes straight to the maximum update.
                     if (tick != 0) {
                        if (!antiTamper && !antiTamper) {
                           label2: {
                              label3: {
                                 int state;
                                 label4: {
                                    // Cases 1 to 7 never reach the maximum update. Cases 1 and 7
                                    // enter the state loop below, which flips state between 0 and
                                    // 1 without end; the others end in the while loop after label2
                                    // or in a return. Case 0 cannot occur because tick is nonzero,
                                    // and default leaves label1.
                                    switch (tick) {
                                       case 0:
                                          break label3;
                                       case 1:
                                          state = 0;
                                          break label4;
                                       case 2:
                                          if (!antiTamper) {
                                             int step = 5;
                                             if (!antiTamper) {
                                                break label2;
                                             }
                                          }

                                          return;
                                       case 3:
                                          if (!antiTamper) {
                                             int step = 7;
                                             if (!antiTamper) {
                                                break;
                                             }
                                          }

                                          return;
                                       case 4:
                                          break label2;
                                       case 5:
                                          break;
                                       case 6:
                                          if (!antiTamper) {
                                             int step = 5;
                                             if (!antiTamper) {
                                                break label2;
                                             }
                                          }

                                          return;
                                       case 7:
                                          state = 1;
                                          break label4;
                                       default:
                                          break label1;
                                    }

                                    if (!antiTamper) {
                                       int step = 1;
                                       if (!antiTamper) {
                                          break label3;
                                       }
                                    }

                                    return;
                                 }

                                 // state alternates: 0 becomes 1, then 1 becomes 0 via continue,
                                 // so with antiTamper false neither return is reached.
                                 while (true) {
                                    if (state != 0) {
                                       if (!antiTamper) {
                                          int step = 3;
                                          if (!antiTamper) {
                                             state = 0;
                                             continue;
                                          }
                                       }

                                       return;
                                    }

                                    if (antiTamper) {
                                       return;
                                    }

                                    int step = 5;
                                    if (antiTamper) {
                                       break;
                                    }

                                    state = 1;
                                 }

                                 return;
                              }

                              if (antiTamper) {
                                 return;
                              }

                              int step = 2;
                              if (antiTamper) {
                                 return;
                              }
                           }

                           while (!antiTamper) {
                              int step = 1;
                              if (antiTamper) {
                                 return;
                              }
                           }
                        }

                        return;
                     }
                  }

                  if (!antiTamper && !antiTamper) {
                     // Both counts are read fresh on every disconnect, and the larger one is
                     // written back, so the stored value never goes down here. For example, stored
                     // 40 with 52 online stores 52.
                     int maxPlayers = config.getMaxPlayers();
                     int online = ProxyHelper.INSTANCE.getOnlinePlayerCount();
                     if (!antiTamper) {
                        // keep the highest player count seen so far
                        int highest = Math.max(maxPlayers, online);
                        if (!antiTamper) {
                           // The write happens even when nothing changed; for example, stored 60
                           // with 52 online writes 60 again.
                           config.setMaxPlayers(highest);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public final void onTick() {
      int[] guards = GuardTable.current();
      boolean antiTamper = guardFlag;
      if (guards != null && !antiTamper) {
         int tick = guardCount;
         if (!antiTamper && !antiTamper) {
            // Undoes the registration made in execute. The cast requires the runtime object to be
            // a Marker2, or ClassCastException is thrown.
            this.owner.unregisterListeners2(new Marker2[]{(Marker2) this});
            if (!antiTamper) {
               label1: {
                  if (tick != 0) {
                     if (!antiTamper && !antiTamper) {
                        int state;
                        // tick 1 starts the state loop that flips between 0 and 1 without end, and
                        // tick 2 enters a while loop on the unchanged local flag. tick 0 skips the
                        // switch, any other value breaks out of label1, and both of those simply
                        // return.
                        switch (tick) {
                           case 0:
                              state = 0;
                              break;
                           case 1:
                              state = 1;
                              break;
                           case 2:
                              while (!antiTamper) {
                                 int step = 2;
                                 if (antiTamper) {
                                    return;
                                 }
                              }

                              return;
                           default:
                              break label1;
                        }

                        while (true) {
                           if (state != 0) {
                              if (!antiTamper) {
                                 int step = 1;
                                 if (!antiTamper) {
                                    state = 0;
                                    continue;
                                 }
                              }

                              return;
                           }

                           if (antiTamper) {
                              return;
                           }

                           int step = 2;
                           if (antiTamper) {
                              break;
                           }

                           state = 1;
                        }

                        return;
                     }

                     return;
                  }
               }

               if (!antiTamper && !antiTamper) {
                  return;
               }
            }
         }
      }
   }

   @Override
   public final void execute() {
      int[] guards = GuardTable.current();
      boolean antiTamper = guardFlag;
      if (guards != null && !antiTamper && !antiTamper) {
         int ready;
         // Only platform type 1 is accepted; any other value leaves ready at 0.
         if (this.owner.getPlatformType() == 1) {
            if (antiTamper) {
               return;
            }

            ready = 1;
         } else {
            ready = 0;
         }

         // An unsupported platform stops execute before anything is registered, so in that case
         // the owner never holds this object as provider or listener.
         if (ready == 0) {
            String message = messages[0];
            throw new IllegalArgumentException(message.toString());
         }

         // The provider is set before the listener is registered. Both casts are checked at run
         // time and throw ClassCastException if this object is not a CounterCommand or a Marker2.
         this.owner.setDbProvider((CounterCommand) this);
         this.owner.registerListeners(new Marker2[]{(Marker2) this});
      }
   }
}
