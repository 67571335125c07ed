/*
 * Posts Runnables to the main thread's Handler and removes them from it.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

public class UiThreadPoster {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Runnable pendingTask;

    public static void post(Runnable task) {
        // Always waits a fixed 1000 ms before running the task.
        mainHandler.postDelayed(task, 1000);
    }

    public static void cancel(Runnable task) {
        // A null task is ignored.
        if (task == null) {
            return;
        }
        mainHandler.removeCallbacks(task);
    }

    public static void postDelayed(Runnable task, long delay) {
        Runnable pending = pendingTask;
        mainHandler.postDelayed(task, delay);

    }
}
