package welsara;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cross-server message hub, a module on both hosts: while sync is on, it polls the message rows
 * of the servers sharing the database and hands each new row to every registered Listener2.
 */
public final class SyncTask extends BaseTask {
    /** Separator of the fields of a payload. */
    private static final char SEPARATOR = '\u001f';
    /** Ticks between two polls. */
    static final long POLL_TICKS = 40L;

    static final CharSource FORMAT = new CharSource(null);

    private final List<Listener2> listeners = new CopyOnWriteArrayList<>();
    private final ServiceLookup database = new ServiceLookup(this);
    private long lastId = -1L;

    public SyncTask(ServiceRegistry owner) {
        super(owner);
    }

    static char getMarker() {
        return SEPARATOR;
    }

    static ServiceRegistry getContext(SyncTask hub) {
        return hub.owner;
    }

    public final void register(Listener2 listener) {
        listeners.add(listener);
    }

    public final boolean removeListener(Listener2 listener) {
        return listeners.remove(listener);
    }

    @Override
    public void execute() {
        register(new StaffNoticeListener(owner));
        register(new KickRequestListener(owner));
        owner.scheduleWithDelay(this::poll, POLL_TICKS, POLL_TICKS);
    }

    /** Delivers the rows written since the last poll; the first poll notes where the table ends. */
    final synchronized void poll() {
        GuardState db = database.getService();
        if (!db.syncEnabled()) {
            return;
        }
        Callback session = db.openCallback();
        try {
            if (lastId < 0L) {
                lastId = session.maxId(ConfigKeys.MESSAGES.toString());
                return;
            }
            for (BusMessage message : session.readMessages(lastId)) {
                lastId = message.id;
                // a server as GuardState.getEndpoint() names it there
                Endpoint source = new Endpoint(0L, message.server, owner.getName());
                for (Listener2 listener : listeners) {
                    listener.handle(source, message.kind, message.payload);
                }
            }
        } finally {
            session.close();
        }
    }
}
