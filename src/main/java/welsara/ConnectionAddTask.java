/*
 * Adds one connection to a pool when the pool needs one, retrying with growing pauses.
 * tryAddConnection loops while the pool state is zero and needsConnection holds. Each pass creates
 * an entry, and on success adds it to the pool's bag, logs it and returns TRUE. call runs the same
 * loop, so the task can be handed to an executor.
 */
package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

final class ConnectionAddTask implements Callable {

    protected final ConnectionPool owner;
    private final String label;

    /**
     * True only when the pool is below its maximum and either threads are waiting or idle
     * connections fall short of minIdle. For example, a maximum of 10 with 10 total gives false.
     */
    private final boolean needsConnection() {
        return owner.getTotalConnections() < owner.config.getMaxPoolSize()
                && (ConnectionPool.getConnectionBag(owner).getWaitingThreadCount() > 0
                || owner.getIdleConnections() < owner.config.getMinIdle());
    }

    ConnectionAddTask(
        ConnectionPool owner,
        String label
    ) {
        this.owner = owner;
        this.label = label;
    }

    public final Boolean tryAddConnection() {
        int breakFlag = ControlFlags.getBreakFlag();
        long ms = 250L;
        while(ConnectionPool.getPoolState(owner) == 0 && needsConnection()) {
            PooledConnection conn = ConnectionPool.createPoolEntry(owner);
            if(conn != null) {
                ConnectionPool.getConnectionBag(owner).add(conn);
                ConnectionPool.getLogger(owner).log("%s - Added connection %s", new Object[] {owner.poolName, conn.delegate});
                if(label != null) owner.logPoolState(new String[] {label});
                return Boolean.TRUE;
            }
            // Pauses grow 250, 375, 562, 843 ms, with the cast truncating, until the cap holds
            // them flat.
            ThreadUtil.sleepQuietly(ms);
            // back off between attempts, capped by the connection timeout and ten seconds
            ms = Math.min(TimeUnit.SECONDS.toMillis(10L), Math.min(owner.connectionTimeout, (long)(1.5 * ((double)ms))));
            // breakFlag is read once before the loop, so when it is nonzero only one attempt is
            // made.
            if(breakFlag != 0) {
                break;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public final Object call() {
        return tryAddConnection();
    }
}
