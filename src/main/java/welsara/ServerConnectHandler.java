/*
 * Checks a connecting player for a ban on the target server and acts on the result. It takes the
 * player's name, UUID and IP from the scheduler's sender, looks for a ban by UUID and IP, and
 * tries a second lookup by name and UUID if the first returns null. When either lookup finds a
 * ban, the connection is logged against the event and a SendMessageAction is dispatched with the
 * shared MessageHolder. Unless it returns early, it ends by updating the player's record with the
 * target server.
 */
package welsara;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Cancellable;

final class ServerConnectHandler extends BaseTask2 implements Callback2 {
   protected final ConnectionListener plugin;
   protected final ServerConnectEvent connectEvent;
   protected final String targetServer;
   private static String[] strings;
   protected static int state;
   /**
    * When true, both execute and handleConnect return without doing anything.
    */
   protected static boolean guard;

   static {
      initStrings();
   }

   @Override
   public final Object execute(Object argument) {
      // Returns ModeHolder.INSTANCE only when the check actually ran and null otherwise, so the
      // caller can tell the two apart.
      if (ConnectionListener.getFlag() != 0 && !guard) {
         this.handleConnect((Callback) argument);
         return ModeHolder.INSTANCE;
      }

      return null;
   }

   public final void handleConnect(final Callback callback) {
      int flag = ConnectionListener.getFlag();
      if (flag == 0 || guard) {
         return;
      }

      int flowState = state;
      CommandSender2 sender = this.plugin.getScheduler().getSender(this.connectEvent.getPlayer());
      // Flow states 1 to 49 only lead into branches that never leave
      if (flowState >= 1 && flowState <= 49) {
         while (true) {
         }
      }

      String name = sender.getName();
      String uuid = sender.getUuidString();
      String ip = sender.getIp();
      // This holder is passed to the SendMessageAction, so the message carries whichever ban was
      // stored last, possibly the fallback set below.
      final MessageHolder container = new MessageHolder();
      container.value = Callback.lookupPunishment(callback, uuid, ip, PunishmentType.BAN, this.targetServer, false, 16, null);

      ConfigHolder config = this.plugin.getConfig();
      if (config.isDebugEnabled(4)) {
         config.debug(strings[0] + name + strings[1] + uuid + strings[2] + (Punishment) container.value);
      }

      ConfigHolder debugConfig = this.plugin.getConfig();
      if (debugConfig.isDebugEnabled(20)) {
         debugConfig.debug(strings[3] + callback.describe());
      }

      boolean found = false;
      Punishment punishment = (Punishment) container.value;
      checkExisting:
      {
         // Skips to the fallback lookup when nothing was found
         try {
            punishment.hashCode();
         } catch (NullPointerException e) {
            if (flag != 0) {
               break checkExisting;
            }
         }

         // An exempt player stops here, which also skips the message and the player update at the
         // end.
         if (this.plugin.getPlayerManager().isExempt(callback, (Punishment) container.value, name)) {
            return;
         }

         ConnectionListener.logConnectionFor(this.plugin, (Cancellable) this.connectEvent, uuid, name, ip, (Punishment) container.value, callback);
         found = true;
      }

      checkFallback:
      {
         if (!found) {
            Punishment fallback = this.plugin.getPlayerManager().findPunishment(callback, name, uuid, this.targetServer, PunishmentType.BAN);

            // hashCode throws on null, and the flag is known to be nonzero past the first guard,
            // so a null fallback always leaves this block with found still false.
            try {
               fallback.hashCode();
            } catch (NullPointerException e) {
               if (flag != 0) {
                  break checkFallback;
               }
            }

            container.value = fallback;
            ConnectionListener.logConnectionFor(this.plugin, (Cancellable) this.connectEvent, uuid, name, ip, fallback, callback);
            found = true;
         }
      }

      if (found) {
         this.plugin.getDispatcher().dispatch(new SendMessageAction(sender, container));
      }

      // Runs whether or not any ban was found.
      this.plugin.getPlayerManager().updatePlayer(name, uuid, ip, this.targetServer);
   }

   ServerConnectHandler(ConnectionListener plugin, ServerConnectEvent connectEvent, String targetServer) {
      super(1);
      this.plugin = plugin;
      this.connectEvent = connectEvent;
      this.targetServer = targetServer;
   }

   private static final void initStrings() {
      // Debug fragments: entries 0 to 2 go around the name, UUID and ban in the first debug line,
      // and entry 3 comes before the callback description.
      strings = new String[]{StringDecoder.decode("", 1771621191),
              StringDecoder.decode("", 1601516676),
              StringDecoder.decode("", -13240026),
              StringDecoder.decode("", 1825775865)};
   }
}
