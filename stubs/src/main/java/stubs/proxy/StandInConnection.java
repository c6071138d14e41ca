// Stand-in for a BungeeCord pending connection (a player logging in): name, uuid, address, listener.
package stubs.proxy;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.connection.PendingConnection;

public class StandInConnection implements PendingConnection {
    private final StandInProxy proxy;
    private final String name;
    private final InetSocketAddress address;
    private UUID uniqueId;
    private volatile boolean connected = true;

    public StandInConnection(StandInProxy proxy, String name, InetSocketAddress address) {
        this.proxy = proxy;
        this.name = name;
        this.address = address;
        // offline-mode id, as the proxy derives it when online mode is off
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override public String getName() { return name; }
    @Override public int getVersion() { return proxy.getProtocolVersion(); }
    @Override public InetSocketAddress getVirtualHost() { return proxy.getListener().getHost(); }
    @Override public ListenerInfo getListener() { return proxy.getListener(); }
    @Override public String getUUID() { return uniqueId.toString().replace("-", ""); }
    @Override public UUID getUniqueId() { return uniqueId; }
    @Override public void setUniqueId(UUID uuid) { this.uniqueId = uuid; }
    @Override public boolean isOnlineMode() { return false; }
    @Override public void setOnlineMode(boolean onlineMode) { throw StandInProxy.unused("setOnlineMode"); }
    @Override public boolean isLegacy() { return false; }
    @Override public boolean isTransferred() { return false; }
    @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { throw StandInProxy.unused("retrieveCookie"); }
    @Override public CompletableFuture<byte[]> sendData(String channel, byte[] data) { throw StandInProxy.unused("login plugin message"); }

    @Override public InetSocketAddress getAddress() { return address; }
    @Override public SocketAddress getSocketAddress() { return address; }
    @Override public boolean isConnected() { return connected; }
    @Override public Unsafe unsafe() { throw StandInProxy.unused("PendingConnection.unsafe"); }

    @Override public void disconnect(String reason) { kick(reason); }
    @Override public void disconnect(BaseComponent... reason) { kick(BaseComponent.toLegacyText(reason)); }
    @Override public void disconnect(BaseComponent reason) { kick(reason.toLegacyText()); }

    private void kick(String reason) {
        connected = false;
        StandInProxy.out("[kick " + name + "] " + reason);
    }
}
