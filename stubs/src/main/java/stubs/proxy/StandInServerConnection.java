// Stand-in for a player's connection to a backend server (Server): which server, and plugin messages to it.
package stubs.proxy;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Server;

public class StandInServerConnection implements Server {
    private final StandInServerInfo info;

    public StandInServerConnection(StandInServerInfo info) {
        this.info = info;
    }

    @Override public ServerInfo getInfo() { return info; }
    @Override public void sendData(String channel, byte[] data) { info.sendData(channel, data); }
    @Override public InetSocketAddress getAddress() { return info.getAddress(); }
    @Override public SocketAddress getSocketAddress() { return info.getSocketAddress(); }
    @Override public boolean isConnected() { return true; }
    @Override public Unsafe unsafe() { throw StandInProxy.unused("Server.unsafe"); }
    @Override public void disconnect(String reason) { throw StandInProxy.unused("Server.disconnect"); }
    @Override public void disconnect(BaseComponent... reason) { throw StandInProxy.unused("Server.disconnect"); }
    @Override public void disconnect(BaseComponent reason) { throw StandInProxy.unused("Server.disconnect"); }
}
