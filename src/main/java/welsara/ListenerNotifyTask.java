package welsara;

import java.util.Collection;

import welsara.api.Entry;
import welsara.api.Events;

/**
 * Tells each API listener that an entry was removed (the counterpart of ListenerDispatcher).
 */
final class ListenerNotifyTask implements Runnable {
    protected final Collection listeners;
    protected final Entry entry;

    ListenerNotifyTask(Collection listeners, Entry entry) {
        this.listeners = listeners;
        this.entry = entry;
    }

    @Override
    public void run() {
        for (Object listener : this.listeners) {
            EntryEventDispatcher.INSTANCE.notifyRemoved((Events.Listener) listener, this.entry);
        }
    }
}
