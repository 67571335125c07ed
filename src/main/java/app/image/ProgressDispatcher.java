/*
 * Fans one progress stream out to every listener in the static weak map. Entries drop out once
 * their key object is garbage-collected.
 */
package app.image;

import com.talvetra.pott.http.progress.ProgressInfo;

import app.net.progress.ProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each registered listener receives every progress update; dispatchers in the map are skipped.
 */
public class ProgressDispatcher implements ProgressListener {

    /**
     * 注册监听列表
     */
    public static final Map<Object, ProgressListener> listeners = new WeakHashMap<>();

    public void onProgress(ProgressInfo progressInfo) {
        if (listeners.size() > 0) {
            // Iterating over a copy stops a listener that registers or unregisters during its
            // callback from breaking the loop.
            List<ProgressListener> listenerList = new ArrayList<>(listeners.values());
            for (int i = 0, len = listenerList.size(); i < len; i++) {
                final ProgressListener listener = listenerList.get(i);
                // Skipping dispatchers stops one from forwarding to itself, or to another
                // dispatcher, in an endless loop.
                if (!(listener instanceof ProgressDispatcher)) {
                    listener.onProgress(progressInfo);
                }
            }
        }
    }
}
