package welsara;

import welsara.api.Database;
import welsara.api.Events;
import welsara.api.PlayerProvider;

/**
 * Publishes the API instances (welsara.api) for other plugins when the plugin enables, on both
 * hosts, and withdraws them when it disables.
 */
final class ApiPublisher extends BaseTask {

    public ApiPublisher(ServiceRegistry owner) {
        super(owner);
    }

    @Override
    public void execute() {
        Database.set(new SqlDatabase(owner));
        Events.set(new ListenerEvents());
        PlayerProvider.set(new PlayerNameProvider(owner));
    }

    @Override
    public void onTick() {
        Database.set(null);
        Events.set(null);
        PlayerProvider.set(null);
    }
}
