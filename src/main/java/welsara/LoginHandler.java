/*
 * Handles a proxy LoginEvent as a callback task. invoke casts its argument to Callback and runs
 * handleLogin. handleLogin needs a reconnect server for the connection and rejects names over 16
 * characters. It then checks the connection's IP against the configured filter, looks up a
 * punishment for the UUID and IP on that server, and lets the player cache process it. When
 * neither the filter nor a punishment applied, a ban lookup by name and UUID is tried before the
 * login is recorded. The listener supplies the player cache, config and scheduler.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.plugin.Cancellable;

final class LoginHandler extends BaseTask2 implements Callback2 {
   protected final ConnectionListener listener;
   protected final LoginEvent event;
   private static String[] strings;
   protected static boolean flag;

   static {
      initStrings();
   }

   @Override
   public final Object invoke(Object callback) {
      // A nonzero ConnectionListener.getFlag() is required; otherwise invoke returns null without
      // touching the login.
      int state = ConnectionListener.getFlag();
      boolean flag = LoginHandler.flag;
      if (state != 0 && !flag && !flag) {
         this.handleLogin((Callback) callback);
         if (!flag) {
            return ModeHolder.INSTANCE;
         }
      }

      return null;
   }

   LoginHandler(ConnectionListener listener, LoginEvent event) {
      super(1);
      this.listener = listener;
      this.event = event;
   }

   public final void handleLogin(Callback callback) {
      int state = ConnectionListener.getFlag();
      PlayerDataCache cache = this.listener.getPlayerManager();
      ConfigHolder config = this.listener.getConfig();
      PendingConnection connection = this.event.getConnection();
      // A null reconnect server leads to the AssertionError at the end, so server.getName() can be
      // called on every path below.
      ServerInfo server = ProxyHelper.INSTANCE.getReconnectServer(connection);
      if (server != null) {
         if (config.isDebugEnabled()) {
            String message = strings[1] + server.getName() + strings[2];
            String serverHost;
            InetSocketAddress serverAddress = server.getAddress();
            if (serverAddress != null) {
               InetAddress serverInet = serverAddress.getAddress();
               if (serverInet != null) {
                  serverHost = serverInet.getHostAddress();
                  if (state == 0) {
                     ProxyHelper.setStrings(new String[1]);
                     serverHost = null;
                  }
               } else {
                  serverHost = null;
               }
            } else {
               serverHost = null;
            }

            message = message + serverHost;
            config.debug((Object) message);
         }

         String name = connection.getName();
         // 16 is the longest name accepted. A 17-character name, for example, is logged as a
         // warning and passed to handleEvent with a reason that ends in the length 17.
         if (name.length() > 16) {
            this.listener.getScheduler().getLogger().warning(strings[3] + name + strings[4]);
            CharSequence reason = (CharSequence) (Constants2.PRIMARY + strings[5] + Constants2.SECONDARY + strings[6] + Constants2.PRIMARY + strings[7] + Constants2.ACCENT + Constants2.SEPARATOR + name.length());
            ProxyHelper.handleEvent(ProxyHelper.INSTANCE, this.event, reason, null, false, 12, null);
         } else {
            UUID uniqueId = connection.getUniqueId();
            InetSocketAddress address = connection.getAddress();
            String hostAddress;
            // The IP string stays null when the connection has no socket address or that address
            // is unresolved.
            if (address != null) {
               InetAddress inet = address.getAddress();
               if (inet != null) {
                  hostAddress = inet.getHostAddress();
                  if (state == 0) {
                     hostAddress = null;
                  }
               } else {
                  hostAddress = null;
               }
            } else {
               hostAddress = null;
            }

            String ip = hostAddress;
            // Nothing is looked up or recorded when the name or UUID is null.
            if (name != null && uniqueId != null) {
               String uuid = uniqueId.toString();
               // Looks up a punishment by UUID and IP, scoped to the reconnect server's name.
               Punishment punishment = Callback.lookupPunishment(callback, uuid, ip, null, server.getName(), false, 20, null);
               if (config.isDebugLevel(4)) {
                  config.debug((Object) (strings[8] + name + strings[9] + uuid + strings[10] + punishment));
               }

               // Records whether the IP filter or a found punishment already acted on this login.
               // It decides whether the fallback lookup runs and is the flag passed to
               // recordLogin.
               boolean handled = false;
               IpFilter ipFilter = config.getIpFilter();
               String blockReason = ipFilter != null ? ipFilter.getBlockReason(ip) : null;
               checks: {
                  if (blockReason != null) {
                     // The block reason is put into the kick message. Staff are alerted with the
                     // reason and name only when notifications are enabled in the settings.
                     ProxyHelper.handleEvent(ProxyHelper.INSTANCE, this.event, (CharSequence) Messages2.IP_FILTER_KICK.replace(strings[11], blockReason), null, false, 12, null);
                     if (config.getSettings().isNotifyEnabled()) {
                        cache.notifyStaff(uuid, (CharSequence) Strings.replacePairs((CharSequence) Messages2.IP_FILTER_ALERT, new CharSequence[]{(CharSequence) strings[12], (CharSequence) blockReason, (CharSequence) strings[13], (CharSequence) name}), true);
                     }

                     handled = true;
                     // With a nonzero state, the punishment check is skipped once the IP filter
                     // has fired.
                     if (state != 0) {
                        break checks;
                     }
                  }

                  if (punishment != null) {
                     // A true result ends handling here, so the login is neither logged nor
                     // recorded.
                     if (cache.processPunishment(callback, punishment, name)) {
                        return;
                     }

                     ConnectionListener.logConnectionFor(this.listener, (Cancellable) this.event, uuid, name, ip, punishment, callback);
                     handled = true;
                  }
               }

               if (!handled) {
                  // Looks for a ban by name as well as UUID. If one is found, the connection is
                  // logged and the method returns without calling recordLogin.
                  Punishment fallback = cache.findPunishment(callback, name, uuid, server.getName(), PunishmentType.BAN);
                  if (fallback != null) {
                     ConnectionListener.logConnectionFor(this.listener, (Cancellable) this.event, uuid, name, ip, fallback, callback);
                     return;
                  }
               }

               // Reached when no punishment ended handling early; handled tells the cache whether
               // this login was acted on.
               cache.recordLogin(name, ip, uuid, handled);
            }

         }
      } else {
         throw new AssertionError(strings[0]);
      }
   }

   private static final void initStrings() {
      boolean flag = LoginHandler.flag;
      if (!flag) {
         strings = new String[]{StringDecoder.decode("", 1581038333), StringDecoder.decode("", 1434457453), StringDecoder.decode("", 1750086173), StringDecoder.decode("", 1765300144), StringDecoder.decode("", 2084599086), StringDecoder.decode("", -1692345440), StringDecoder.decode("", -1425900931), StringDecoder.decode("", 1125538931), StringDecoder.decode("", -1930619379), StringDecoder.decode("", -972318405), StringDecoder.decode("", 1462124023), StringDecoder.decode("", 203210190), StringDecoder.decode("", 431636041), StringDecoder.decode("", 696956083)};
         if (!flag) {
            return;
         }
      }
   }
}
