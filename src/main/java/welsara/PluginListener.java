/*
 * Marker interface that joins Marker2 with Bukkit's Listener and declares no members of its own.
 */
package welsara;

import org.bukkit.event.Listener;

@VersionMarker(version = 0)
interface PluginListener extends Marker2, Listener
{
}
