/*
 * Runs a background looper whose handler passes every message to dispatchMessage on each
 * registered BitmapLoader; messages that arrive before a listener list exists are dropped.
 */
package app.cache.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.CopyOnWriteArrayList;

public class LoaderThread extends HandlerThread {

    public Handler handler = null;
    /**
     * Copy-on-write, so release can remove a loader from another thread while handleMessage
     * iterates.
     */
    public volatile CopyOnWriteArrayList<BitmapLoader> listeners;

    /**
     * start() comes before getLooper(), which waits until the started thread has prepared its
     * looper, so the handler is bound to this thread.
     */
    public LoaderThread() {
        super("WorkHandler", Process.THREAD_PRIORITY_BACKGROUND);
        start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (null == listeners) return;
                for (BitmapLoader listener : listeners) {
                    listener.dispatchMessage(msg);
                }
            }
        };
    }

    public final void ensureListeners() {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    public interface LoaderListener {

    }


}
