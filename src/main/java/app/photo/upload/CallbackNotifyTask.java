/*
 * Runnable that, when run, casts its stored callback to UploadProgressModel.ProgressCallback and
 * calls refresh; the callback must implement that type.
 */
package app.photo.upload;

import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.UploadProgressModel;

public final class CallbackNotifyTask implements Runnable {
    private final TagManager.Callback callback;

    /**
     * The callback is stored as given and only used when run executes.
     */
    public CallbackNotifyTask(TagManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((UploadProgressModel.ProgressCallback) this.callback).refresh();
    }
}
