// Stand-in for AuthMe's login event (no registry serves it): only what the plugin and the stand-in server call.
package fr.xephi.authme.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired by AuthMe when a player has logged in. */
public class LoginEvent extends Event {
    private final Player player;

    public LoginEvent(Player player) {
        super(false);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
