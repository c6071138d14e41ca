package welsara;

import org.bukkit.entity.Player;

/** Kicks a Bukkit player on the server's main thread (CommandSenderWrapper.kickPlayer off that thread). */
final class KickTask implements Runnable {
    private final CommandSenderWrapper owner;
    private final Player player;
    private final String reason;

    KickTask(CommandSenderWrapper owner, Player player, String reason) {
        this.owner = owner;
        this.player = player;
        this.reason = reason;
    }

    @Override
    public final void run() {
        this.player.kickPlayer(this.reason);
    }
}
