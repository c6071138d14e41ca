/*
 * Runs one database pass for a PlayerDataCache: when GuardState.enabledState() is nonzero, it
 * opens a Callback, binds its prepared data into the cache, completes it, and closes it.
 */
package welsara;

final class ConnectionRunnable implements Runnable
{
    protected final PlayerDataCache cache;
    
    @Override
    public final void run() {
        if (GuardState.enabledState() != 0) {
            final Callback database = this.cache.database.create();
            try {
                // complete() is reached only if bind returns normally, but the finally block
                // closes the callback either way.
                this.cache.bind(database.prepare(), true);
                database.complete();
            }
            finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }
    
    ConnectionRunnable(final PlayerDataCache cache) {
        super();
        this.cache = cache;
    }
}
