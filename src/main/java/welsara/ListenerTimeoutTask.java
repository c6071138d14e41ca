package welsara;

/**
 * Ends a pending cross-server listener when its time is up (DelayedScheduler): the hub stops
 * delivering to it.
 */
final class ListenerTimeoutTask implements Runnable {
    private final Listener2 listener;

    ListenerTimeoutTask(Listener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Environment.getHandler().get(SyncTask.class).removeListener(listener);
    }
}
