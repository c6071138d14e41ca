package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.server.ServerLoadEvent;

/**
 * The ProtocolLib hook: once the server has loaded, it registers the packet listeners CommandFilter
 * (muted chat and commands) and ChatPacketListener.
 */
final class CleanupTask implements PluginListener {
    private final ServiceRegistry owner;

    CleanupTask(ServiceRegistry owner) {
        this.owner = owner;
    }

    @EventHandler
    public final void onServerLoad(ServerLoadEvent event) {
        PacketListenerHelper.INSTANCE.registerListener(new CommandFilter(this.owner));
        PacketListenerHelper.INSTANCE.registerListener(new ChatPacketListener(this.owner));
    }
}
