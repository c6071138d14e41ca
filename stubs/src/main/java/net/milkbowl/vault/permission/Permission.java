// Stand-in for Vault (no registry serves it): only what the plugin and the stand-in server call.
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** Vault's permission service, offered by a permission plugin through the ServicesManager. */
public abstract class Permission {
    public abstract String getName();

    public abstract boolean hasGroupSupport();

    public abstract boolean playerHas(String world, OfflinePlayer player, String permission);

    public abstract String[] getPlayerGroups(String world, OfflinePlayer player);

    public abstract String getPrimaryGroup(Player player);
}
