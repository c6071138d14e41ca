package welsara;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ConnectionLeakTask implements Runnable {
    private static final PoolLogger LOG = PoolLogger.getLogger(ConnectionLeakTask.class);
    private static final ConnectionLeakTask NOOP = new EmptyAction();
    private ScheduledExecutorService scheduler;
    private long thresholdMs;
    private ScheduledFuture scheduledFuture;
    private String connectionInfo;
    private Exception origin;
    private boolean reported;

    void cancelTracking() {
        this.scheduledFuture.cancel(false);
        if (this.reported) {
            LOG.info("Previously reported leaked connection %s was returned to the pool (unleaked)", new Object[]{this.connectionInfo});
        }

    }

    ConnectionLeakTask(long thresholdMs, ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
        this.thresholdMs = thresholdMs;
    }

    ConnectionLeakTask() {
    }

    @Override
    public final void run() {
        this.reported = true;
        StackTraceElement[] stackTrace = origin.getStackTrace();
        StackTraceElement[] trace = new StackTraceElement[stackTrace.length - 5];
        System.arraycopy(stackTrace, 5, trace, 0, trace.length);
        this.origin.setStackTrace(trace);
        LOG.warn("Connection leak detection triggered for %s, stack trace follows", new Object[]{this.connectionInfo, origin});
    }

    final void setThreshold(long thresholdMs) {
        this.thresholdMs = thresholdMs;
    }

    final ConnectionLeakTask start(PooledConnection connection) {
        return this.thresholdMs == 0L ? NOOP : new ConnectionLeakTask(this, connection);
    }

    private ConnectionLeakTask(ConnectionLeakTask parent, PooledConnection connection) {
        this.origin = new Exception("Apparent connection leak detected");
        this.connectionInfo = connection.delegate.toString();
        this.scheduledFuture = parent.scheduler.schedule(this, parent.thresholdMs, TimeUnit.MILLISECONDS);
    }
}
