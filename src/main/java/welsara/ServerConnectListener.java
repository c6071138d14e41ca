/*
 * Keeps players off one configured server on a BungeeCord proxy. The constructor takes GuardState
 * and PlayerDataCache from the ServiceRegistry. Each ServerConnectEvent is then checked against
 * the cached server name and description. Players without the permission in table entry 0 are
 * refused or redirected to the listener's default server, falling back to its fallback server. The
 * notice fills a shared template with the description and the target name.
 */
package welsara;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

public final class ServerConnectListener implements BungeeListenerContract {
   private final GuardState database;
   private final PlayerDataCache playerData;
   private final ServiceRegistry services;
   private static String[] messages;
   protected static int mode;
   protected static boolean skipped;

   static {
      initMessages();
   }

   public ServerConnectListener(ServiceRegistry services) {
      RuntimeFlags.getFlag();
      int currentMode = mode;
      this.services = services;
      this.database = this.services.getService(GuardState.class);

      // modes 1 to 5 never finish construction
      if (currentMode >= 1 && currentMode <= 5) {
         while (true) {
         }
      }

      this.playerData = this.services.getService(PlayerDataCache.class);
   }

   /**
    * Priority -64 is the lowest BungeeCord priority, so this runs before other handlers. Events
    * that are already cancelled are left untouched.
    */
   @EventHandler(
      priority = -64
   )
   public final void onServerConnect(ServerConnectEvent event) {
      int guard = RuntimeFlags.getGuard();
      if (guard == 0 && !skipped) {
         int currentMode = mode;
         if (event.isCancelled()) {
            return;
         }

         // Both values are read from the cache on every event, so changes to the cache apply from
         // the next connection.
         String blockedServer = this.playerData.pendingName;
         CharSequence description = this.playerData.description;
         // without both values configured the listener is handed back to the registry
         if (description == null || blockedServer == null) {
            this.services.registerEvents(new Marker2[]{this});
            return;
         }

         ProxiedPlayer player = event.getPlayer();
         CommandSender2 sender = this.services.toSender(player);
         String bypassPermission = messages[0];

         // modes 1 to 18 never return
         if (currentMode >= 1 && currentMode <= 18) {
            while (true) {
            }
         }

         if (!PermissionUtil.hasPermission(sender, bypassPermission, true)) {
            String targetName = event.getTarget().getName();
            // Table entry 1 is paired with the description and entry 2 with the target server
            // name, in the order replacePairs receives them.
            String message = Strings.replacePairs(Messages2.message,
                  new CharSequence[]{messages[1], this.playerData.description, messages[2], targetName});
            // Blocks that cover every server, or this proxy's own server name, go to ProxyHelper
            // with the message and code 12 before the per-target check below.
            if (ServerScope.isGlobal(blockedServer) || SafeTextConfig.equals(blockedServer, this.database.getServerName(), true)) {
               ProxyHelper.handleEvent(ProxyHelper.INSTANCE, event, message, null, false, 12, null);
            }

            if (SafeTextConfig.equals(blockedServer, targetName, true)) {
               ProxyServer proxy = ProxyHelper.INSTANCE.asBungeePlugin(this.services).getProxy();
               if (sender.getServer() == null) {
                  // joining player: redirect to the default or fallback server
                  String defaultServer = player.getPendingConnection().getListener().getDefaultServer();
                  // For example, with lobby blocked, default lobby and fallback hub, the player
                  // goes to hub. If the fallback is also lobby, there is no target, and the event
                  // is handled with code 12 instead.
                  if (SafeTextConfig.equals(blockedServer, defaultServer, true)) {
                     String fallbackServer = player.getPendingConnection().getListener().getFallbackServer();
                     if (SafeTextConfig.equals(blockedServer, fallbackServer, true)) {
                        ProxyHelper.handleEvent(ProxyHelper.INSTANCE, event, message, null, false, 12, null);
                        return;
                     }

                     event.setTarget(proxy.getServerInfo(fallbackServer));
                     BaseCommand.messenger.send(sender, message);
                  } else {
                     event.setTarget(proxy.getServerInfo(defaultServer));
                     BaseCommand.messenger.send(sender, message);
                  }
               } else {
                  // A player already on a server stays there. The event goes to ProxyHelper with
                  // code 6 and no message, and the notice is sent directly.
                  ProxyHelper.handleEvent(ProxyHelper.INSTANCE, event, null, null, false, 6, null);
                  BaseCommand.messenger.send(sender, message);
               }
            }
         }
      }
   }

   /**
    * Entry 0 is the bypass permission. Entries 1 and 2 are the keys paired with the description
    * and the target name in the notice.
    */
   private static final void initMessages() {
      if (!skipped) {
         messages = new String[]{
            StringDecoder.decode("", 1844495031),
            StringDecoder.decode("", -854972398),
            StringDecoder.decode("", -441944341)
         };
      }
   }
}
