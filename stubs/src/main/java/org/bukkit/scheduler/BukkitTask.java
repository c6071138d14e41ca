// Stand-in for the Bukkit API (no registry serves it): only what the plugin and the stand-in server call.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
