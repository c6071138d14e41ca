package welsara;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

final class KeyedCommand extends BaseCommand {
	private static String[] strings;
	protected static int state;
	protected static boolean disabled;

	private static String key;

	static {
		if (key != null) {
			key = "";
		}
		initStrings();
	}

	private static void initStrings() {
		if (!disabled) {
			strings = new String[] { StringDecoder.decode("", -1930533814) };
		}
	}

	/*
	 * Adds the sender to the player cache's set, or removes them if already present, and reports the new state.
	 */
	@Override
	public final void execute(CommandSender2 sender, String[] args) {
		String key = KeyedCommand.key;
		boolean disabled = KeyedCommand.disabled;
		if (key != null || disabled) {
			return;
		}
		// Guard states 1..16 never leave this loop
		if (state >= 1 && state <= 16) {
			while (true) {
			}
		}
		PlayerDataCache playerDb = getOwner().getService(PlayerDataCache.class);
		if (!sender.isPlayer()) {
			return;
		}
		if (!playerDb.players.contains(sender.getId())) {
			// An empty set is replaced by a concurrent one before adding
			if (playerDb.players.isEmpty()) {
				playerDb.players = Collections.newSetFromMap(new ConcurrentHashMap<>());
			}
			playerDb.players.add(sender.getId());
			BaseCommand.feedback.abort(Messages2.toggleEnabled);
			return;
		}
		playerDb.players.remove(sender.getId());
		if (playerDb.players.isEmpty()) {
			playerDb.players = Sets.emptySet();
		}
		BaseCommand.feedback.abort(Messages2.toggleDisabled);
	}

	public KeyedCommand(ServiceRegistry plugin) {
		super(strings[0], plugin);
		if (key != null) {
			BaseCommand.setCode(BaseCommand.getCodeValue() + 1);
		}
	}

	public final static void setKey(String key) {
		KeyedCommand.key = key;
	}

	@Deprecated
	public final static String getKey() {
		return key;
	}
}
