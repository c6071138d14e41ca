// Stand-in for the Bukkit scheduler (no registry serves a server): one main thread, a pool for
// async tasks; delays and periods in ticks of 50 ms.
package stubs.server;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class StandInScheduler implements BukkitScheduler {
    private static final long TICK_MILLIS = 50L;

    private volatile Thread mainThread;
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Server thread");
        mainThread = thread;
        return thread;
    });
    private final ScheduledExecutorService async = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "Scheduler async");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    private final class Task implements BukkitTask {
        private final int id = ids.incrementAndGet();
        private final Plugin plugin;
        private Future<?> future;

        Task(Plugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public void cancel() {
            future.cancel(false);
            tasks.remove(id);
        }
    }

    boolean isMainThread() {
        return Thread.currentThread() == mainThread;
    }

    /** Runs the call on the main thread and waits for it (or runs it here when this is the main thread). */
    <T> T onMain(Callable<T> call) throws Exception {
        if (isMainThread()) {
            return call.call();
        }
        try {
            return main.submit(call).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ex ? ex : new RuntimeException(e.getCause());
        }
    }

    private BukkitTask track(Plugin plugin, Runnable runnable, ScheduledExecutorService on, long delay, long period) {
        Task task = new Task(plugin);
        Runnable body = () -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                System.err.println("Task #" + task.id + " of " + plugin.getName() + " failed");
                t.printStackTrace();
            } finally {
                if (period <= 0) {
                    tasks.remove(task.id);
                }
            }
        };
        tasks.put(task.id, task);
        task.future = period > 0
                ? on.scheduleAtFixedRate(body, delay * TICK_MILLIS, period * TICK_MILLIS, TimeUnit.MILLISECONDS)
                : on.schedule(body, delay * TICK_MILLIS, TimeUnit.MILLISECONDS);
        return task;
    }

    @Override
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        return main.submit(task);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return track(plugin, task, main, 0, 0);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return track(plugin, task, async, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return track(plugin, task, async, delay, Math.max(1, period));
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task task : tasks.values()) {
            if (task.plugin == plugin) {
                task.cancel();
            }
        }
    }

    /** Lets queued main-thread tasks finish, then stops both threads. */
    void shutdown() throws InterruptedException {
        main.shutdown();
        main.awaitTermination(5, TimeUnit.SECONDS);
        async.shutdownNow();
    }
}
