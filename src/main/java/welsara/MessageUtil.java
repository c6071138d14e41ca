/*
 * Sends JSON chat text to a player and checks whether a class named by a decoded string can be
 * loaded. Both methods act only when Strings.getTertiary() is non-null, and the disabled flag cuts
 * each one short.
 */
package welsara;

import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

final class MessageUtil {

	public static final void sendMessage2(Player p, String message) {
		if (Strings.getTertiary() != null) {
			if (disabled)
				return;
			switch (mode) {
			case 1:
			case 2:
				// these modes never return
				while (true) {
				}
			}
			// The text must be JSON chat; ComponentSerializer.parse turns it into components sent
			// through Player.spigot().
			p.spigot().sendMessage(ComponentSerializer.parse(message));
		}
	}

	@Deprecated
	private static String[] messages;

	private final static void initStrings() {
		if (!disabled) {
			String s;
			s = StringDecoder.decode("", -1495824524);
			messages = new String[] { s };
			if (disabled)
				return;
			if (disabled)
				return;
		}

	}

	static {
		initStrings();
	}

	public final static boolean isDriverPresent() {
		if (Strings.getTertiary() != null) {
			if (disabled)
				return true;
			int current = mode;
			try {
				// A missing class makes the method return false through the catch below.
				Class.forName(messages[0]);
				switch (current) {
				case 1:
				case 2:
				case 3:
				case 4:
					// these modes never return
					while (true) {
					}
				}
				return true;
			} catch (ClassNotFoundException e) {
				return false;
			}
		}
		// Without a tertiary value, the method reports true without loading anything.
		return true;
	}

	protected static int mode;

	protected static boolean disabled;

}
