package welsara;

/**
 * Writes the history row of a player who reached a server outside the configured server list
 * (ConnectionListener.onServerConnected), with the job LoadTask uses on Bukkit.
 */
final class ServerConnectedTask implements Runnable {
    private final GuardState database;
    private final String name;
    private final String uuid;
    private final String ip;

    ServerConnectedTask(GuardState database, String name, String uuid, String ip) {
        this.database = database;
        this.name = name;
        this.uuid = uuid;
        this.ip = ip;
    }

    @Override
    public final void run() {
        // already off the event thread: the job runs here with a session
        database.submit(false, new ChannelMessageHandler(name, uuid, ip));
    }
}
