package welsara;

import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * The Bukkit chat and command listener: cancels a muted player's chat and muted commands and sends
 * the mute notice.
 */
final class SyncTask2 implements PluginListener {
    private final ServiceRegistry owner;
    private final PlayerDataCache muteManager;
    private final ConfigHolder settings;
    private final GuardState storage;

    SyncTask2(ServiceRegistry owner) {
        this.owner = owner;
        this.muteManager = (PlayerDataCache) owner.getService(PlayerDataCache.class);
        this.settings = (ConfigHolder) owner.getService(ConfigHolder.class);
        this.storage = (GuardState) owner.getService(GuardState.class);
    }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public final void onChat(AsyncPlayerChatEvent event) {
        check(event, event.getPlayer());
    }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public final void onCommand(PlayerCommandPreprocessEvent event) {
        check(event, event.getPlayer());
    }

    private void check(Object event, Player player) {
        String message = ServerBridge.instance.getChatMessage(event);
        CommandSender2 session = owner.getSession(player);
        Punishment entry = muteManager.findEntry(player.getUniqueId(), session.getIpAddress(), storage.getServerName());
        if (entry == null || message == null) {
            return;
        }
        // a command is blocked only when it is a muted command; plain chat always
        if (!message.isEmpty() && message.charAt(0) == '/') {
            CommandSettings commandSettings = settings.getCommandSettings();
            String command = message.toLowerCase(Locale.ENGLISH);
            if (DebugGuard.matches(command)) {
                command = DebugGuard.strip(command);
            }
            boolean muted = false;
            for (String candidate : commandSettings.getMutedCommands()) {
                if (SafeTextConfig.startsWith(command, candidate, false, 2, null)) {
                    muted = true;
                    break;
                }
            }
            if (!muted && !commandSettings.getExactCommands().contains(command)) {
                return;
            }
        }
        ServerBridge.sendMessageDefaults(ServerBridge.instance, event, null, null, false, null, 30, null);
        muteManager.sendMessage(session, message, entry);
    }
}
