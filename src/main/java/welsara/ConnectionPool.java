package welsara;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.sql.DataSource;

/**
 * A small JDBC connection pool: idle connections wait in a bag, new ones are added in the background,
 * old ones are retired after maxLifetime, and callers get proxies that return theirs on close().
 */
final class ConnectionPool {
    private static final PoolLogger LOG = PoolLogger.getLogger(ConnectionPool.class);
    final Settings config;
    final String poolName;
    final long connectionTimeout;
    private final long maxLifetime;
    private final DataSource source;
    private final Bag bag = new Bag();
    private final ResourceLimiter suspendLock = ResourceLimiter.UNLIMITED;
    private final ScheduledExecutorService housekeeper;
    private final ExecutorService adder;
    private final ConnectionLeakTask leakTask;
    private volatile int poolState;

    ConnectionPool(String poolName, DataSource source, int maxPoolSize, int minIdle, long connectionTimeout, long maxLifetime, long leakThreshold) {
        this.poolName = poolName;
        this.source = source;
        this.config = new Settings(poolName, maxPoolSize, minIdle);
        this.connectionTimeout = connectionTimeout;
        this.maxLifetime = maxLifetime;
        this.housekeeper = Executors.newSingleThreadScheduledExecutor(runnable -> daemon(runnable, " housekeeper"));
        this.adder = Executors.newSingleThreadExecutor(runnable -> daemon(runnable, " connection adder"));
        this.leakTask = new ConnectionLeakTask(leakThreshold, housekeeper);
        evict(null);
    }

    private Thread daemon(Runnable runnable, String suffix) {
        Thread thread = new Thread(runnable, poolName + suffix);
        thread.setDaemon(true);
        return thread;
    }

    Connection getConnection() throws SQLException {
        suspendLock.acquire();
        try {
            long deadline = System.currentTimeMillis() + connectionTimeout;
            long remaining = connectionTimeout;
            while (poolState == 0 && remaining > 0) {
                PooledConnection entry = bag.borrow(this, remaining);
                if (entry == null) {
                    break;
                }
                if (entry.evicted) {
                    close(entry, "(connection was evicted)");
                } else {
                    long now = System.currentTimeMillis();
                    return WrapperFactory.wrapConnection(entry, entry.delegate, (TypedFixedList) new TypeListSupplier(entry).get(), leakTask.start(entry), now, false, true);
                }
                remaining = deadline - System.currentTimeMillis();
            }
            throw new SQLException(poolName + " - Connection is not available, request timed out after " + connectionTimeout + "ms.");
        } finally {
            suspendLock.release();
        }
    }

    /** Takes a connection back from a closed ConnectionWrapper. */
    void recycle(PooledConnection entry) {
        if (entry.evicted || poolState != 0) {
            close(entry, "(connection was evicted)");
            evict(null);
        } else {
            bag.idle.offerFirst(entry);
        }
    }

    int getTotalConnections() {
        return bag.all.size();
    }

    int getIdleConnections() {
        return bag.idle.size();
    }

    void logPoolState(String... prefix) {
        LOG.log("%s - %sstats (total=%d, idle=%d, waiting=%d)", new Object[]{poolName, prefix.length > 0 ? prefix[0] : "", getTotalConnections(), getIdleConnections(), bag.getWaitingThreadCount()});
    }

    /** Adds connections in the background until the pool has what it needs (after an eviction, or when a caller waits). */
    void evict(String label) {
        if (poolState == 0) {
            adder.submit(new ConnectionAddTask(this, label));
        }
    }

    void shutdown() {
        poolState = 2;
        adder.shutdownNow();
        housekeeper.shutdownNow();
        for (PooledConnection entry : bag.all) {
            close(entry, "(connection pool is shutting down)");
        }
    }

    private void close(PooledConnection entry, String reason) {
        bag.idle.remove(entry);
        if (bag.all.remove(entry)) {
            if (entry.lifetimeTask != null) {
                entry.lifetimeTask.cancel(false);
            }
            LOG.log("%s - Closing connection %s: %s", new Object[]{poolName, entry.delegate, reason});
            try {
                entry.delegate.close();
            } catch (SQLException e) {
                LOG.warn("%s - Failed to close connection %s", new Object[]{poolName, entry.delegate, e});
            }
        }
    }

    static Bag getConnectionBag(ConnectionPool pool) {
        return pool.bag;
    }

    static int getPoolState(ConnectionPool pool) {
        return pool.poolState;
    }

    static PooledConnection createPoolEntry(ConnectionPool pool) {
        try {
            Connection connection = pool.source.getConnection();
            if (connection == null) {
                return null;
            }
            PooledConnection entry = new PooledConnection(pool, connection);
            if (pool.maxLifetime > 0) {
                entry.lifetimeTask = pool.housekeeper.schedule(new LifetimeCheckTask(pool, entry), pool.maxLifetime, TimeUnit.MILLISECONDS);
            }
            return entry;
        } catch (Exception e) {
            LOG.warn("%s - Cannot acquire connection from data source", new Object[]{pool.poolName, e});
            return null;
        }
    }

    static PoolLogger getLogger(ConnectionPool pool) {
        return LOG;
    }

    /** Marks a connection evicted; closes it now if it is idle (or owner is set), else when it comes back. */
    static boolean isExpired(ConnectionPool pool, PooledConnection entry, String reason, boolean owner) {
        entry.evicted = true;
        if (owner || pool.bag.idle.remove(entry)) {
            pool.close(entry, reason);
            return true;
        }
        return false;
    }

    static Settings getSettings(ConnectionPool pool) {
        return pool.config;
    }

    static final class Settings {
        private final String name;
        private final int maxPoolSize;
        private final int minIdle;

        Settings(String name, int maxPoolSize, int minIdle) {
            this.name = name;
            this.maxPoolSize = maxPoolSize;
            this.minIdle = minIdle;
        }

        String getName() {
            return name;
        }

        int getMaxPoolSize() {
            return maxPoolSize;
        }

        int getMinIdle() {
            return minIdle;
        }
    }

    static final class Bag {
        final List<PooledConnection> all = new CopyOnWriteArrayList<>();
        final LinkedBlockingDeque<PooledConnection> idle = new LinkedBlockingDeque<>();
        private final AtomicInteger waiting = new AtomicInteger();

        int getWaitingThreadCount() {
            return waiting.get();
        }

        void add(PooledConnection entry) {
            all.add(entry);
            idle.offerLast(entry);
        }

        PooledConnection borrow(ConnectionPool pool, long timeout) {
            PooledConnection entry = idle.pollFirst();
            if (entry != null) {
                return entry;
            }
            waiting.incrementAndGet();
            try {
                pool.evict(null);
                return idle.pollFirst(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            } finally {
                waiting.decrementAndGet();
            }
        }
    }
}
