/*
 * Joins Marker2 with BungeeCord's Listener type and declares nothing of its own.
 */
package welsara;

import net.md_5.bungee.api.plugin.Listener;

@VersionMarker(version = 1)
interface BungeeListenerContract extends Marker2, Listener {
}
