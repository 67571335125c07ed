package app.common.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Posts work to the main thread; work posted under a tag can be cancelled with cancel(tag).
 */
public class AsyncExecutor {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void post(Object tag, Runnable runnable) {
        postDelayed(tag, runnable, 0);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        mainHandler.postAtTime(runnable, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * Drops every runnable posted under the tag that has not run yet.
     */
    public static void cancel(Object tag) {
        if (tag != null) {
            mainHandler.removeCallbacksAndMessages(tag);
        }
    }
}
