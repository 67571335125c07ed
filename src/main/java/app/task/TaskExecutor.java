package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work on one pool per priority level (1 urgent, 2 normal, 3 low). Work handed in with a
 * tag can be cancelled together with cancelAllTasksByTag.
 */
public class TaskExecutor {

    public static final int DEFAULT_PRIORITY = 2;

    private static final Map<Integer, ExecutorService> pools = new HashMap<>();
    private static final Map<Object, List<Future<?>>> tagged = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static synchronized ExecutorService pool(int priority) {
        ExecutorService pool = pools.get(priority);
        if (pool == null) {
            pool = priority <= 1 ? Executors.newCachedThreadPool() : Executors.newFixedThreadPool(priority == 2 ? 4 : 1);
            pools.put(priority, pool);
        }
        return pool;
    }

    public static void execute(int priority, Runnable runnable) {
        execute(priority, null, runnable);
    }

    public static void execute(int priority, Object tag, Runnable runnable) {
        Future<?> future = pool(priority).submit(runnable);
        if (tag != null) {
            synchronized (tagged) {
                List<Future<?>> futures = tagged.get(tag);
                if (futures == null) {
                    futures = new ArrayList<>();
                    tagged.put(tag, futures);
                }
                futures.add(future);
            }
        }
    }

    public static void execute(Object tag, Task task) {
        execute(DEFAULT_PRIORITY, tag, task);
    }

    public static void execute(int priority, Object tag, Task task) {
        execute(priority, tag, (Runnable) task);
    }

    /**
     * Runs the work on the pool of the priority, after the current main-thread message.
     */
    public static void post(int priority, Runnable runnable) {
        mainHandler.post(() -> execute(priority, runnable));
    }

    /** Runs the work on the normal pool. */
    public static void runAsync(Runnable work) {
        execute(DEFAULT_PRIORITY, work);
    }

    /**
     * Runs the work on the normal pool and hands its result (null included) to onResult on the main
     * thread; a failing work or result step is printed and goes no further.
     */
    public static <T> void runAsync(java.util.concurrent.Callable<T> work, io.reactivex.functions.Consumer<T> onResult) {
        execute(DEFAULT_PRIORITY, () -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mainHandler.post(() -> {
                try {
                    onResult.accept(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /** Runs on the main thread: at once when called there, else after the current main-thread message. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void cancelAllTasksByTag(Object tag) {
        List<Future<?>> futures;
        synchronized (tagged) {
            futures = tagged.remove(tag);
        }
        if (futures != null) {
            for (Future<?> future : futures) {
                future.cancel(true);
            }
        }
    }

    /**
     * Work done in executeTask on a pool thread; onTaskSuccess or onTaskError then run on the main
     * thread.
     */
    public abstract static class Task<Params, Progress, Result> implements Runnable {
        public final Params[] params;

        @SafeVarargs
        public Task(Params... params) {
            this.params = params;
        }

        public abstract Result executeTask(Params... params) throws Exception;

        public void onTaskSuccess(Result result) {
        }

        public void onTaskError(Exception e) {
        }

        @Override
        public void run() {
            try {
                Result result = executeTask(params);
                mainHandler.post(() -> onTaskSuccess(result));
            } catch (Exception e) {
                mainHandler.post(() -> onTaskError(e));
            }
        }
    }
}
