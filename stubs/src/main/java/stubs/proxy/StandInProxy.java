// Stand-in for a BungeeCord proxy (ProxyServer) on bungeecord-api's own PluginManager: fires the events of a
// login, a server switch, chat and a quit, and prints what plugins do (messages, cancellations, kicks).
package stubs.proxy;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.Favicon;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {
    private static final long EVENT_WAIT_SECONDS = 30;

    private final Logger logger = createLogger();
    private final File pluginsFolder;
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInConsole console = new StandInConsole();
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final ListenerInfo listener;
    private final Map<String, StandInPlayer> players = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groupsByName = new HashMap<>();
    private final Map<String, Set<String>> permissionsByGroup = new HashMap<>();
    private final Adapter adapter = new Adapter();
    private final Config config = new Config();
    private final PluginManager pluginManager;

    public StandInProxy(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        addServer("lobby", 25566);
        addServer("survival", 25567);
        this.listener = new ListenerInfo(new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565),
                "stand-in proxy", 100, 60, Arrays.asList("lobby", "survival"), false,
                Collections.emptyMap(), "GLOBAL_PING", false, false, 25565, false, false);
        this.pluginManager = new PluginManager(this);
    }

    private void addServer(String name, int port) {
        servers.put(name, new StandInServerInfo(this, name, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
    }

    private static Logger createLogger() {
        Logger logger = Logger.getLogger("StandInProxy");
        logger.setUseParentHandlers(false);
        ConsoleHandler handler = new ConsoleHandler();
        handler.setFormatter(new Formatter() {
            @Override
            public String format(LogRecord record) {
                String text = "[log " + record.getLevel() + "] " + formatMessage(record) + System.lineSeparator();
                if (record.getThrown() != null) {
                    java.io.StringWriter trace = new java.io.StringWriter();
                    record.getThrown().printStackTrace(new java.io.PrintWriter(trace));
                    text += trace;
                }
                return text;
            }
        });
        logger.addHandler(handler);
        return logger;
    }

    /** Prints one line of what happened, on standard output. */
    public static synchronized void out(String line) {
        System.out.println(line);
        System.out.flush();
    }

    static UnsupportedOperationException unused(String what) {
        return new UnsupportedOperationException(what + " is not part of the stand-in proxy");
    }

    ListenerInfo getListener() {
        return listener;
    }

    // ---- what the runner's verbs do, as a proxy does it ----

    /** A player logs in: LoginEvent, then PostLoginEvent and the connect to the listener's default server. */
    public StandInPlayer join(String name, InetSocketAddress address) throws InterruptedException {
        if (getPlayer(name) != null) {
            out("[login " + name + "] already connected");
            return null;
        }
        StandInConnection connection = new StandInConnection(this, name, address);
        CountDownLatch loginDone = new CountDownLatch(1);
        LoginEvent login = pluginManager.callEvent(new LoginEvent(connection, (event, error) -> loginDone.countDown()));
        if (!loginDone.await(EVENT_WAIT_SECONDS, TimeUnit.SECONDS)) {
            out("[login " + name + "] no answer within " + EVENT_WAIT_SECONDS + " s (an intent was never completed)");
            return null;
        }
        if (login.isCancelled()) {
            BaseComponent[] reason = login.getCancelReasonComponents();
            out("[login " + name + "] denied: " + (reason == null ? "" : BaseComponent.toLegacyText(reason)));
            return null;
        }
        if (!connection.isConnected()) {
            out("[login " + name + "] connection closed by a plugin");
            return null;
        }
        out("[login " + name + "] allowed, uuid " + connection.getUniqueId());
        StandInPlayer player = new StandInPlayer(this, connection);
        players.put(name, player);
        CountDownLatch postLoginDone = new CountDownLatch(1);
        PostLoginEvent postLogin = pluginManager.callEvent(new PostLoginEvent(player, servers.get(listener.getDefaultServer()),
                (event, error) -> postLoginDone.countDown()));
        if (!postLoginDone.await(EVENT_WAIT_SECONDS, TimeUnit.SECONDS)) {
            out("[post-login " + name + "] no answer within " + EVENT_WAIT_SECONDS + " s");
        }
        if (player.isConnected()) {
            switchServer(player, postLogin.getTarget(), ServerConnectEvent.Reason.JOIN_PROXY);
        }
        return player;
    }

    /** A player goes to another server: ServerConnectEvent, then ServerConnectedEvent unless it was cancelled. */
    public void switchServer(StandInPlayer player, ServerInfo target, ServerConnectEvent.Reason reason) {
        String name = player.getName();
        ServerConnectEvent connect = pluginManager.callEvent(new ServerConnectEvent(player, target, reason, null));
        if (!player.isConnected()) {
            return;
        }
        if (connect.isCancelled()) {
            if (player.getServer() == null) {
                // the proxy drops a joining player whose connect was cancelled without a disconnect
                out("[connect " + name + "] cancelled with no server to stay on: connection closed");
                playerLeft(player);
            } else {
                out("[connect " + name + "] cancelled, stays on " + player.getServer().getInfo().getName());
            }
            return;
        }
        StandInServerInfo info = (StandInServerInfo) connect.getTarget();
        if (player.getServer() != null && player.getServer().getInfo() == info) {
            out("[connect " + name + "] already on " + info.getName());
            return;
        }
        StandInServerConnection server = new StandInServerConnection(info);
        pluginManager.callEvent(new ServerConnectedEvent(player, server));
        if (player.isConnected()) {
            player.setServer(server);
            out("[connect " + name + "] now on " + info.getName());
        }
    }

    /** A player types a line: ChatEvent; an uncancelled command goes to the proxy's commands, else to the server. */
    public void chat(StandInPlayer player, String message) {
        String name = player.getName();
        ChatEvent chat = pluginManager.callEvent(new ChatEvent(player, player.getServer(), message));
        if (!player.isConnected()) {
            return;
        }
        if (chat.isCancelled()) {
            out("[chat " + name + "] cancelled" + (chat.getMessage().equals(message) ? "" : ", message now: " + chat.getMessage()));
            return;
        }
        String server = player.getServer() == null ? "no server" : player.getServer().getInfo().getName();
        if (chat.isCommand() && pluginManager.dispatchCommand(player, chat.getMessage().substring(1))) {
            out("[cmd " + name + "] handled by the proxy");
            return;
        }
        out("[chat " + name + " -> " + server + "] " + chat.getMessage());
    }

    /** A player leaves (quits or is kicked): PlayerDisconnectEvent once. */
    public void playerLeft(StandInPlayer player) {
        if (players.remove(player.getName(), player)) {
            pluginManager.callEvent(new PlayerDisconnectEvent(player));
            out("[quit " + player.getName() + "]");
        }
    }

    public void grantGroup(String name, String group) {
        synchronized (groupsByName) {
            groupsByName.computeIfAbsent(name, k -> new HashSet<>()).add(group);
        }
    }

    public void grantPermission(String group, String permission) {
        synchronized (permissionsByGroup) {
            permissionsByGroup.computeIfAbsent(group, k -> new HashSet<>()).add(permission);
        }
    }

    /** End of the proxy: players leave, then each plugin is disabled, its tasks cancelled and its executor stopped. */
    public void stop() {
        for (StandInPlayer player : new ArrayList<>(players.values())) {
            playerLeft(player);
        }
        for (net.md_5.bungee.api.plugin.Plugin plugin : pluginManager.getPlugins()) {
            try {
                logger.info("Disabling plugin " + plugin.getDescription().getName());
                plugin.onDisable();
            } catch (Throwable e) {
                logger.log(java.util.logging.Level.SEVERE, "Exception disabling plugin " + plugin.getDescription().getName(), e);
            }
            scheduler.cancel(plugin);
            plugin.getExecutorService().shutdownNow();
        }
        scheduler.shutdown();
    }

    // ---- ProxyServer ----

    @Override public String getName() { return "StandInProxy"; }
    @Override public String getVersion() { return "stand-in"; }
    @Override public String getGameVersion() { return "1.21"; }
    @Override public int getProtocolVersion() { return 767; }
    @Override public Logger getLogger() { return logger; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public TaskScheduler getScheduler() { return scheduler; }
    @Override public CommandSender getConsole() { return console; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    @Override public ProxyConfig getConfig() { return config; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return adapter; }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
    @Override public Map<String, ServerInfo> getServers() { return servers; }
    @Override public ServerInfo getServerInfo(String name) { return servers.get(name); }
    @Override public int getOnlineCount() { return players.size(); }

    @Override
    public String getTranslation(String name, Object... args) {
        return args.length == 0 ? name : name + " " + Arrays.toString(args);
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        for (StandInPlayer player : players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public void broadcast(String message) {
        console.sendMessage(message);
        for (StandInPlayer player : players.values()) {
            player.sendMessage(message);
        }
    }

    @Override public void broadcast(BaseComponent... message) { broadcast(BaseComponent.toLegacyText(message)); }
    @Override public void broadcast(BaseComponent message) { broadcast(message.toLegacyText()); }

    // not used by the plugin nor the runner
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { throw unused("setConfigurationAdapter"); }
    @Override public void setReconnectHandler(ReconnectHandler handler) { throw unused("setReconnectHandler"); }
    @Override public void stop(String reason) { throw unused("stop(reason)"); }
    @Override public void registerChannel(String channel) { throw unused("registerChannel"); }
    @Override public void unregisterChannel(String channel) { throw unused("unregisterChannel"); }
    @Override public Collection<String> getChannels() { throw unused("getChannels"); }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { throw unused("constructServerInfo"); }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { throw unused("constructServerInfo"); }
    @Override public Collection<ProxiedPlayer> matchPlayer(String partialName) { throw unused("matchPlayer"); }
    @Override public Title createTitle() { throw unused("createTitle"); }
    @Override public Unsafe unsafe() { throw unused("ProxyServer.unsafe"); }

    /** The proxy's config file as the proxy reads it: groups per player name and permissions per group. */
    private class Adapter implements ConfigurationAdapter {
        @Override public void load() { }
        @Override public int getInt(String path, int def) { return def; }
        @Override public String getString(String path, String def) { return def; }
        @Override public boolean getBoolean(String path, boolean def) { return def; }
        @Override public Collection<?> getList(String path, Collection<?> def) { return def; }
        @Override public Map<String, ServerInfo> getServers() { return servers; }
        @Override public Collection<ListenerInfo> getListeners() { return Collections.singleton(listener); }

        @Override
        public Collection<String> getGroups(String player) {
            Set<String> groups = new HashSet<>();
            groups.add("default");
            synchronized (groupsByName) {
                groups.addAll(groupsByName.getOrDefault(player, Collections.emptySet()));
            }
            return groups;
        }

        @Override
        public Collection<String> getPermissions(String group) {
            synchronized (permissionsByGroup) {
                return new ArrayList<>(permissionsByGroup.getOrDefault(group, Collections.emptySet()));
            }
        }
    }

    private class Config implements ProxyConfig {
        @Override public boolean isOnlineMode() { return false; }
        @Override public boolean isLogCommands() { return false; }
        @Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
        @Override public Collection<ListenerInfo> getListeners() { return adapter.getListeners(); }
        @Override public Map<String, ServerInfo> getServers() { return servers; }
        @Override public int getPlayerLimit() { return -1; }
        @Override public int getTimeout() { return 30000; }
        @Override public String getUuid() { throw unused("ProxyConfig.getUuid"); }
        @Override public int getRemotePingCache() { throw unused("ProxyConfig.getRemotePingCache"); }
        @Override public int getServerConnectTimeout() { return 5000; }
        @Override public int getRemotePingTimeout() { return 5000; }
        @Override public int getThrottle() { return 0; }
        @Override public boolean isIpForward() { return false; }
        @Override public String getFavicon() { throw unused("ProxyConfig.getFavicon"); }
        @Override public Favicon getFaviconObject() { throw unused("ProxyConfig.getFaviconObject"); }
    }
}
