/*
 * Builds a batch of random sample punishment records and writes them through a database callback,
 * telling the sender as each phase begins and ending with the elapsed time. Arguments 1 to 3 give
 * the record count and two percentage thresholds. Each record draws its flags, end time and reason
 * from one XorShiftRandom in a fixed order. The shared static cancelled flag is checked before
 * almost every step, and once set, run returns at its next check.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class BatchSyncTask implements Runnable {

	static {
		// Fills the message table once, when the class is initialised; run reads entries 0 to 13
		// from it.
		loadStrings();
	}

	protected final ServiceRegistry plugin;
	protected final String[] arguments;
	protected final GuardState database;
	protected final CommandSender2 sender;

	private static String[] strings;

	protected static int state;
	/**
	 * Shared by every instance; setting it stops any running task at its next check, before any
	 * further messages, writes or the close in the finally block.
	 */
	protected static boolean cancelled;

	BatchSyncTask(final ServiceRegistry plugin, final String[] arguments, final GuardState database, final CommandSender2 sender) {
		this.plugin = plugin;
		this.arguments = arguments;
		this.database = database;
		this.sender = sender;
	}

	private static final void loadStrings() {
		if (cancelled) return;
		strings = new String[]{
			/* 0 */ StringDecoder.decode("", 1992020057),
			/* 1 */ StringDecoder.decode("", 1275411604),
			/* 2 */ StringDecoder.decode("", 1469441842),
			/* 3 */ StringDecoder.decode("", 1934566451),
			/* 4 */ StringDecoder.decode("", 499361898),
			/* 5 */ StringDecoder.decode("", -1368626733),
			/* 6 */ StringDecoder.decode("", 1874462700),
			/* 7 */ StringDecoder.decode("", 1556917595),
			/* 8 */ StringDecoder.decode("", -1795658046),
			/* 9 */ StringDecoder.decode("", 1759409012),
			/* 10 */ StringDecoder.decode("", -376555001),
			/* 11 */ StringDecoder.decode("", 1421587015),
			/* 12 */ StringDecoder.decode("", -227413667),
			/* 13 */ StringDecoder.decode("", -569507489)
		};
	}

	@Override
	public final void run() {
		// Nothing runs unless SystemInfo.getKey() gives a non-null value.
		if (SystemInfo.getKey() == null
				|| cancelled) return;

		if (cancelled) return;
		final XorShiftRandom random = new XorShiftRandom();

		if (cancelled) return;
		// arguments must hold at least four entries and entries 1 to 3 must be integers, or this
		// throws before the callback is opened, so nothing needs closing.
		final int amount = Integer.parseInt(arguments[1]);

		if (cancelled) return;
		final int partialChance = Integer.parseInt(arguments[2]);

		if (cancelled) return;
		final int partialDurationChance = Integer.parseInt(arguments[3]);

		if (cancelled) return;
		// Like the two parsed chances, these thresholds are compared against
		// random.nextBounded(100).
		final int permanentChance = 15;

		if (cancelled) return;
		final int silentChance = 40;

		if (cancelled) return;
		// Both lists are presized to amount; a negative amount makes the ArrayList constructor
		// throw IllegalArgumentException.
		final List<String> list = new ArrayList<>(amount);

		if (cancelled) return;
		final List<Punishment> punishments = new ArrayList<>(amount);

		if (cancelled) return;
		final Callback callback = this.database.openCallback();

		if (cancelled) return;
		try {
			if (cancelled) return;
			// On this early return the finally block still closes the callback.
			if (callback.isUnavailable()) {
				if (cancelled) return;
				BaseCommand.sendMessage(this.sender, Messages2.unavailable);
				if (cancelled) return;
				return;
			}

			if (cancelled) return;
			BaseCommand.sendMessage(this.sender, Constants2.prefix + strings[0]);

			if (cancelled) return;
			for (int i = 0; i < amount; i++) {
				if (cancelled) return;
				// The UUID is made from two random longs with no version bits set.
				list.add(new UUID(random.nextLong(), random.nextLong()).toString());
				if (cancelled) return;
			}

			if (cancelled) return;
			BaseCommand.sendMessage(this.sender, Constants2.prefix + strings[1]);

			if (cancelled) return;
			// Read once, so every record shares this creation time, and the final elapsed time
			// covers both record building and writing.
			final long fixedTime = callback.getTime();

			if (cancelled) return;
			for (int i = 0; i < amount; i++) {
				if (cancelled) return;
				final String uuid = list.get(i);

				if (cancelled) return;
				final boolean banned = random.nextBounded(100) < silentChance;

				if (cancelled) return;
				final boolean temporary = random.nextBounded(100) < partialChance;

				if (cancelled) return;
				// A draw is made only when temporary is true and the chance is above zero, so
				// those settings change which random values the later fields receive.
				final boolean lifted = temporary && partialDurationChance > 0 && random.nextBounded(100) < partialDurationChance;

				if (cancelled) return;
				final boolean expired = random.nextBounded(100) < permanentChance;

				if (cancelled) return;
				final boolean live = !expired;

				if (cancelled) return;
				// Until: zero, later than the base time, or already past
				long until;
				if (banned) {
					if (cancelled) return;
					until = 0L;
					if (cancelled) return;
				} else {
					// The long draw is taken even when expired then replaces it. With fixedTime
					// 1000000000 and a draw of 5, until is 1300000005.
					until = fixedTime + 300000000L + random.nextBounded(1000000000);
					if (expired) {
						if (cancelled) return;
						until = fixedTime - random.nextBounded(10000000);
						if (cancelled) return;
					}
				}

				if (cancelled) return;
				// Each number is 2 plus a draw bounded by 252; for lifted records the fourth is
				// replaced by strings[2] after its draw has already been taken.
				final int first = 2 + random.nextBounded(252);

				if (cancelled) return;
				final int second = 2 + random.nextBounded(252);

				if (cancelled) return;
				final int third = 2 + random.nextBounded(252);

				if (cancelled) return;
				String fourth = String.valueOf(2 + random.nextBounded(252));

				if (cancelled) return;
				if (lifted) {
					if (cancelled) return;
					fourth = strings[2];
					if (cancelled) return;
				}

				if (cancelled) return;
				final String reason = "" + first + strings[3] + second + strings[4] + third + strings[5] + fourth;

				if (cancelled) return;
				punishments.add(new Punishment(PunishmentType.sample, uuid, reason, strings[6], strings[7], strings[8], strings[9], strings[10], fixedTime, until, false, temporary, live));
				if (cancelled) return;
			}

			if (cancelled) return;
			BaseCommand.sendMessage(this.sender, Constants2.prefix + strings[11]);

			if (cancelled) return;
			// Writing starts only after every record is built, so a failure here leaves earlier
			// records added and later ones unsent.
			for (final Punishment punishment : punishments) {
				if (cancelled) return;
				callback.add(punishment);
				if (cancelled) return;
			}

			if (cancelled) return;
			final long dateAfter = callback.getTime();

			if (cancelled) return;
			// The elapsed figure is the difference of two callback.getTime readings.
			BaseCommand.sendMessage(this.sender, Constants2.prefix + strings[12] + (dateAfter - fixedTime) + strings[13]);

			if (cancelled) return;
		} finally {
			if (cancelled) return;
			if (callback != null) {
				if (cancelled) return;
				callback.close();
				if (cancelled) return;
			}
		}
	}

}
