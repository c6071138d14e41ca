// Stand-in for a connected BungeeCord player (ProxiedPlayer): name, uuid, address, permissions from the
// proxy's groups, current server; messages, plugin messages and kicks are printed.
package stubs.proxy;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.ServerLink;
import net.md_5.bungee.api.SkinConfiguration;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.dialog.Dialog;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.score.Scoreboard;

public class StandInPlayer implements ProxiedPlayer {
    private final StandInProxy proxy;
    private final StandInConnection connection;
    private final Set<String> ownPermissions = new HashSet<>();
    private volatile String displayName;
    private volatile Server server;
    private volatile boolean connected = true;

    public StandInPlayer(StandInProxy proxy, StandInConnection connection) {
        this.proxy = proxy;
        this.connection = connection;
        this.displayName = connection.getName();
    }

    void setServer(Server server) { this.server = server; }

    @Override public String getName() { return connection.getName(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { this.displayName = name; }
    @Override public UUID getUniqueId() { return connection.getUniqueId(); }
    @Override public String getUUID() { return connection.getUUID(); }
    @Override public InetSocketAddress getAddress() { return connection.getAddress(); }
    @Override public SocketAddress getSocketAddress() { return connection.getSocketAddress(); }
    @Override public PendingConnection getPendingConnection() { return connection; }
    @Override public Server getServer() { return server; }
    @Override public boolean isConnected() { return connected; }
    @Override public Locale getLocale() { return Locale.ENGLISH; }
    @Override public int getPing() { return 0; }

    // messages
    @Override public void sendMessage(String message) { StandInProxy.out("[msg " + getName() + "] " + message); }
    @Override public void sendMessages(String... messages) { for (String m : messages) sendMessage(m); }
    @Override public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
    @Override public void sendMessage(BaseComponent message) { sendMessage(message.toLegacyText()); }
    @Override public void sendMessage(ChatMessageType position, BaseComponent... message) { sendMessage(message); }
    @Override public void sendMessage(ChatMessageType position, BaseComponent message) { sendMessage(message); }
    @Override public void sendMessage(UUID sender, BaseComponent... message) { sendMessage(message); }
    @Override public void sendMessage(UUID sender, BaseComponent message) { sendMessage(message); }

    @Override
    public void sendData(String channel, byte[] data) {
        StandInProxy.out("[data -> " + getName() + "] channel '" + channel + "', " + data.length + " bytes");
    }

    // kicks
    @Override public void disconnect(String reason) { kick(reason); }
    @Override public void disconnect(BaseComponent... reason) { kick(BaseComponent.toLegacyText(reason)); }
    @Override public void disconnect(BaseComponent reason) { kick(reason.toLegacyText()); }

    private void kick(String reason) {
        if (!connected) {
            return;
        }
        connected = false;
        StandInProxy.out("[kick " + getName() + "] " + reason);
        proxy.playerLeft(this);
    }

    // permissions: the groups the proxy's configuration gives this name, as on the proxy
    @Override public Collection<String> getGroups() { return proxy.getConfigurationAdapter().getGroups(getName()); }
    @Override public void addGroups(String... groups) { throw StandInProxy.unused("addGroups"); }
    @Override public void removeGroups(String... groups) { throw StandInProxy.unused("removeGroups"); }

    @Override
    public boolean hasPermission(String permission) {
        return getPermissions().contains(permission);
    }

    @Override
    public synchronized void setPermission(String permission, boolean value) {
        if (value) {
            ownPermissions.add(permission);
        } else {
            ownPermissions.remove(permission);
        }
    }

    @Override
    public synchronized Collection<String> getPermissions() {
        Set<String> permissions = new HashSet<>(ownPermissions);
        for (String group : getGroups()) {
            permissions.addAll(proxy.getConfigurationAdapter().getPermissions(group));
        }
        return permissions;
    }

    @Override
    public void connect(ServerInfo target) {
        proxy.switchServer(this, target, ServerConnectEvent.Reason.PLUGIN);
    }

    @Override
    public void connect(ServerInfo target, ServerConnectEvent.Reason reason) {
        proxy.switchServer(this, target, reason);
    }

    // not used by the plugin nor the runner
    @Override public void connect(ServerInfo target, Callback<Boolean> callback) { throw StandInProxy.unused("connect"); }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback, ServerConnectEvent.Reason reason) { throw StandInProxy.unused("connect"); }
    @Override public void connect(ServerConnectRequest request) { throw StandInProxy.unused("connect"); }
    @Override public void chat(String message) { throw StandInProxy.unused("chat"); }
    @Override public ServerInfo getReconnectServer() { throw StandInProxy.unused("getReconnectServer"); }
    @Override public void setReconnectServer(ServerInfo server) { throw StandInProxy.unused("setReconnectServer"); }
    @Override public byte getViewDistance() { throw StandInProxy.unused("getViewDistance"); }
    @Override public ChatMode getChatMode() { throw StandInProxy.unused("getChatMode"); }
    @Override public boolean hasChatColors() { throw StandInProxy.unused("hasChatColors"); }
    @Override public SkinConfiguration getSkinParts() { throw StandInProxy.unused("getSkinParts"); }
    @Override public MainHand getMainHand() { throw StandInProxy.unused("getMainHand"); }
    @Override public void setTabHeader(BaseComponent header, BaseComponent footer) { throw StandInProxy.unused("setTabHeader"); }
    @Override public void setTabHeader(BaseComponent[] header, BaseComponent[] footer) { throw StandInProxy.unused("setTabHeader"); }
    @Override public void resetTabHeader() { throw StandInProxy.unused("resetTabHeader"); }
    @Override public void sendTitle(Title title) { throw StandInProxy.unused("sendTitle"); }
    @Override public boolean isForgeUser() { return false; }
    @Override public Map<String, String> getModList() { throw StandInProxy.unused("getModList"); }
    @Override public Scoreboard getScoreboard() { throw StandInProxy.unused("getScoreboard"); }
    @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { throw StandInProxy.unused("retrieveCookie"); }
    @Override public void storeCookie(String cookie, byte[] data) { throw StandInProxy.unused("storeCookie"); }
    @Override public void transfer(String host, int port) { throw StandInProxy.unused("transfer"); }
    @Override public String getClientBrand() { throw StandInProxy.unused("getClientBrand"); }
    @Override public void clearDialog() { throw StandInProxy.unused("clearDialog"); }
    @Override public void showDialog(Dialog dialog) { throw StandInProxy.unused("showDialog"); }
    @Override public void sendServerLinks(List<ServerLink> links) { throw StandInProxy.unused("sendServerLinks"); }
    @Override public Unsafe unsafe() { throw StandInProxy.unused("ProxiedPlayer.unsafe"); }
}
