package welsara;

import java.sql.Connection;
import java.util.concurrent.ScheduledFuture;

/**
 * One physical connection of the ConnectionPool, with its bookkeeping.
 */
final class PooledConnection implements TypeOwner {
    final Connection delegate;
    final ConnectionPool pool;
    volatile boolean evicted;
    ScheduledFuture lifetimeTask;

    PooledConnection(ConnectionPool pool, Connection delegate) {
        this.pool = pool;
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        return String.valueOf(delegate);
    }
}
