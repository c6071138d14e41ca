package welsara;

import java.util.concurrent.Callable;

/** Fetches the online players on the server's main thread (OnlinePlayerCache off that thread). */
final class PlayersTask implements Callable {
    @Override
    public final Object call() {
        return OnlinePlayerCache.fetchOnlinePlayers();
    }
}
