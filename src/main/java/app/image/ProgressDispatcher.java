package app.image;

import com.talvetra.pott.http.progress.ProgressInfo;

import app.net.progress.ProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each registered listener must be a ProgressDispatcher, or the cast in onProgress fails.
 */
public class ProgressDispatcher implements ProgressListener {

    /**
     * 注册监听列表
     */
    public static final Map<Object, ProgressListener> listeners = new WeakHashMap<>();

    public void onProgress(ProgressInfo progressInfo) {
        if (listeners.size() > 0) {
            // Copies the values first, so registering or removing during dispatch does not break
            // the loop. Weak keys drop out once collected.
            List<ProgressListener> listenerList = new ArrayList<>(listeners.values());
            for (int i = 0, len = listenerList.size(); i < len; i++) {
                final ProgressListener listener = listenerList.get(i);
                ((ProgressDispatcher) listener).onProgress(progressInfo);
            }
        }
    }
}
