package welsara;

import java.util.Arrays;
import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * The Bukkit chat and command listener: cancels a muted player's chat and muted commands and sends
 * the mute notice; under the chat lock (ToggleCommand) also the chat of players without its bypass.
 */
final class SyncTask2 implements PluginListener {
    private final ServiceRegistry owner;
    private final PlayerDataCache muteManager;
    private final ConfigHolder settings;
    private final GuardState storage;

    SyncTask2(ServiceRegistry owner) {
        this.owner = owner;
        this.muteManager = owner.getService(PlayerDataCache.class);
        this.settings = owner.getService(ConfigHolder.class);
        this.storage = owner.getService(GuardState.class);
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
        // chat lock: only players holding neither bypass permission
        boolean locked = muteManager.active && !session.hasPermission(strings[0]) && !session.hasPermission(strings[1]);
        Punishment entry = locked ? null : muteManager.findEntry(player.getUniqueId(), session.getIpAddress(), storage.getServerName());
        if (!locked && entry == null || message == null) {
            return;
        }
        // a command is blocked only when it is a muted (or, under the lock, a blocked) command; plain chat always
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
            if (!muted && !(locked ? Arrays.asList(commandSettings.getBlockedCommands()) : commandSettings.getExactCommands()).contains(command)) {
                return;
            }
        }
        ServerBridge.sendMessageDefaults(ServerBridge.instance, event, null, null, false, null, 30, null);
        if (locked) {
            BaseCommand.helper.send(session, Messages2.chatDisabled);
        } else {
            muteManager.sendMessage(session, message, entry);
        }
    }

    private static final String[] strings = {StringCipher.decrypt("", -1118329409), StringCipher.decrypt("", 2028713467)};
}
