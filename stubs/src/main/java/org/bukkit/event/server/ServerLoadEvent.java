// Stand-in for the Bukkit API (no registry serves it): only what the plugin and the stand-in server call.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/** Fired once the server has enabled its plugins at startup. */
public class ServerLoadEvent extends Event {
    public enum LoadType {
        STARTUP, RELOAD
    }

    private final LoadType type;

    public ServerLoadEvent(LoadType type) {
        this.type = type;
    }
}
