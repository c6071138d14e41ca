package welsara.api;

import java.sql.PreparedStatement;
import java.util.Collection;
import java.util.UUID;

/**
 * Read access to the punishment database for other plugins. Not on the server's main thread.
 */
public abstract class Database {
    private static volatile Database instance;

    public static Database get() {
        return instance;
    }

    public static void set(Database database) {
        instance = database;
    }

    public abstract boolean isPlayerBanned(UUID uuid, String ip);

    public abstract boolean isPlayerBanned(UUID uuid, String ip, String server);

    public abstract boolean isPlayerMuted(UUID uuid, String ip);

    public abstract boolean isPlayerMuted(UUID uuid, String ip, String server);

    public abstract Collection getUsersByIP(String ip);

    public abstract int getPreparedCount();

    public abstract PreparedStatement prepareStatement(String query);
}
