package welsara;

import org.bukkit.event.Listener;

@Priority(0)
interface PluginListener extends Marker2, Listener
{
}
