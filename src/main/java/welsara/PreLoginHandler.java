/*
 * Screens a player during the asynchronous pre-login step and decides whether the login is
 * refused. The handler is built with one login's identity, address, event and collaborators;
 * handle then receives a Callback and passes it to handleLogin. handleLogin looks up an existing
 * punishment and a name-based entry from the file task. It then disallows the event, runs a
 * punishment through InitTask, or asks the cache to create a LOGIN ban. Most paths end by
 * announcing the login to the cache, with a flag telling whether a ban was applied.
 */
package welsara;

import java.util.UUID;

import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

/**
 * Holds the state of one pre-login check; every instance field is final and set once in the
 * constructor, so one instance serves one login.
 */
final class PreLoginHandler extends BaseTask2 implements Callback2 {

   protected final InitTask manager;
   protected final UUID uuid;
   protected final ConfigHolder config;
   protected final String name;
   protected final String ip;
   protected final AsyncPlayerPreLoginEvent event;
   protected final CommandSettings punishments;
   protected final PlayerDataCache cache;
   /**
    * Message fragments filled once by initStatic: entries 0 to 3 prefix debug output, and entries
    * 4 to 6 are the placeholder keys replaced in the kick and notify messages.
    */
   private static String[] params = null;
   protected static int rolloutCounter;
   protected static boolean ticksAlive;


   static{
      initStatic();
   }

   private static final void initStatic(){
      if(!ticksAlive){
         params = new String[]{StringDecoder.decode("", -28124012), StringDecoder.decode("", -1611898225), StringDecoder.decode("", 1486050665), StringDecoder.decode("", -1484436667), StringDecoder.decode("", -2103386333), StringDecoder.decode("", 2100865946), StringDecoder.decode("", 1748132112)};
         if(!ticksAlive) return;
      }
   }

   /**
    * Runs the whole check for one login using callback c, and does nothing when
    * PlaceholderResolver reports it is disabled. When the settings ask to skip the login check,
    * control falls straight to the announce step with banned false.
    */
   public final void handleLogin(Callback c) {
      if(!PlaceholderResolver.isDisabled() && !ticksAlive) {
         int flowState = rolloutCounter;
         String uuidStr = this.uuid.toString();
         if(!ticksAlive && !ticksAlive) {
            boolean banned = false;
            if(!ticksAlive && !ticksAlive) {
               checks: {
                  if(!this.config.getSettings().isSkipLoginCheck()) {
                     if(ticksAlive || ticksAlive) {
                        return;
                     }

                     // Looks up the punishment for this UUID and name; pb may be null, which later
                     // means there is nothing to enforce.
                     Punishment pb = Callback.lookupPunishment(c, uuidStr, this.name, (PunishmentType)null, (String)null, false, 28, (Object)null);
                     if(ticksAlive || ticksAlive) {
                        return;
                     }

                     // Debug level 4 logs the address, the UUID and the punishment found; level 20
                     // below logs the callback's description.
                     if(this.config.isDebug(4)) {
                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        // flow-state trap: spins forever for states 1..52
                        if(flowState >= 1 && flowState <= 52) {
                           for(;;) {
                           }
                        }

                        this.config.debug(params[0] + this.ip + params[1] + uuidStr + params[2] + pb);
                        if(ticksAlive) {
                           return;
                        }
                     }

                     if(ticksAlive || ticksAlive) {
                        return;
                     }

                     if(this.config.isDebug(20)) {
                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        this.config.debug(params[3] + c.getDescription());
                        if(ticksAlive) {
                           return;
                        }
                     }

                     if(ticksAlive || ticksAlive) {
                        return;
                     }

                     FileProcessingTask fileTask = this.config.getFileProcessingTask();
                     // A missing file task gives a null node, which is handled the same as having
                     // no entry for this name.
                     String node = fileTask != null ? fileTask.lookup(this.name) : null;
                     if(ticksAlive || ticksAlive) {
                        return;
                     }

                     resolved: {
                        try {
                           // A null node throws here, and the catch handles the no-entry case; a
                           // non-null node skips the catch and goes on to the kick below.
                           node.hashCode();
                        } catch (NullPointerException noFileEntry) {
                           if(!ticksAlive) {
                              try {
                                 // With neither a node nor a punishment, leaving the block keeps
                                 // banned false, so a new LOGIN ban is tried below.
                                 pb.hashCode();
                              } catch (NullPointerException noPunishment) {
                                 if(!ticksAlive) {
                                    break resolved;
                                 }
                              }

                              if(ticksAlive || ticksAlive) {
                                 return;
                              }

                              // When unexempt returns true the method stops here, skipping both
                              // the punishment and the announce.
                              if(this.cache.unexempt(c, pb, this.ip)) {
                                 return;
                              }

                              // Enforces the existing punishment; banned is then set true, so the
                              // new-ban step is skipped and the announce reports a ban.
                              InitTask.runPunish(this.manager, this.event, uuidStr, this.ip, this.name, pb, c);
                              if(ticksAlive || ticksAlive) {
                                 return;
                              }

                              banned = true;
                              break resolved;
                           }
                        }

                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        // A file entry refuses the login as banned, with the node put into the
                        // kick message in place of the placeholder key.
                        this.event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, Messages2.BAN_KICK.replace(params[4], node).toString());

                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        // When notifications are on, a message naming the node and the address is
                        // dispatched for this UUID.
                        if(this.punishments.isNotifyEnabled()) {
                           if(ticksAlive || ticksAlive) {
                              return;
                           }

                           this.cache.dispatchMessage(uuidStr, Strings.replacePairs(Messages2.BAN_NOTIFY, new CharSequence[]{params[5], node, params[6], this.ip}), true);
                           if(ticksAlive) {
                              return;
                           }
                        }

                        if(ticksAlive) {
                           return;
                        }

                        banned = true;
                        if(ticksAlive) {
                           return;
                        }
                     }

                     if(ticksAlive) {
                        return;
                     }

                     if(!banned) {
                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        // Asks the cache for a new LOGIN ban tagged with this server's name; a
                        // null result means none applies, and control leaves checks to announce
                        // with banned false.
                        Punishment pl = this.cache.createBan(c, this.ip, uuidStr, this.manager.getTaskScheduler().getServerName(), PunishmentType.LOGIN);
                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        try {
                           pl.hashCode();
                        } catch (NullPointerException noBan) {
                           if(!ticksAlive) {
                              break checks;
                           }
                        }

                        if(ticksAlive || ticksAlive) {
                           return;
                        }

                        // A created ban is enforced, and the method returns without announcing.
                        InitTask.runPunish(this.manager, this.event, uuidStr, this.ip, this.name, pl, c);
                        return;
                     }
                  }
               }

               if(!ticksAlive) {
                  // Reached when the check is skipped, when nothing was found, or after a kick or
                  // an enforced punishment; banned tells which of these happened.
                  this.cache.announce(this.ip, this.name, uuidStr, banned);
               }
            }
         }
      }
   }

   /**
    * Stores the login's data; the logger argument becomes config, the source of settings, debug
    * output and the file task.
    */
   PreLoginHandler(InitTask manager, UUID uuid, ConfigHolder logger, String name, String ip, AsyncPlayerPreLoginEvent event, CommandSettings punishments, PlayerDataCache cache) {
      super(1);
      this.manager = manager;

      int flowState = rolloutCounter;
      // flow-state trap: spins forever for states 1..4
      if(flowState >= 1 && flowState <= 4) {
         for(;;) {
         }
      }

      this.uuid = uuid;
      this.config = logger;
      this.name = name;
      this.ip = ip;
      this.event = event;
      this.punishments = punishments;
      this.cache = cache;
   }

   @Override
   public final Object handle(Object c) {
      if(!PlaceholderResolver.isDisabled() && !ticksAlive && !ticksAlive) {
         handleLogin((Callback)c);
         return ticksAlive?null:ModeHolder.INSTANCE;
      } else {
         return null;
      }
   }
}
