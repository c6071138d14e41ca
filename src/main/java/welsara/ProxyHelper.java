/*
 * Wraps BungeeCord proxy calls behind one shared singleton. It covers group and permission lookups
 * from the configuration adapter, the first listener's port, default and reconnect server choice
 * for pending connections, plugin dependents, player disconnects and event cancellation. The
 * static initializer runs in a fixed order: it fills the string table, creates INSTANCE, then
 * probes by reflection for a method and stores the result in BungeeIntents. cancel() later reads
 * that flag to choose how a login event is refused. Most methods reach the proxy through
 * BungeeIntents.getProxy with the Environment handler.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import net.md_5.bungee.api.AbstractReconnectHandler;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Cancellable;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.chat.ComponentSerializer;

@VersionMarker(version = 1)
final class ProxyHelper {
    /**
     * The one shared instance, created during class initialization; getReconnectServer calls back
     * through it to reach getDefaultServer.
     */
    protected static final ProxyHelper INSTANCE;
    /**
     * Lookup table of fifteen texts read by index across the class; it must be filled before any
     * method or the reflection probe reads it.
     */
    private static String[] strings;

    static {
        // Must come first, because the probe below indexes strings[13] and strings[14] and would
        // fail on a null table.
        initStrings();
        INSTANCE = new ProxyHelper();
        // Probes by reflection for a method; cancel() picks its login event handling from the result
        boolean present;
        try {
            Class.forName(strings[13]).getMethod(strings[14]);
            present = true;
        } catch (NoSuchMethodException e) {
            present = false;
        } catch (ClassNotFoundException e) {
            // A missing class is fatal: the error aborts class initialization, so ProxyHelper
            // cannot be used at all.
            throw new ExceptionInInitializerError(e);
        }
        // Set once per class load; cancel() branches on BungeeIntents.isEnabled() for LoginEvent
        // handling.
        BungeeIntents.setEnabled(present);
    }

    private ProxyHelper() {
    }

    private static void initStrings() {
        strings = new String[]{
                StringCipher.decrypt("", -1293570352),
                StringCipher.decrypt("", -137975192),
                StringCipher.decrypt("", 413459671),
                StringCipher.decrypt("", -1121191311),
                StringCipher.decrypt("", -1546656187),
                StringCipher.decrypt("", -633271876),
                StringCipher.decrypt("", 1197212360),
                StringCipher.decrypt("", -987170458),
                StringCipher.decrypt("", 150166149),
                StringCipher.decrypt("", -1773908711),
                StringCipher.decrypt("", 864790227),
                StringCipher.decrypt("", -1866869606),
                StringCipher.decrypt("", -1312057615),
                StringCipher.decrypt("", 1823011353),
                StringCipher.decrypt("", -76594700)};
    }

    /**
     * Checks whether any group of either name grants the permission in the proxy configuration.
     */
    public final boolean hasPermission(String primaryName, String secondaryName, String permission) {
        // Groups of the primary name are scanned before those of the secondary name, and the first
        // granting group returns true. An IllegalStateException raised during the lookup is logged
        // and reported as a denial, so callers cannot tell a missing permission from an error.
        try {
            ConfigurationAdapter adapter = BungeeIntents.getProxy(Environment.getHandler()).getConfigurationAdapter();
            for (String group : adapter.getGroups(primaryName)) {
                if (adapter.getPermissions(group).contains(permission)) {
                    return true;
                }
            }
            for (String group : adapter.getGroups(secondaryName)) {
                if (adapter.getPermissions(group).contains(permission)) {
                    return true;
                }
            }
            return false;
        } catch (IllegalStateException e) {
            ConfigHolder.log$default(Environment.getHandler().getService(ConfigHolder.class), e, 0, 2, null);
            return false;
        }
    }

    /**
     * Checks whether either name is a member of the group, ignoring case.
     */
    public final boolean isInGroup(String primaryName, String secondaryName, String groupName) {
        try {
            ConfigurationAdapter adapter = BungeeIntents.getProxy(Environment.getHandler()).getConfigurationAdapter();
            for (String group : adapter.getGroups(primaryName)) {
                // The true argument makes the comparison ignore case, so a group "Admin" matches a
                // groupName of "admin".
                if (SafeTextConfig.equals(group, groupName, true)) {
                    return true;
                }
            }
            for (String group : adapter.getGroups(secondaryName)) {
                if (SafeTextConfig.equals(group, groupName, true)) {
                    return true;
                }
            }
            return false;
        } catch (IllegalStateException e) {
            ConfigHolder.log$default(Environment.getHandler().getService(ConfigHolder.class), e, 0, 2, null);
            return false;
        }
    }

    /**
     * Reads the port of the first configured listener, falling back to 25565.
     */
    public final int getPort() {
        // Stays null on any failure or missing value, which selects the 25565 fallback at the end.
        Integer port;
        try {
            // Reads a configuration list under the key in strings[2]; each entry is expected to be
            // a Map holding a host string under strings[4].
            Collection listeners = BungeeIntents.getProxy(Environment.getHandler()).getConfigurationAdapter()
                    .getList(strings[2], null);
            if (listeners != null) {
                Collection<String> hosts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(listeners, 10));
                for (Object listener : listeners) {
                    // A null entry or a missing host throws CastException, and a non-string host
                    // throws ClassCastException; the catch below turns both into the fallback
                    // port.
                    if (listener == null) {
                        throw new CastException(strings[3]);
                    }
                    Object host = ((Map) listener).get(strings[4]);
                    if (host == null) {
                        throw new CastException(strings[5]);
                    }
                    hosts.add((String) host);
                }
                // Only the first listener's host is considered, even though the host of every
                // listener was collected.
                String firstHost = (String) CollectionUtils.firstOrNull((List) hosts);
                if (firstHost != null) {
                    // Element 1 of the split is taken as the port text; when the host has no
                    // second piece, getOrNull returns null and the fallback applies.
                    List parts = SafeTextConfig.split((CharSequence) firstHost, new String[]{strings[6]}, false, 2, 2, null);
                    String[] partArray = (String[]) ((Collection) parts).toArray(new String[0]);
                    String portText = ArgParser.getOrNull(partArray, 1);
                    // Text that does not parse as an integer leaves port null, so the method still
                    // returns 25565.
                    port = portText != null ? SafeTextConfig.parseInteger(portText) : null;
                } else {
                    port = null;
                }
            } else {
                port = null;
            }
        } catch (Throwable e) {
            ConfigHolder.log$default(Environment.getHandler().getService(ConfigHolder.class), e, 0, 2, null);
            port = null;
        }
        if (port != null) {
            return port;
        }
        return 25565;
    }

    public final BungeePlugin asBungeePlugin(ServiceRegistry plugin) {
        // A null argument throws CastException; a registry that is not a BungeePlugin throws
        // ClassCastException on the cast.
        if (plugin == null) {
            throw new CastException(strings[0]);
        }
        return (BungeePlugin) plugin;
    }

    /**
     * Resolves the listener's default server for a pending connection, or its forced host if none.
     */
    public final ServerInfo getDefaultServer(Object connection) {
        ProxyServer proxy = BungeeIntents.getProxy(Environment.getHandler());
        ServerInfo serverInfo;
        // Anything other than a PendingConnection yields null.
        if (connection instanceof PendingConnection) {
            ListenerInfo listener = ((PendingConnection) connection).getListener();
            // The listener's default server name is resolved through the proxy's server map; an
            // unknown name gives null, which falls through to the forced host.
            serverInfo = proxy.getServerInfo(listener.getDefaultServer());
            if (serverInfo == null) {
                serverInfo = AbstractReconnectHandler.getForcedHost((PendingConnection) connection);
            }
        } else {
            serverInfo = null;
        }
        return serverInfo;
    }

    public final ThreadFactory getThreadFactory(ServiceRegistry plugin) {
        BungeePlugin bungeePlugin = asBungeePlugin(plugin);
        // Returns the thread factory of this plugin's own scheduler executor, reached through the
        // scheduler's unsafe() accessor.
        ExecutorService executorService = bungeePlugin.getProxy().getScheduler().unsafe()
                .getExecutorService((Plugin) bungeePlugin);
        if (executorService == null) {
            throw new CastException(strings[1]);
        }
        // The cast requires the executor to be a ThreadPoolExecutor; any other implementation
        // throws ClassCastException.
        return ((ThreadPoolExecutor) executorService).getThreadFactory();
    }

    public final int getOnlinePlayerCount() {
        return BungeeIntents.getProxy(Environment.getHandler()).getPlayers().size();
    }

    /**
     * Lists the names of plugins that depend or soft-depend on the given plugin.
     */
    public final List getDependentPlugins(String name) {
        // The first pass collects the dependent plugins and the second maps them to their
        // description names.
        Collection<Plugin> dependents = new ArrayList<>();
        for (Plugin plugin : BungeeIntents.getProxy(Environment.getHandler()).getPluginManager().getPlugins()) {
            PluginDescription description;
            Set depends;
            boolean dependent;
            // A hard dependency on the name marks the plugin as dependent at once; otherwise its
            // soft-depends set decides, and a null plugin, description or set counts as not
            // dependent.
            if (plugin == null || (description = plugin.getDescription()) == null
                    || (depends = description.getDepends()) == null || !depends.contains(name)) {
                PluginDescription softDescription;
                Set softDepends;
                if (plugin != null && (softDescription = plugin.getDescription()) != null
                        && (softDepends = softDescription.getSoftDepends()) != null) {
                    dependent = softDepends.contains(name);
                } else {
                    dependent = false;
                }
            } else {
                dependent = true;
            }
            if (dependent) {
                dependents.add(plugin);
            }
        }
        Collection<String> names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(dependents, 10));
        for (Plugin plugin : dependents) {
            String pluginName = null;
            if (plugin != null) {
                PluginDescription description = plugin.getDescription();
                if (description != null) {
                    pluginName = description.getName();
                }
            }
            // A dependent whose description yields no name goes to ErrorUtils.abort before it is
            // added.
            if (pluginName == null) {
                ErrorUtils.abort();
            }
            names.add(pluginName);
        }
        return (List) names;
    }

    public final boolean isOnlineMode() {
        return BungeeIntents.getProxy(Environment.getHandler()).getConfig().isOnlineMode();
    }

    public final void disconnect(CommandSender2 player, String json) {
        // The player's handle must be non-null and a ProxiedPlayer, or CastException or
        // ClassCastException is thrown.
        Object handle = player.getHandle();
        if (handle == null) {
            throw new CastException(strings[8]);
        }
        ProxiedPlayer proxiedPlayer = (ProxiedPlayer) handle;
        // The JSON text is parsed into components, and a copy of the array is passed as the
        // disconnect message.
        BaseComponent[] components = ComponentSerializer.parse(json);
        proxiedPlayer.disconnect(Arrays.copyOf(components, components.length));
    }

    public final Object getPlugin(String name) {
        // Reaches the proxy through ProxyServer.getInstance() instead of BungeeIntents.getProxy,
        // unlike the other methods.
        return ProxyServer.getInstance().getPluginManager().getPlugin(name);
    }

    /** The name LoginHandler and ServerConnectListener use for cancel$default. */
    public static final void handleEvent(ProxyHelper helper, Object event, CharSequence reason, String prefix,
            boolean disconnect, int mask, Object unused) {
        cancel$default(helper, event, reason, prefix, disconnect, mask, unused);
    }

    @Deprecated
    public static final void cancel$default(ProxyHelper helper, Object event, CharSequence reason, String prefix,
            boolean disconnect, int mask, Object unused) {
        // Each mask bit swaps one argument for a default: 2 replaces the reason, 4 the prefix, and
        // 8 forces disconnect to true. For example, mask 6 keeps the caller's disconnect flag but
        // uses strings[11] and strings[12].
        if ((mask & 2) != 0) {
            reason = (CharSequence) strings[11];
        }
        if ((mask & 4) != 0) {
            prefix = strings[12];
        }
        if ((mask & 8) != 0) {
            disconnect = true;
        }
        helper.cancel(event, reason, prefix, disconnect);
    }

    /**
     * Cancels a proxy event and applies the matching side effect for chat, login or server connect events.
     */
    public final void cancel(Object event, CharSequence reason, String prefix, boolean disconnect) {
        // The event is cancelled first whenever it is Cancellable; the type-specific handling
        // below then adds its side effect.
        if (event instanceof Cancellable) {
            ((Cancellable) event).setCancelled(true);
        }
        if (event instanceof ChatEvent) {
            // The rewritten message is a leading text followed by the prefix and then the original
            // message. The leading text is strings[9] when the message begins with '/' and
            // strings[10] otherwise, so "/spawn" becomes strings[9] + prefix + "/spawn".
            boolean command = SafeTextConfig.startsWith((CharSequence) ((ChatEvent) event).getMessage(), '/', false, 2, null);
            ((ChatEvent) event).setMessage((command ? strings[9] : strings[10]) + prefix + ((ChatEvent) event).getMessage());
            return;
        }
        if (event instanceof LoginEvent) {
            // The flag comes from the static probe: when set, the reason is converted from legacy
            // text into components and set as the cancel reason; otherwise LoginCanceller handles
            // the refusal.
            if (BungeeIntents.isEnabled()) {
                LoginEvent loginEvent = (LoginEvent) event;
                BaseComponent[] components = TextComponent.fromLegacyText(reason.toString());
                loginEvent.setCancelReason(Arrays.copyOf(components, components.length));
                return;
            }
            LoginCanceller.INSTANCE.cancel(event, reason);
            return;
        }
        // The player is disconnected only when disconnect is true and they are not yet on any
        // server; a player who is already connected just has the switch cancelled.
        if (event instanceof ServerConnectEvent && disconnect
                && ((ServerConnectEvent) event).getPlayer().getServer() == null) {
            ProxiedPlayer player = ((ServerConnectEvent) event).getPlayer();
            BaseComponent[] components = TextComponent.fromLegacyText(reason.toString());
            player.disconnect(Arrays.copyOf(components, components.length));
        }
    }

    /**
     * Asks the reconnect handler for the server of a pending connection, falling back to the default server.
     */
    public final ServerInfo getReconnectServer(Object connection) {
        ProxyServer proxy = BungeeIntents.getProxy(Environment.getHandler());
        ServerInfo server;
        if (connection instanceof PendingConnection) {
            // Without a reconnect handler, or when the handler returns no server, the listener's
            // default server is used instead.
            ReconnectHandler reconnectHandler = proxy.getReconnectHandler();
            if (reconnectHandler == null) {
                return INSTANCE.getDefaultServer(connection);
            }
            // The pending connection is wrapped in a PendingPlayer because the reconnect handler
            // takes a ProxiedPlayer.
            server = reconnectHandler.getServer(
                    (ProxiedPlayer) new PendingPlayer(Environment.getHandler(), (PendingConnection) connection));
            if (server == null) {
                return INSTANCE.getDefaultServer(connection);
            }
        } else {
            server = null;
        }
        return server;
    }

    /**
     * A static array separate from the strings table; the static block below sets it to a
     * one-element array holding null.
     */
    private static String[] keys;

    static {
        // Runs after the first static block, because Java runs static initializers in textual
        // order.
        setStrings(new String[1]);
    }

    public static final String[] getStrings() {
        return keys;
    }

    /**
     * Replaces the shared array that getStrings() returns.
     */
    public static final void setStrings(String[] keys) {
        ProxyHelper.keys = keys;
    }
}
