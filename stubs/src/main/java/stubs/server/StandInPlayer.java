// Stand-in for a player on a Bukkit server (no registry serves a server): prints what the plugin sends it.
package stubs.server;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class StandInPlayer implements Player {
    private static final World WORLD = () -> "world";

    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private volatile boolean online;

    StandInPlayer(StandInServer server, String name, UUID uuid, InetSocketAddress address) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.address = address;
    }

    /** The UUID an offline-mode server gives a name. */
    static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public World getWorld() {
        return WORLD;
    }

    @Override
    public boolean hasPermission(String node) {
        return server.getPermissions().has(name, node);
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.out("[message to " + name + "] " + message);
    }

    @Override
    public void kickPlayer(String message) {
        StandInServer.out("[kick " + name + "] " + message);
        server.playerLeft(this);
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        StandInServer.out("[plugin message to " + name + "] channel '" + channel + "', " + message.length + " bytes");
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                StandInPlayer.this.sendMessage(TextComponent.toLegacyText(components));
            }
        };
    }

    @Override
    public String toString() {
        return "StandInPlayer{" + name + "}";
    }
}
