package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.server.ServerLoadEvent;

/**
 * The ProtocolLib hook. BansStartup registers it as a listener only when ProtocolLib's class is
 * present; once the server has loaded, it registers the packet listeners CommandFilter (muted chat
 * and commands) and ChatPacketListener through PacketListenerHelper.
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
