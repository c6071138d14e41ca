package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An open database session for the jobs GuardState runs; while the database is not running it is
 * unavailable and holds no connection.
 */
public class Callback implements Closeable {
    /** The columns of a punishment table, in the order of Punishment's constructor, after id. */
    private static final String COLUMNS = "name, target, reason, scope, server, actor, removed_by, note, category, starts, ends, active, ip_ban, enabled";
    private final GuardState guard;
    private final Connection connection;

    Callback(GuardState guard, Connection connection) {
        this.guard = guard;
        this.connection = connection;
    }

    // state

    public boolean isClosed() {
        try {
            return connection == null || connection.isClosed();
        } catch (SQLException e) {
            return true;
        }
    }

    public boolean isUnavailable() {
        return isClosed();
    }

    public boolean isFailed() {
        return isClosed();
    }

    public boolean isReady() {
        return isClosed();
    }

    @Override
    public void close() {
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {
                guard.handleError(e);
            }
        }
    }

    /** Compacts the database file when compact is set (ConnectionCloser). */
    public void shutdown(boolean compact) {
        if (compact) {
            write("VACUUM");
        }
    }

    public String describe() {
        return String.valueOf(connection);
    }

    public String getDescription() {
        return describe();
    }

    // JDBC access

    public Statement createStatement() {
        try {
            return connection.createStatement();
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    public StatementBuilder prepare(CharSequence sql) {
        try {
            return new StatementBuilder(sql.toString(), connection.prepareStatement(sql.toString()));
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    /** Starts a transaction (ended by complete()); gives this session. */
    public Callback prepare() {
        try {
            connection.setAutoCommit(false);
            return this;
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    /** Commits the transaction prepare() started. */
    public void complete() {
        try {
            connection.commit();
            connection.setAutoCommit(true);
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    // the current time

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getTime() {
        return currentTimeMillis();
    }

    public long currentTime() {
        return currentTimeMillis();
    }

    public long getTimestamp() {
        return currentTimeMillis();
    }

    public long getDuration() {
        return currentTimeMillis();
    }

    // the services around the session

    public ServiceRegistry getRegistry() {
        return guard.owner;
    }

    public ServiceRegistry getPlatform() {
        return guard.owner;
    }

    public GuardState getErrorHandler() {
        return guard;
    }

    /** The punishment service, which sends the staff notices. */
    public PlayerDataCache getMessenger() {
        return guard.owner.get(PlayerDataCache.class);
    }

    public PlayerDataCache sendMessage() {
        return getMessenger();
    }

    // punishments

    public void insert(Punishment punishment) {
        String table = punishment.getType().table();
        Object[] values = {punishment.name, punishment.target, punishment.reason, punishment.scope, punishment.server, punishment.actor,
                punishment.removedBy, punishment.note, punishment.category, punishment.start, punishment.end, punishment.active,
                punishment.ipBan, punishment.enabled};
        if (punishment.id > 0) {
            Object[] withId = new Object[values.length + 1];
            withId[0] = punishment.id;
            System.arraycopy(values, 0, withId, 1, values.length);
            write("INSERT INTO " + quote(table) + " (id, " + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", withId);
        } else {
            write("INSERT INTO " + quote(table) + " (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
            punishment.id = maxId(table);
        }
    }

    public void add(Punishment punishment) {
        insert(punishment);
    }

    public void addPunishment(Punishment punishment) {
        insert(punishment);
    }

    /** Stores a kick (a row of the kick table). */
    public void kick(Punishment punishment) {
        insert(punishment);
    }

    public long maxId(String table) {
        List<Long> ids = read("SELECT MAX(id) FROM " + quote(table), row -> row.getLong(1));
        return ids.isEmpty() ? 0L : ids.get(0);
    }

    /** The punishments of a uuid or ip (both null: those in force of every player), newest first; with all set, also removed and expired ones; type null is every type. */
    public List<Punishment> lookup(String uuid, String ip, PunishmentType type, String server, boolean all, int limit) {
        List<Punishment> found = new ArrayList<>();
        long now = currentTimeMillis();
        for (PunishmentType kind : types(type)) {
            String sql = "SELECT id, " + COLUMNS + " FROM " + quote(kind.table()) + (all ? " WHERE name = ? OR target = ?" : " WHERE enabled = ? AND (name = ? OR ip_ban = ? OR ?)");
            List<Punishment> rows = all ? read(sql, row -> punishment(kind, row), uuid, ip) : read(sql, row -> punishment(kind, row), true, uuid, true, uuid == null && ip == null);
            for (Punishment punishment : rows) {
                boolean target = all ? (uuid != null && uuid.equals(punishment.getName())) || (ip != null && ip.equals(punishment.getTarget()))
                        : punishment.matches(uuid == null && ip == null ? punishment.getName() : uuid, ip, now);
                if (target && (server == null || punishment.getNote() == null || ServerScope.matches(server, punishment.getNote()))) {
                    found.add(punishment);
                }
            }
        }
        found.sort(null);
        return limit > 0 && found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    public List<Punishment> query(String uuid, String ip, PunishmentType type, String server, boolean all, int limit) {
        return lookup(uuid, ip, type, server, all, limit);
    }

    public List<Punishment> query(String uuid, PunishmentType type, String server, int limit) {
        return lookup(uuid, null, type, server, true, limit);
    }

    /** The newest punishment in force for a uuid or ip (see lookup). */
    public Punishment find(String uuid, String ip, PunishmentType type, String server, boolean all) {
        List<Punishment> found = lookup(uuid, ip, type, server, all, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public Punishment lookupPunishment(String uuid, String ip, PunishmentType type) {
        return find(uuid, ip, type, guard.getServerName(), false);
    }

    public Punishment findPunishment(String uuid, String ip, PunishmentType type) {
        return lookupPunishment(uuid, ip, type);
    }

    /** The punishment with this id, whether in force or not; type null is every type. */
    public Punishment lookup(long id, PunishmentType type, String server) {
        for (PunishmentType kind : types(type)) {
            List<Punishment> rows = read("SELECT id, " + COLUMNS + " FROM " + quote(kind.table()) + " WHERE id = ?", row -> punishment(kind, row), id);
            for (Punishment punishment : rows) {
                if (server == null || punishment.getNote() == null || ServerScope.matches(server, punishment.getNote())) {
                    return punishment;
                }
            }
        }
        return null;
    }

    public Punishment findById(long id, PunishmentType type, String server) {
        return lookup(id, type, server);
    }

    /** Deletes the punishments of a uuid issued since a time, from every punishment table. */
    public void removeHistory(String uuid, long since) {
        for (PunishmentType kind : types(null)) {
            write("DELETE FROM " + quote(kind.table()) + " WHERE name = ? AND starts >= ?", uuid, since);
        }
    }

    /** Counts the punishments of a uuid issued since a time, over every punishment table. */
    public long count(String uuid, long since) {
        long count = 0L;
        for (PunishmentType kind : types(null)) {
            count += read("SELECT COUNT(*) FROM " + quote(kind.table()) + " WHERE name = ? AND starts >= ?", row -> row.getLong(1), uuid, since).get(0);
        }
        return count;
    }

    /** Counts the rows of a table; with active set, only the punishments in force. */
    public long getLong(ConfigKeys key, boolean active) {
        return countRows(key.toString(), active && typeOf(key) != null);
    }

    /** Counts the rows of every punishment table (TimeKey names no table of its own); with active set, only those in force. */
    public long resolve(TimeKey key, boolean active) {
        long count = 0L;
        for (PunishmentType kind : types(null)) {
            count += countRows(kind.table(), active);
        }
        return count;
    }

    /** Counts the punishments no longer in force (removed or expired); with delete set, deletes them too. */
    public long purge(ConfigKeys key, boolean delete) {
        if (typeOf(key) == null) {
            return 0L;
        }
        long rows = read("SELECT COUNT(*) FROM " + quote(key) + " WHERE enabled = ? OR (ends > 0 AND ends <= ?)", row -> row.getLong(1), false, currentTimeMillis()).get(0);
        if (delete) {
            clear(key);
        }
        return rows;
    }

    /** Deletes the punishments no longer in force (removed or expired). */
    public void clear(ConfigKeys key) {
        if (typeOf(key) != null) {
            write("DELETE FROM " + quote(key) + " WHERE enabled = ? OR (ends > 0 AND ends <= ?)", false, currentTimeMillis());
        }
    }

    // player history (name, uuid, ip)

    /** Records that a player was seen with this name, uuid and ip (the row's date is refreshed if it exists). */
    public void record(String name, String uuid, String ip) {
        String table = ConfigKeys.HISTORY.toString();
        long now = currentTimeMillis();
        if (write("UPDATE " + quote(table) + " SET date = ? WHERE name = ? AND uuid = ? AND ip IS ?", now, name, uuid, ip) == 0) {
            write("INSERT INTO " + quote(table) + " (name, uuid, ip, date) VALUES (?, ?, ?, ?)", name, uuid, ip, now);
        }
    }

    public void execute(String name, String uuid, String ip) {
        record(name, uuid, ip);
    }

    public void recordName(String name, String uuid, String ip) {
        record(name, uuid, ip);
    }

    public void updateHistory(String name, String uuid, String ip) {
        record(name, uuid, ip);
    }

    public void update(String name, String uuid, String ip) {
        record(name, uuid, ip);
    }

    /** The history rows of a name, uuid or ip, newest first; limit 0 is no limit. */
    public List<HistoryEntry> query(String target, int limit) {
        return read("SELECT name, uuid, ip, date FROM " + quote(ConfigKeys.HISTORY) + " WHERE name = ? COLLATE NOCASE OR uuid = ? OR ip = ? ORDER BY date DESC LIMIT ?",
                Callback::history, target, target, target, limit > 0 ? limit : Long.MAX_VALUE);
    }

    public List<HistoryEntry> getHistory(String target) {
        return query(target, 0);
    }

    public HistoryEntry find(String target) {
        List<HistoryEntry> found = query(target, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<HistoryEntry> findHistoryByIp(String ip, int limit) {
        return read("SELECT name, uuid, ip, date FROM " + quote(ConfigKeys.HISTORY) + " WHERE ip = ? ORDER BY date DESC LIMIT ?",
                Callback::history, ip, limit > 0 ? limit : Long.MAX_VALUE);
    }

    // the message bus (rows other servers read)

    public void send(EnumKind kind, CharSequence payload) {
        write("INSERT INTO " + quote(ConfigKeys.MESSAGES) + " (server, kind, payload, date) VALUES (?, ?, ?, ?)", guard.getServerName(), kind.name(),
                payload.toString(), currentTimeMillis());
    }

    public void log(EnumKind kind, CharSequence payload) {
        send(kind, payload);
    }

    /** The message-bus rows written after the row with this id, oldest first. */
    public List<BusMessage> readMessages(long afterId) {
        return read("SELECT id, server, kind, payload FROM " + quote(ConfigKeys.MESSAGES) + " WHERE id > ? ORDER BY id", row -> new BusMessage(row.getLong("id"),
                row.getString("server"), EnumKind.valueOf(row.getString("kind")), row.getString("payload")), afterId);
    }

    /** The id the next message-bus row gets. */
    public long getId() {
        return maxId(ConfigKeys.MESSAGES.toString()) + 1L;
    }

    // the default-argument bridges (a set bit of mask means: that argument was left out)

    private static Punishment findDefault(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask) {
        return self.find(uuid, (mask & 2) != 0 ? null : ip, (mask & 4) != 0 ? PunishmentType.BAN : type,
                (mask & 8) != 0 ? self.guard.getServerName() : server, (mask & 16) == 0 && all);
    }

    public static Punishment find(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask, Object marker) {
        return findDefault(self, uuid, ip, type, server, all, mask);
    }

    public static Punishment lookupPunishment(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask, Object marker) {
        return findDefault(self, uuid, ip, type, server, all, mask);
    }

    public static Punishment findActivePunishment(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask, Object marker) {
        return findDefault(self, uuid, ip, type, server, all, mask);
    }

    public static Punishment findPunishment(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask, Object marker) {
        return findDefault(self, uuid, ip, type, server, all, mask);
    }

    public static Punishment findExisting(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask, Object marker) {
        return findDefault(self, uuid, ip, type, server, all, mask);
    }

    public static Punishment lookup(Callback self, String uuid, String ip, PunishmentType type, String server, boolean all, int mask, Object marker) {
        return findDefault(self, uuid, ip, type, server, all, mask);
    }

    public static List<HistoryEntry> findHistoryByIp(Callback self, String ip, int limit, int mask, Object marker) {
        return self.findHistoryByIp(ip, (mask & 2) != 0 ? 0 : limit);
    }

    public static long getLong$default(Callback self, ConfigKeys key, boolean active, int mask, Object marker) {
        return self.getLong(key, (mask & 2) == 0 && active);
    }

    public static long readLong(Callback self, ConfigKeys key, boolean active, int mask, Object marker) {
        return getLong$default(self, key, active, mask, marker);
    }

    public static long resolveDefault(Callback self, TimeKey key, boolean active, int mask, Object marker) {
        return self.resolve(key, (mask & 2) == 0 && active);
    }

    /** Guard holder: no guard is set on the normal path. */
    public static Object current() {
        return null;
    }

    // the schema

    /** Creates the tables that do not exist yet: one per punishment type, the history, the message bus and the version row. */
    void createTables() {
        for (PunishmentType kind : types(null)) {
            write("CREATE TABLE IF NOT EXISTS " + quote(kind.table()) + " (id INTEGER PRIMARY KEY, name TEXT, target TEXT, reason TEXT, scope TEXT, server TEXT,"
                    + " actor TEXT, removed_by TEXT, note TEXT, category TEXT, starts BIGINT, ends BIGINT, active BOOLEAN, ip_ban BOOLEAN, enabled BOOLEAN)");
            write("CREATE INDEX IF NOT EXISTS " + quote(kind.table() + "_name") + " ON " + quote(kind.table()) + " (name)");
        }
        write("CREATE TABLE IF NOT EXISTS " + quote(ConfigKeys.HISTORY) + " (id INTEGER PRIMARY KEY, name TEXT, uuid TEXT, ip TEXT, date BIGINT)");
        write("CREATE INDEX IF NOT EXISTS " + quote(ConfigKeys.HISTORY + "_uuid") + " ON " + quote(ConfigKeys.HISTORY) + " (uuid)");
        write("CREATE TABLE IF NOT EXISTS " + quote(ConfigKeys.MESSAGES) + " (id INTEGER PRIMARY KEY, server TEXT, kind TEXT, payload TEXT, date BIGINT)");
        write("CREATE TABLE IF NOT EXISTS " + quote(ConfigKeys.TABLE) + " (id INTEGER PRIMARY KEY, name TEXT, version TEXT, data TEXT)");
    }

    // helpers

    private static PunishmentType[] types(PunishmentType type) {
        PunishmentType[] tables = {PunishmentType.BAN, PunishmentType.MUTE, PunishmentType.KICK, PunishmentType.WARNING};
        for (PunishmentType table : tables) {
            if (table == type) {
                return new PunishmentType[]{type};
            }
        }
        return tables;
    }

    private static PunishmentType typeOf(ConfigKeys key) {
        for (PunishmentType kind : types(null)) {
            if (kind.table().equals(key.toString())) {
                return kind;
            }
        }
        return null;
    }

    /** A table name as a quoted SQL identifier (a name such as "table" is a keyword). */
    static String quote(Object table) {
        return "\"" + table + "\"";
    }

    private long countRows(String table, boolean active) {
        if (active) {
            return read("SELECT COUNT(*) FROM " + quote(table) + " WHERE enabled = ? AND (ends <= 0 OR ends > ?)", row -> row.getLong(1), true, currentTimeMillis()).get(0);
        }
        return read("SELECT COUNT(*) FROM " + quote(table), row -> row.getLong(1)).get(0);
    }

    private static Punishment punishment(PunishmentType type, ResultSet row) throws SQLException {
        Punishment punishment = new Punishment(type, row.getString("name"), row.getString("target"), row.getString("reason"), row.getString("scope"),
                row.getString("server"), row.getString("note"), row.getString("category"), row.getLong("starts"), row.getLong("ends"),
                row.getBoolean("active"), row.getBoolean("ip_ban"), row.getBoolean("enabled"));
        punishment.id = row.getLong("id");
        punishment.actor = row.getString("actor");
        punishment.removedBy = row.getString("removed_by");
        return punishment;
    }

    private static HistoryEntry history(ResultSet row) throws SQLException {
        return new HistoryEntry(row.getString("name"), row.getString("uuid"), row.getString("ip"), new Date(row.getLong("date")));
    }

    private int write(String sql, Object... values) {
        return SqlHelper.executeUpdate(prepare(sql).bind(values));
    }

    private <T> List<T> read(String sql, Row<T> reader, Object... values) {
        try (StatementBuilder statement = prepare(sql).bind(values)) {
            ResultSet rows = SqlHelper.executeQuery(statement);
            List<T> result = new ArrayList<>();
            while (rows.next()) {
                result.add(reader.read(rows));
            }
            return result;
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    private interface Row<T> {
        T read(ResultSet row) throws SQLException;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
