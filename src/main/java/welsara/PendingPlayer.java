package welsara;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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

/**
 * A player still logging in, shown as a ProxiedPlayer so that the proxy's ReconnectHandler can be asked
 * for its server; only name, id, address and connection are there yet.
 */
final class PendingPlayer implements ProxiedPlayer {
    private final PendingConnection connection;

    PendingPlayer(ServiceRegistry platform, PendingConnection connection) {
        this.connection = connection;
    }

    @Override public String getName() { return connection.getName(); }
    @Override public String getDisplayName() { return connection.getName(); }
    @Override public UUID getUniqueId() { return connection.getUniqueId(); }
    @Override public String getUUID() { return connection.getUUID(); }
    @Override public PendingConnection getPendingConnection() { return connection; }
    @Override public InetSocketAddress getAddress() { return connection.getAddress(); }
    @Override public SocketAddress getSocketAddress() { return connection.getSocketAddress(); }
    @Override public boolean isConnected() { return connection.isConnected(); }
    @Override public Server getServer() { return null; }
    @Override public void disconnect(String reason) { connection.disconnect(reason); }
    @Override public void disconnect(BaseComponent... reason) { connection.disconnect(reason); }
    @Override public void disconnect(BaseComponent reason) { connection.disconnect(reason); }

    private static UnsupportedOperationException notConnected() {
        return new UnsupportedOperationException("the player is not connected yet");
    }

    @Override public void setDisplayName(String name) { throw notConnected(); }
    @Override public void sendMessage(ChatMessageType position, BaseComponent... message) { throw notConnected(); }
    @Override public void sendMessage(ChatMessageType position, BaseComponent message) { throw notConnected(); }
    @Override public void sendMessage(UUID sender, BaseComponent... message) { throw notConnected(); }
    @Override public void sendMessage(UUID sender, BaseComponent message) { throw notConnected(); }
    @Override public void sendMessage(String message) { throw notConnected(); }
    @Override public void sendMessages(String... messages) { throw notConnected(); }
    @Override public void sendMessage(BaseComponent... message) { throw notConnected(); }
    @Override public void sendMessage(BaseComponent message) { throw notConnected(); }
    @Override public void connect(ServerInfo target) { throw notConnected(); }
    @Override public void connect(ServerInfo target, ServerConnectEvent.Reason reason) { throw notConnected(); }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback) { throw notConnected(); }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback, ServerConnectEvent.Reason reason) { throw notConnected(); }
    @Override public void connect(ServerConnectRequest request) { throw notConnected(); }
    @Override public int getPing() { throw notConnected(); }
    @Override public void sendData(String channel, byte[] data) { throw notConnected(); }
    @Override public void chat(String message) { throw notConnected(); }
    @Override public ServerInfo getReconnectServer() { throw notConnected(); }
    @Override public void setReconnectServer(ServerInfo server) { throw notConnected(); }
    @Override public Locale getLocale() { throw notConnected(); }
    @Override public byte getViewDistance() { throw notConnected(); }
    @Override public ChatMode getChatMode() { throw notConnected(); }
    @Override public boolean hasChatColors() { throw notConnected(); }
    @Override public SkinConfiguration getSkinParts() { throw notConnected(); }
    @Override public MainHand getMainHand() { throw notConnected(); }
    @Override public void setTabHeader(BaseComponent header, BaseComponent footer) { throw notConnected(); }
    @Override public void setTabHeader(BaseComponent[] header, BaseComponent[] footer) { throw notConnected(); }
    @Override public void resetTabHeader() { throw notConnected(); }
    @Override public void sendTitle(Title title) { throw notConnected(); }
    @Override public boolean isForgeUser() { throw notConnected(); }
    @Override public Map<String, String> getModList() { throw notConnected(); }
    @Override public Scoreboard getScoreboard() { throw notConnected(); }
    @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { throw notConnected(); }
    @Override public void storeCookie(String cookie, byte[] data) { throw notConnected(); }
    @Override public void transfer(String host, int port) { throw notConnected(); }
    @Override public String getClientBrand() { throw notConnected(); }
    @Override public void clearDialog() { throw notConnected(); }
    @Override public void showDialog(Dialog dialog) { throw notConnected(); }
    @Override public void sendServerLinks(List<ServerLink> links) { throw notConnected(); }
    @Override public Collection<String> getGroups() { throw notConnected(); }
    @Override public void addGroups(String... groups) { throw notConnected(); }
    @Override public void removeGroups(String... groups) { throw notConnected(); }
    @Override public boolean hasPermission(String permission) { throw notConnected(); }
    @Override public void setPermission(String permission, boolean value) { throw notConnected(); }
    @Override public Collection<String> getPermissions() { throw notConnected(); }
    @Override public Unsafe unsafe() { throw notConnected(); }
}
