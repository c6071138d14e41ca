// Stand-in for a permission plugin behind Vault (no registry serves Vault): groups, nodes, prefixes
// and suffixes that the runner's verbs set, offered as Vault's Permission and Chat services.
package stubs.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

final class StandInPermissions {
    /** Player name (lower case) to its groups. */
    private final Map<String, Set<String>> groups = new ConcurrentHashMap<>();
    /** Player or group name (lower case) to its nodes. */
    private final Map<String, Set<String>> nodes = new ConcurrentHashMap<>();
    /** Player or group name (lower case) to its prefix and suffix. */
    private final Map<String, String> prefixes = new ConcurrentHashMap<>();
    private final Map<String, String> suffixes = new ConcurrentHashMap<>();

    final Permission permission = new Permission() {
        @Override
        public String getName() {
            return "StandInPermissions";
        }

        @Override
        public boolean hasGroupSupport() {
            return true;
        }

        @Override
        public boolean playerHas(String world, OfflinePlayer player, String node) {
            return player.getName() != null && has(player.getName(), node);
        }

        @Override
        public String[] getPlayerGroups(String world, OfflinePlayer player) {
            return player.getName() == null ? new String[0] : groupsOf(player.getName()).toArray(new String[0]);
        }

        @Override
        public String getPrimaryGroup(Player player) {
            Set<String> of = groupsOf(player.getName());
            return of.isEmpty() ? null : of.iterator().next();
        }
    };

    final Chat chat = new Chat() {
        @Override
        public String getPlayerPrefix(String world, OfflinePlayer player) {
            return player.getName() == null ? null : prefixes.get(key(player.getName()));
        }

        @Override
        public String getPlayerSuffix(String world, OfflinePlayer player) {
            return player.getName() == null ? null : suffixes.get(key(player.getName()));
        }

        @Override
        public String getGroupPrefix(String world, String group) {
            return group == null ? null : prefixes.get(key(group));
        }

        @Override
        public String getGroupSuffix(String world, String group) {
            return group == null ? null : suffixes.get(key(group));
        }
    };

    private static String key(String name) {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    private Set<String> groupsOf(String player) {
        return groups.getOrDefault(key(player), Set.of());
    }

    void addGroup(String player, String group) {
        groups.computeIfAbsent(key(player), k -> ConcurrentHashMap.newKeySet()).add(group);
    }

    void addNode(String name, String node) {
        nodes.computeIfAbsent(key(name), k -> ConcurrentHashMap.newKeySet()).add(node);
    }

    void setPrefix(String name, String prefix) {
        prefixes.put(key(name), prefix);
    }

    void setSuffix(String name, String suffix) {
        suffixes.put(key(name), suffix);
    }

    /** A node granted to the player itself or to one of its groups. */
    boolean has(String player, String node) {
        if (nodes.getOrDefault(key(player), Set.of()).contains(node)) {
            return true;
        }
        for (String group : groupsOf(player)) {
            if (nodes.getOrDefault(key(group), Set.of()).contains(node)) {
                return true;
            }
        }
        return false;
    }
}
