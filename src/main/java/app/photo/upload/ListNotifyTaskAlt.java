/*
 * Runnable that passes its stored list to the callback's updateItems when run, after casting the
 * callback to UploadProgressModel.ProgressCallback.
 */
package app.photo.upload;

import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.UploadProgressModel;

import java.util.List;

public final class ListNotifyTaskAlt implements Runnable {
    private final TagManager.Callback callback;
    private final List items;

    @Override
    public final void run() {
        ((UploadProgressModel.ProgressCallback) this.callback).updateItems(this.items);
    }

    /**
     * Callback and list are kept as given until run.
     */
    public ListNotifyTaskAlt(TagManager.Callback callback, List list) {
        this.callback = callback;
        this.items = list;
    }
}
