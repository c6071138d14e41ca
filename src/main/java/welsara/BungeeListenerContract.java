package welsara;

import net.md_5.bungee.api.plugin.Listener;

@Platform(id = 1)
interface BungeeListenerContract extends Marker2, Listener {
}
