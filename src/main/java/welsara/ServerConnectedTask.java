package welsara;

/**
 * Writes the history row of a player who reached a server outside the configured server list
 * (ConnectionListener.onServerConnected), with the job LoadTask uses on Bukkit.
 */
final class ServerConnectedTask implements Runnable {
    private final GuardState dispatcher;
    private final String name;
    private final String uuid;
    private final String ip;

    ServerConnectedTask(GuardState dispatcher, String name, String uuid, String ip) {
        this.dispatcher = dispatcher;
        this.name = name;
        this.uuid = uuid;
        this.ip = ip;
    }

    @Override
    public final void run() {
        // already off the event thread: the job runs here with a session
        dispatcher.submit(false, new ChannelMessageHandler(name, uuid, ip));
    }
}
