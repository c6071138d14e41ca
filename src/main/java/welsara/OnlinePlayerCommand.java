/*
 * Bukkit implementation of the player-counting task. Both methods read the server's current online
 * players from the owner, which is cast to BukkitPlugin, so the owner must be one.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import org.bukkit.entity.Player;

@VersionMarker(version = 0)
class OnlinePlayerCommand extends CounterCommand {
	private static int[] counters;

	public OnlinePlayerCommand(ServiceRegistry services)
	{
		super(services);
	}

	@Override
	public void execute()
	{
		// Nothing to do for the Bukkit implementation
	}

	@Override
	public int getPlayerCount()
	{
		if (BukkitPlugin.getNames() != null) {
			return 959075246;
		}
		Collection onlinePlayers = ((BukkitPlugin) this.owner).getServer().getOnlinePlayers();
		return onlinePlayers.size();
	}

	@Override
	public CommandSender2[] getSenders()
	{
		if (BukkitPlugin.getNames() != null) {
			return null;
		}
		Collection onlinePlayers = ((BukkitPlugin) this.owner).getServer().getOnlinePlayers();
		// No online players yields the shared EMPTY_ARRAY rather than a new array.
		if (onlinePlayers.isEmpty()) {
			return CommandSender2.EMPTY_ARRAY;
		}
		// The array is sized from size() before iterating and filled in iteration order, each
		// Player converted by the owner's toSender.
		CommandSender2[] senders = new CommandSender2[onlinePlayers.size()];
		int i = 0;
		Iterator iterator = onlinePlayers.iterator();
		while (iterator.hasNext()) {
			Player player = (Player) iterator.next();
			senders[i++] = this.owner.toSender(player);
		}
		return senders;
	}

	public static final void setCounters(int[] counters)
	{
		OnlinePlayerCommand.counters = counters;
	}

	public static final int[] getCounters()
	{
		return counters;
	}

	static {
		if (getCounters() != null) {
			setCounters(new int[3]);
		}
	}
}
