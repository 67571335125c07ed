package app.common.timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A repeating task on a shared background thread. The owner cancels it through future and marks
 * the timer cancelled; a cancelled timer runs its task no more.
 */
public class ScheduledTimer {

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ScheduledTimer");
        thread.setDaemon(true);
        return thread;
    });

    public volatile ScheduledFuture<?> future;
    public volatile boolean cancelled;

    public void schedule(Runnable task, long initialDelay, long period, TimeUnit unit) {
        if (future != null) {
            future.cancel(false);
        }
        future = EXECUTOR.scheduleAtFixedRate(() -> {
            if (!cancelled) {
                task.run();
            }
        }, initialDelay, period, unit);
    }
}
