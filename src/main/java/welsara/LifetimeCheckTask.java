/*
 * A Runnable that asks ConnectionPool whether its connection has passed its maximum lifetime and,
 * if so, calls evict on the pool with the name from the pool's settings.
 */
package welsara;

final class LifetimeCheckTask implements Runnable {
   protected final PooledConnection connection;
   protected final ConnectionPool pool;

   @Override
   public final void run() {
      if (ConnectionPool.isExpired(this.pool, this.connection, "(connection has passed maxLifetime)", false)) {
         this.pool.evict(ConnectionPool.getSettings(this.pool).getName());
      }

   }

   LifetimeCheckTask(ConnectionPool pool, PooledConnection connection) {
      this.pool = pool;
      this.connection = connection;
   }
}
