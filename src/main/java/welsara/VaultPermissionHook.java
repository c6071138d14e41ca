/*
 * Connects to Vault's Permission and Chat services to check permissions and to read player
 * prefixes, suffixes and the provider name. The VaultProviders service from
 * Environment.getHandler() is looked up on every call. Its api field is narrowed to Permission and
 * its target field to Chat, and either one counts as missing if it has the wrong type. When a
 * provider, player or value is absent, methods return fixed entries from the string table. The
 * static disabled array is shared state: getProvider returns null while it is null, and
 * getPermissionName replaces it when ServerBridge.getState() is 0.
 */
package welsara;

import java.util.Locale;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

@VersionMarker(version = 0)
final class VaultPermissionHook {

    /**
     * The single shared instance; the constructor is private.
     */
    protected static final VaultPermissionHook INSTANCE;

    private static String[] strings;

    /**
     * Shared with checkPermission, getProvider and getKeys. getProvider refuses all lookups while
     * this is null.
     */
    private static String[] disabled;

    static {
        // Sets a non-null array before INSTANCE is created, so getProvider can do lookups from
        // first use. Only a null value is replaced.
        if (getDisabled() == null) {
            setDisabled(new String[4]);
        }
        initStrings();
        INSTANCE = new VaultPermissionHook();
    }

    public final boolean hasPermission(Object player, String permission, String world) {
        Object provider = Environment.getHandler().getService(VaultProviders.class).api;
        // A provider that is not a Vault Permission is treated as absent, which leads to false.
        if (!(provider instanceof Permission)) {
            provider = null;
        }
        Permission vaultPermission = (Permission) provider;
        if (vaultPermission != null) {
            // the player is required once a permission provider is present
            if (player == null) {
                throw new CastException(strings[5]);
            }
            // The player object is cast to OfflinePlayer, so an object of another type throws
            // ClassCastException here.
            return vaultPermission.playerHas(world, (OfflinePlayer) player, permission);
        }
        return false;
    }

    /**
     * Fallback order: null input gives strings[12], no Permission gives 13, no Chat gives 14, an
     * unknown UUID gives 15, and a UUID player with no suffix gives 16. A Player with no personal
     * suffix gets the suffix of their primary group in their current world.
     */
    public final String getSuffix(Object playerOrUUID) {
        if (playerOrUUID == null) {
            return strings[12];
        }
        VaultProviders placeholderResolver = Environment.getHandler().getService(VaultProviders.class);
        Object provider = placeholderResolver.api;
        if (!(provider instanceof Permission)) {
            provider = null;
        }
        Permission permission = (Permission) provider;
        if (permission == null) {
            return strings[13];
        }
        Object chatProvider = placeholderResolver.target;
        if (!(chatProvider instanceof Chat)) {
            chatProvider = null;
        }
        Chat chat = (Chat) chatProvider;
        if (chat == null) {
            return strings[14];
        }
        // A UUID is resolved to an offline player and queried with a null world. Any other
        // non-null argument is cast to Player.
        if (playerOrUUID instanceof UUID) {
            Object offline = ServerBridge.instance.getOfflinePlayer2((UUID) playerOrUUID);
            if (!(offline instanceof OfflinePlayer)) {
                offline = null;
            }
            OfflinePlayer offlinePlayer = (OfflinePlayer) offline;
            if (offlinePlayer == null) {
                return strings[15];
            }
            String playerSuffix = chat.getPlayerSuffix(null, offlinePlayer);
            if (playerSuffix != null) {
                return playerSuffix;
            }
            return strings[16];
        }
        String playerSuffix = chat.getPlayerSuffix((Player) playerOrUUID);
        if (playerSuffix != null) {
            return playerSuffix;
        }
        return chat.getGroupSuffix(((Player) playerOrUUID).getWorld().getName(), permission.getPrimaryGroup((Player) playerOrUUID));
    }

    public final String getPermissionName() {
        Object provider = Environment.getHandler().getService(VaultProviders.class).api;
        if (!(provider instanceof Permission)) {
            provider = null;
        }
        Permission permission = (Permission) provider;
        if (permission != null) {
            // The name is read first; the disabled array may then be replaced with a new
            // five-element array, which keeps getProvider's guard non-null.
            String name = permission.getName();
            if (ServerBridge.getState() == 0) {
                setDisabled(new String[5]);
            }
            return name;
        }
        return strings[6];
    }

    /**
     * Finds a Bukkit service registration by fully qualified class name, through the plugin's
     * ServicesManager, and returns its provider.
     */
    public final Object getProvider(String className) {
        if (getDisabled() == null) {
            return null;
        }
        try {
            RegisteredServiceProvider registration = ServerBridge.instance.toPlugin(Environment.getHandler())
                    .getServer().getServicesManager()
                    .getRegistration(Class.forName(className));
            // no service registered for this class
            if (registration == null) {
                return null;
            }
            return registration.getProvider();
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Works like getSuffix with prefix calls; its fallback strings are indexes 7 to 11.
     */
    public final String getPrefix(Object playerOrUUID) {
        if (playerOrUUID == null) {
            return strings[7];
        }
        VaultProviders placeholderResolver = Environment.getHandler().getService(VaultProviders.class);
        Object provider = placeholderResolver.api;
        if (!(provider instanceof Permission)) {
            provider = null;
        }
        Permission permission = (Permission) provider;
        if (permission == null) {
            return strings[8];
        }
        Object chatProvider = placeholderResolver.target;
        if (!(chatProvider instanceof Chat)) {
            chatProvider = null;
        }
        Chat chat = (Chat) chatProvider;
        if (chat == null) {
            return strings[9];
        }
        if (playerOrUUID instanceof UUID) {
            Object offline = ServerBridge.instance.getOfflinePlayer2((UUID) playerOrUUID);
            if (!(offline instanceof OfflinePlayer)) {
                offline = null;
            }
            OfflinePlayer offlinePlayer = (OfflinePlayer) offline;
            if (offlinePlayer == null) {
                return strings[10];
            }
            String playerPrefix = chat.getPlayerPrefix(null, offlinePlayer);
            if (playerPrefix != null) {
                return playerPrefix;
            }
            return strings[11];
        }
        String playerPrefix = chat.getPlayerPrefix((Player) playerOrUUID);
        if (playerPrefix != null) {
            return playerPrefix;
        }
        return chat.getGroupPrefix(((Player) playerOrUUID).getWorld().getName(), permission.getPrimaryGroup((Player) playerOrUUID));
    }

    private VaultPermissionHook() {
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 2141391316),
                StringDecoder.decode("",
                320603717),
                StringDecoder.decode("",
                386187967),
                StringDecoder.decode("",
                -1573326995),
                StringDecoder.decode("",
                489687543),
                StringDecoder.decode("",
                138262976), StringDecoder.decode("", 817787992),
                StringDecoder.decode("", -1646739333), StringDecoder.decode("", 386341831),
                StringDecoder.decode("", 706185448), StringDecoder.decode("", 1745454849), StringDecoder.decode("", -1037363473),
                StringDecoder.decode("", -1997536432), StringDecoder.decode("", 2006687233),
                StringDecoder.decode("", 494788580), StringDecoder.decode("", 1498993032), StringDecoder.decode("", -769238781)};
    }

    public final boolean checkPermission(ServiceRegistry host, String name, UUID uuid, String node, Object permissionProvider, ConfigHolder errorReporter) {
        String[] flags = getDisabled();
        // A name that SafeTextConfig.startsWith matches against '#' is refused before any provider
        // or player lookup.
        if (SafeTextConfig.startsWith((CharSequence) name, '#', false, 2, null)) {
            return false;
        }
        Object provider = permissionProvider;
        if (!(provider instanceof Permission)) {
            provider = null;
        }
        Permission permission = (Permission) provider;
        if (permission == null) {
            return false;
        }
        Object offline = ServerBridge.instance.getOfflinePlayer2(uuid);
        if (!(offline instanceof OfflinePlayer)) {
            offline = null;
        }
        OfflinePlayer player = (OfflinePlayer) offline;
        if (player == null) {
            return false;
        }
        try {
            String configuredWorld = errorReporter.getConfig().getWorldName();
            // When the configured world equals strings[0], a null world is passed to Vault instead
            // of that value.
            String world = ErrorUtils.safeEquals((Object) configuredWorld, (Object) strings[0]) ? null : configuredWorld;
            String[] bypassGroups = errorReporter.getConfig().getBypassGroups();
            // membership in any configured group grants the permission
            if (bypassGroups.length != 0 && permission.hasGroupSupport()) {
                // Each bypass group is compared with each group the player has in the chosen
                // world.
                String[] playerGroups = permission.getPlayerGroups(world, player);
                int i = 0;
                while (i < bypassGroups.length) {
                    String group = bypassGroups[i];
                    int j = 0;
                    while (j < playerGroups.length) {
                        if (SafeTextConfig.equals(group, playerGroups[j], true)) {
                            return true;
                        }
                        j++;
                        if (flags == null) {
                            break;
                        }
                    }
                    i++;
                    if (flags == null) {
                        break;
                    }
                }
            }
            // The permission is granted if the player has node strings[1]. If not, strings[2] plus
            // the lowercased node is tried; for example, node "Fly" becomes strings[2] + "fly".
            // Locale.ENGLISH keeps the lowercasing the same whatever the server locale is.
            if (!permission.playerHas(world, player, strings[1])) {
                StringBuilder builder = new StringBuilder().append(strings[2]);
                if (node == null) {
                    throw new CastException(strings[3]);
                }
                if (!permission.playerHas(world, player, builder.append(node.toLowerCase(Locale.ENGLISH)).toString())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            ConfigHolder.report$default(errorReporter, e, 0, 2, null);
            return false;
        } catch (NoSuchMethodError e) {
            errorReporter.logError(1, e);
            host.getLogger().warning(strings[4]);
            errorReporter.getVaultState().setBroken(true);
            return false;
        }
    }

    public static final String[] getDisabled() {
        return disabled;
    }

    public static final void setDisabled(String[] strArr) {
        disabled = strArr;
    }

    /**
     * Returns the same array reference as getDisabled.
     */
    public static final String[] getKeys() {
        return getDisabled();
    }
}
