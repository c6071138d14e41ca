/*
 * Screens logins already allowed by earlier handlers, kicking players who lack a given permission
 * while a description on a PlayerDataCache is set.
 */
package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;

public final class LoginListener implements PluginListener {
    private final PlayerDataCache banManager;
    private final ServiceRegistry services;

    public final PlayerDataCache getBanManager() {
        return banManager;
    }

    public LoginListener(ServiceRegistry services) {
        this.services = services;
        // The cache is resolved once here, but its description is read again at each login, so a
        // change to it affects later logins.
        this.banManager = services.get(PlayerDataCache.class);
    }

    public final ServiceRegistry getServices() {
        return services;
    }

    @EventHandler(priority = EventPriority.LOW)
    public final void onPlayerLogin(PlayerLoginEvent event) {
        // Leave logins another handler has already refused alone, so their existing result is not
        // overwritten.
        if (event.getResult() != PlayerLoginEvent.Result.ALLOWED) return;

        CharSequence ban = banManager.description;
        // no kick message available: hand this listener back to the registry and stop
        if (ban == null) {
            services.register(this);
            return;
        }

        CommandSender2 sender = services.wrap(event.getPlayer());
        String permission = messages[0];
        // Holders of the permission get through; anyone else is disallowed with a message
        // formatted from the description.
        if (!PermissionUtil.hasPermission(sender, permission, true)) {
            event.disallow(PlayerLoginEvent.Result.KICK_OTHER, Messages2.loginKick.format(messages[1], ban));
        }
    }

    private static String[] messages;
    static { initMessages(); }
    private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", -324519691), StringDecoder.decode("", 1489023446)};
    }
}
