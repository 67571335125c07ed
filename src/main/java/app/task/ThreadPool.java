package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pools by kind: 1 for user-facing work, 2 for reports and other low-priority work.
 */
public class ThreadPool {
    private static final ExecutorService USER = Executors.newFixedThreadPool(2);
    private static final ExecutorService LOW = Executors.newSingleThreadExecutor();

    public static void execute(int type, Runnable task) {
        (type == 1 ? USER : LOW).execute(task);
    }
}
