// Stand-in for the BungeeCord scheduler: runs plugin tasks on a shared pool and keeps them by id.
package stubs.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInScheduler implements TaskScheduler {
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "stand-in proxy scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    private class Task implements ScheduledTask {
        private final int id = ids.incrementAndGet();
        private final Plugin owner;
        private final Runnable task;
        private volatile ScheduledFuture<?> future;

        Task(Plugin owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        @Override public int getId() { return id; }
        @Override public Plugin getOwner() { return owner; }
        @Override public Runnable getTask() { return task; }

        @Override
        public void cancel() {
            tasks.remove(id);
            if (future != null) {
                future.cancel(false);
            }
        }

        void run(boolean once) {
            try {
                task.run();
            } catch (Throwable e) {
                owner.getLogger().log(java.util.logging.Level.WARNING, "Task " + id + " threw", e);
            }
            if (once) {
                tasks.remove(id);
            }
        }
    }

    @Override
    public void cancel(int id) {
        Task task = tasks.get(id);
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void cancel(ScheduledTask task) {
        task.cancel();
    }

    @Override
    public int cancel(Plugin plugin) {
        int count = 0;
        for (Task task : tasks.values()) {
            if (task.owner == plugin) {
                task.cancel();
                count++;
            }
        }
        return count;
    }

    @Override
    public ScheduledTask runAsync(Plugin owner, Runnable runnable) {
        return schedule(owner, runnable, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable runnable, long delay, TimeUnit unit) {
        Task task = new Task(owner, runnable);
        tasks.put(task.id, task);
        task.future = pool.schedule(() -> task.run(true), delay, unit);
        return task;
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable runnable, long delay, long period, TimeUnit unit) {
        Task task = new Task(owner, runnable);
        tasks.put(task.id, task);
        // as on the proxy, a period of 0 or less runs the task once
        task.future = period > 0
                ? pool.scheduleAtFixedRate(() -> task.run(false), delay, period, unit)
                : pool.schedule(() -> task.run(true), delay, unit);
        return task;
    }

    @Override
    public Unsafe unsafe() {
        return new Unsafe() {
            @Override
            public ExecutorService getExecutorService(Plugin plugin) {
                return plugin.getExecutorService();
            }
        };
    }

    void shutdown() {
        pool.shutdownNow();
    }
}
