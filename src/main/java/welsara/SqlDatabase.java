/*
 * Answers ban, mute and IP-to-user queries and prepares SQL statements, using a connection taken
 * from the GuardState found in the registry given to the constructor. Each query method runs
 * checkConnection first, then borrows a connection, runs one lookup and closes the connection in a
 * finally block, passing along any error already thrown. The two-argument ban and mute checks
 * delegate to the three-argument forms, supplying an entry of the messages table as the server.
 * prepareStatement rewrites placeholder tokens in the query before preparing it, and counts each
 * statement it prepares.
 */
package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import welsara.api.Database;

public final class SqlDatabase extends Database {
	/**
	 * Counts statements from prepareStatement; it is raised only after the closed-connection check
	 * and the rewriting, so a query rejected by that check is not counted.
	 */
	private int preparedCount;
	private final ServiceRegistry serviceHub;
	/**
	 * Filled once by the static initializer; the methods use its ten entries as server markers,
	 * error texts and query tokens by fixed index.
	 */
	private static String[] messages;
	protected static int state;
	protected static boolean inactive;
	static {
		initMessages();
	}
	private static void initMessages() {
		if (inactive)
			return;
		messages = new String[] {StringDecoder.decrypt("", 1487531179) , StringDecoder.decrypt("", 790484206) , StringDecoder.decrypt("", 925973964) , StringDecoder.decrypt("", -1540971149) , StringDecoder.decrypt("", 835275625) , StringDecoder.decrypt("", -1129733295) , StringDecoder.decrypt("", -294341524) , StringDecoder.decrypt("", -1429161491) , StringDecoder.decrypt("", 302599445) , StringDecoder.decrypt("", 794495692)};
		if (inactive)
			return;
	}

	/**
	 * Throws only when the registry's platform type is 0 and ServerBridge reports the primary
	 * thread; in every other case it returns normally. Callers that run it first therefore never
	 * reach the database under those two conditions.
	 */
	private void checkConnection() {
		if (Config2.flags() == null) {
			return;
		}
		if (inactive) {
			return;
		}
		if (state > 0 && state <= 6) {
			// these states never leave this point
			for (;;) {
			}
		}
		ServiceRegistry registry = serviceHub;
		if (inactive) {
			return;
		}
		if (registry.getPlatformType() != 0) {
			return;
		}
		if (inactive) {
			return;
		}
		if (!ServerBridge.instance.isPrimaryThread2()) {
			return;
		}
		if (inactive) {
			return;
		}
		throw new IllegalStateException(messages[9]);
	}

	@Override
	public final boolean isPlayerBanned(UUID uuid, String ip) {
		if (Config2.flags() == null) {
			return true;
		}
		if (inactive) {
			return true;
		}
		// Passes messages[2] as the server, so which server is checked is settled by the
		// comparison in the three-argument form.
		return isPlayerBanned(uuid, ip, messages[2]);
	}

	@Override
	public final Collection getUsersByIP(String ip) {
		int[] flags = Config2.flags();
		checkConnection();
		// The IP must pass StringFilter.isBlocked and must not itself parse as a UUID; any other
		// input, null included, falls through to the IllegalArgumentException below with the IP
		// appended.
		if (ip != null && StringFilter.isBlocked(ip) && !ValueParser.isUuid(ip)) {
			Closeable closeable = (Closeable) (serviceHub.get(GuardState.class)).getConnection();
			Throwable cause = null;
			try {
				Callback connection = (Callback) closeable;
				// Each history row is kept only if its reason parses as a UUID, and the kept
				// reasons become the returned UUIDs; rows with other reasons are dropped.
				List<HistoryEntry> history = Callback.findHistoryByIp(connection, ip, 0, 2, null);
				if (history != null) {
					Collection matching = new ArrayList<>();
					for (Object o : (Iterable) history) {
						HistoryEntry entry = (HistoryEntry) o;
						if (!ValueParser.isUuid(entry.getReason())) {
							continue;
						}
						matching.add(o);
						if (flags == null) {
							GuardFlags.setEnabled(!GuardFlags.isEnabled());
							break;
						}
					}
					Collection uuids = new ArrayList<>(CollectionUtils.sizeOrDefault((Iterable) matching, 10));
					for (HistoryEntry entry : (Iterable<HistoryEntry>) matching) {
						uuids.add(UUID.fromString(entry.getReason()));
						if (flags == null) {
							break;
						}
					}
					return (Collection) CollectionUtils.toSet((Iterable) uuids);
				}
				// A null lookup result gives an empty collection rather than null.
				return (Collection) CollectionUtils.empty();
			} catch (Throwable t) {
				cause = t;
				throw t;
			} finally {
				// Runs on both the normal and the failing path; cause is non-null only when the
				// try block threw, so a failure while closing can be attached to that error.
				Closer.closeWithSuppressed(closeable, cause);
			}
		}
		throw new IllegalArgumentException(messages[8] + ip);
	}

	@Override
	public final boolean isPlayerBanned(UUID uuid, String ip, String server) {
		if (Config2.flags() == null) {
			return false;
		}
		if (inactive) {
			return false;
		}
		checkConnection();
		if (inactive) {
			return false;
		}
		// With neither identifier there is nothing to match, so no connection is borrowed.
		if (uuid == null && ip == null) {
			return false;
		}
		GuardState guardState = serviceHub.get(GuardState.class);
		if (inactive) {
			return false;
		}
		if (state > 0 && state <= 9) {
			// these states never leave this point
			for (;;) {
			}
		}
		boolean defaultServer = ErrorUtils.safeEquals((Object)server, (Object)messages[0]);
		if (inactive) {
			return false;
		}
		String actualServer;
		// When server equals messages[0], GuardState's own server name is searched; any other
		// value is passed through unchanged.
		if (defaultServer) {
			actualServer = guardState.getServerName();
		} else {
			actualServer = server;
		}
		Closeable closeable = (Closeable) guardState.getConnection();
		Throwable cause = null;
		boolean banned;
		try {
			Callback connection = (Callback) closeable;
			// Objects.toString turns a null uuid into the text "null", so an IP-only check still
			// sends a string. The player counts as banned when any active BAN punishment comes
			// back.
			banned = Callback.findActivePunishment(connection, Objects.toString(uuid), ip, PunishmentType.BAN, actualServer, false, 16, null) != null;
		} catch (Throwable t) {
			cause = t;
			throw t;
		} finally {
			Closer.closeWithSuppressed(closeable, cause);
		}
		return banned;
	}

	@Override
	public final boolean isPlayerMuted(UUID uuid, String ip, String server) {
		if (Config2.flags() == null) {
			return true;
		}
		if (inactive) {
			return true;
		}
		checkConnection();
		if (inactive) {
			return true;
		}
		if (uuid == null && ip == null) {
			return false;
		}
		GuardState guardState = serviceHub.get(GuardState.class);
		if (inactive) {
			return true;
		}
		// Same server choice as the ban check, but compared against messages[1].
		boolean defaultServer = ErrorUtils.safeEquals((Object)server, (Object)messages[1]);
		if (inactive) {
			return true;
		}
		String actualServer;
		if (defaultServer) {
			actualServer = guardState.getServerName();
		} else {
			actualServer = server;
		}
		Closeable closeable = (Closeable) guardState.getConnection();
		Throwable cause = null;
		boolean muted;
		try {
			Callback connection = (Callback) closeable;
			// Same lookup as the ban check but for MUTE punishments; a non-null result means
			// muted.
			muted = Callback.findActivePunishment(connection, Objects.toString(uuid), ip, PunishmentType.MUTE, actualServer, false, 16, null) != null;
		} catch (Throwable t) {
			if (state > 0 && state <= 9) {
				// these states never leave this point
				for (;;) {
				}
			}
			cause = t;
			throw t;
		} finally {
			Closer.closeWithSuppressed(closeable, cause);
		}
		return muted;
	}

	@Override
	public final boolean isPlayerMuted(UUID uuid, String ip) {
		if (Config2.flags() == null) {
			return false;
		}
		if (inactive) {
			return false;
		}
		// Passes messages[3] as the server, so the three-argument form decides which server is
		// searched.
		return isPlayerMuted(uuid, ip, messages[3]);
	}

	public final int getPreparedCount() {
		if (Config2.flags() == null) {
			return 2111829957;
		}
		if (inactive) {
			return 2111829957;
		}
		return preparedCount;
	}

	@Override
	public final PreparedStatement prepareStatement(String query) {
		if (Config2.flags() == null) {
			return null;
		}
		if (inactive) {
			return null;
		}
		checkConnection();
		if (inactive) {
			return null;
		}
		ConfigHolder configHolder = serviceHub.get(ConfigHolder.class);
		if (inactive) {
			return null;
		}
		GuardState guardState = serviceHub.get(GuardState.class);
		if (inactive) {
			return null;
		}
		Callback connection = guardState.getConnection();
		if (inactive) {
			return null;
		}
		// A closed connection is rejected before any rewriting takes place.
		if (connection.isClosed()) {
			throw new IllegalStateException(messages[4]);
		}
		// Rewriting happens only when the query contains messages[5]. Then messages[6] is replaced
		// by the configured table prefix, and for each ConfigKeys entry its lower-cased name in
		// braces is replaced by the entry's text; for example, a key named FOO turns "{foo}" into
		// FOO's toString value.
		if (SafeTextConfig.contains((CharSequence) query, (CharSequence) messages[5], false, 2, null)) {
			query = SafeTextConfig.replace(query, messages[6], configHolder.getSettings().getTablePrefix(), false, 4, null);
			if (inactive) {
				return null;
			}
			ConfigKeys[] keys = ConfigKeys.all();
			if (inactive) {
				return null;
			}
			int length = keys.length;
			for (int i = 0; i < length; i++) {
				ConfigKeys entry = keys[i];
				if (inactive) {
					return null;
				}
				// Locale.ENGLISH keeps the lower-casing the same under any default locale, so
				// placeholder names always match.
				query = SafeTextConfig.replace(query, new StringBuilder().insert(
				0,
				'{'
				).append(
				entry.name().toLowerCase(Locale.ENGLISH)
				).append(
				'}'
				).toString(), entry.toString(), false, 4, null);
				if (inactive) {
					return null;
				}
				if (state > 0 && state <= 24) {
					// these states never leave this point
					for (;;) {
					}
				}
			}
		}
		if (inactive) {
			return null;
		}
		preparedCount += 1;
		// The wrapper receives the connection as a Closeable together with the prepared statement.
		return (PreparedStatement) new ClosingStatement(connection.prepare((CharSequence) query).getStatement(), (Closeable) connection);
	}

	/**
	 * Only stores the registry; nothing is looked up until a query method runs.
	 */
	public SqlDatabase(ServiceRegistry serviceHub) {
		if (state == 1 || state == 2) {
			// these states never leave this point
			for (;;) {
			}
		}
		this.serviceHub = serviceHub;
	}

}
