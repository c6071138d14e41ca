// Stand-in for a BungeeCord backend server entry (ServerInfo), used by the stand-in proxy only.
package stubs.proxy;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class StandInServerInfo implements ServerInfo {
    private final StandInProxy proxy;
    private final String name;
    private final InetSocketAddress address;

    public StandInServerInfo(StandInProxy proxy, String name, InetSocketAddress address) {
        this.proxy = proxy;
        this.name = name;
        this.address = address;
    }

    @Override public String getName() { return name; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public SocketAddress getSocketAddress() { return address; }
    @Override public String getMotd() { return name; }
    @Override public boolean isRestricted() { return false; }
    @Override public String getPermission() { return "bungeecord.server." + name; }
    @Override public boolean canAccess(CommandSender sender) { return true; }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        Collection<ProxiedPlayer> players = new ArrayList<>();
        for (ProxiedPlayer player : proxy.getPlayers()) {
            if (player.getServer() != null && player.getServer().getInfo() == this) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public void sendData(String channel, byte[] data) {
        sendData(channel, data, true);
    }

    @Override
    public boolean sendData(String channel, byte[] data, boolean queue) {
        StandInProxy.out("[data -> server " + name + "] channel '" + channel + "', " + data.length + " bytes");
        return true;
    }

    @Override
    public void ping(Callback<ServerPing> callback) {
        throw StandInProxy.unused("ServerInfo.ping");
    }
}
