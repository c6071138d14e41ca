/*
 * Reacts to BungeeCord login, post-login and server-connect events for a player-punishment system,
 * and hands the real work to async tasks or to GuardState submissions. The constructor pulls the
 * cache, config and GuardState from the ServiceRegistry, and the handlers then use those fields. A
 * static guard counter and the deprecated disabled flag are shared by every instance. While guard
 * is nonzero or disabled is true, each handler and getter returns early, and getFlag reports 0
 * instead of 108, so guard checks and flag checks agree.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Locale;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.Cancellable;
import net.md_5.bungee.event.EventHandler;

public final class ConnectionListener implements BungeeListenerContract {

    private final PlayerDataCache playerManager;
    private final ConfigHolder config;
    private final GuardState database;
    private final ServiceRegistry scheduler;

    /**
     * Three decoded strings set once by initMessages from the static block: indexes 0 and 1 are
     * the permissions checked at post-login, and index 2 is the CastException message.
     */
    private static String[] messages;
    protected static int mode;
    @Deprecated
    protected static boolean disabled;
    /**
     * Static, so raising it through setGuard or the constructor switches off every listener of
     * this class at once; it starts at zero.
     */
    private static int guard;

    static {
        if (getGuard() != 0) {
            setGuard(30);
        }
        initMessages();
    }

    public final PlayerDataCache getPlayerManager() {
        if (getGuard() != 0 || disabled) return null;
        return playerManager;
    }

    @EventHandler
    public final void onServerConnected(ServerConnectedEvent event) {
        int guard = getGuard();
        if (guard != 0 || disabled) return;
        if (mode >= 1 && mode <= 5) {
            // never returns in these modes
            while (true) {
            }
        }

        ProxiedPlayer player = event.getPlayer();
        // An empty server list turns recording off entirely; otherwise listed servers are skipped
        // and connections to all others are recorded.
        String[] servers = config.getSettings().getServerList();
        if (servers.length == 0) return;

        String serverName = event.getServer().getInfo().getName();
        if (serverName == null) {
            throw new CastException(messages[2]);
        }
        // The name is lower-cased with the English locale before matching, so list entries must be
        // lower case for a match; for example a server named Lobby matches an entry lobby.
        if (ArgParser.contains(servers, serverName.toLowerCase(Locale.ENGLISH))) return;

        String playerName = player.getName();
        String uuid = player.getUniqueId().toString();
        // The socket address or its InetAddress may be absent, in which case the task gets a null
        // host address instead of failing.
        InetSocketAddress socketAddress = player.getAddress();
        String hostAddress = null;
        if (socketAddress != null) {
            InetAddress inetAddress = socketAddress.getAddress();
            if (inetAddress != null) {
                hostAddress = inetAddress.getHostAddress();
                if (guard != 0) {
                    hostAddress = null;
                }
            }
        }
        // Recording is handed to the scheduler's async runner rather than done on the event
        // thread.
        scheduler.runAsync(new ServerConnectedTask(database, playerName, uuid, hostAddress));
    }

    public ConnectionListener(ServiceRegistry scheduler) {
        int guard = getGuard();
        this.scheduler = scheduler;
        if (mode >= 1 && mode <= 6) {
            // never returns in these modes
            while (true) {
            }
        }

        // Services are looked up once here, and the getters and handlers later use these fields
        // without null checks.
        playerManager = this.scheduler.getService(PlayerDataCache.class);
        config = this.scheduler.getService(ConfigHolder.class);
        database = this.scheduler.getService(GuardState.class);
        // A null from ProxyHelper.getStrings raises the shared guard, which disables every
        // instance, not just this one.
        if (ProxyHelper.getStrings() == null) {
            setGuard(guard + 1);
        }
    }

    @EventHandler
    public final void onLogin(LoginEvent event) {
        if (getFlag() == 0 || disabled) return;
        // Logins already cancelled by another listener are left alone, and no intent is registered
        // for them.
        if (event.isCancelled()) return;

        // The intent is registered with the event before LoginTask is queued, so it is in place
        // ahead of any async work on this login.
        BungeeIntents.registerIntent(event, scheduler);
        if (mode >= 1 && mode <= 6) {
            // never returns in these modes
            while (true) {
            }
        }
        scheduler.runAsync(new LoginTask(this, event));
    }

    @EventHandler
    public final void onServerConnect(ServerConnectEvent event) {
        if (getFlag() == 0 || disabled) return;
        if (event.isCancelled()) return;

        if (mode >= 1 && mode <= 6) {
            // never returns in these modes
            while (true) {
            }
        }
        String targetServer = event.getTarget().getName();
        // The target name is read here on the event thread and passed with the event to
        // ServerConnectHandler through GuardState.submitDefault.
        GuardState.submitDefault(database, false, new ServerConnectHandler(this, event, targetServer), 1, null);
    }

    public final ConfigHolder getConfig() {
        if (getGuard() != 0 || disabled) return null;
        return config;
    }

    public final ServiceRegistry getScheduler() {
        if (getFlag() == 0 || disabled) return null;
        return scheduler;
    }

    public final GuardState getDispatcher() {
        if (getGuard() != 0 || disabled) return null;
        return database;
    }

    @EventHandler
    public final void onPostLogin(PostLoginEvent event) {
        if (getGuard() != 0 || disabled) return;
        CommandSender2 player = scheduler.wrapPlayer(event.getPlayer());
        // These are bypass permissions: a player holding either one is not passed to
        // handleRequest.
        String[] required = new String[]{messages[0], messages[1]};
        if (mode >= 1 && mode <= 7) {
            // never returns in these modes
            while (true) {
            }
        }

        if (!PermissionUtil.hasAnyPermission(player, Arrays.copyOf(required, required.length), true)) {
            playerManager.handleRequest(player);
        }
    }

    /**
     * Cancels the given event with a message built from the punishment details and the callback's
     * duration. When notifications are enabled in settings, it then also submits a MessageAction
     * to GuardState.
     */
    private final void logConnection(Cancellable cancellable, String targetName, String punishedBy, String reason, Punishment punishment, Callback callBack) {
        if (getFlag() == 0 || disabled) return;
        long duration = callBack.getDuration();
        ProxyHelper.cancel$default(ProxyHelper.INSTANCE, cancellable, playerManager.buildMessage(punishment, punishedBy, targetName, reason, duration, callBack), null, false, 12, null);
        if (config.getSettings().isNotifyEnabled()) {
            database.submit(new MessageAction(targetName, punishedBy, punishment, reason));
        }
        if (mode >= 1 && mode <= 7) {
            // never returns in these modes
            while (true) {
            }
        }
    }

    private static final void initMessages() {
        if (!disabled) {
            messages = new String[]{
                    StringDecoder.decode("", -1121160181),
                    StringDecoder.decode("", -1707681743),
                    StringDecoder.decode("", 1353034928)};
        }
    }

    /**
     * Static entry point that lets other classes reach the private logConnection, behind the same
     * guard and disabled checks.
     */
    public static final void logConnectionFor(ConnectionListener listener, Cancellable cancellable, String targetName, String punishedBy, String reason, Punishment punishment, Callback callBack) {
        if (getGuard() != 0 || disabled) return;
        listener.logConnection(cancellable, targetName, punishedBy, reason, punishment, callBack);
    }

    private final void handleLogin(LoginEvent event) {
        if (getFlag() == 0 || disabled) return;
        if (event.isCancelled()) return;

        // Uses the same submitDefault arguments as onServerConnect, here with a LoginHandler
        // wrapping this listener and the event.
        GuardState.submitDefault(database, false, new LoginHandler(this, event), 1, null);
        if (mode >= 1 && mode <= 4) {
            // never returns in these modes
            while (true) {
            }
        }
    }

    /**
     * Static entry point to the private handleLogin; it does nothing while the guard is raised or
     * disabled is set.
     */
    public static final void onLoginDeferred(ConnectionListener listener, LoginEvent event) {
        if (getGuard() != 0 || disabled) return;
        listener.handleLogin(event);
    }

    @Deprecated
    public static final void setGuard(int value) {
        guard = value;
    }

    public static final int getGuard() {
        return guard;
    }

    public static final int getFlag() {
        // Returns 108 while the guard is zero and 0 otherwise, so getFlag() == 0 and getGuard() !=
        // 0 are the same test.
        return getGuard() != 0 ? 0 : 108;
    }
}
