package recorder.ui.util;

import com.mm.recorduisdk.recorder.model.Video;

import android.os.Handler;
import android.os.Looper;
import media.imagemovie.callback.ErrorCallback;

/**
 * Reports an exporter error to the listener as a failed compression, on the main thread.
 */
public class CompressErrorHandler implements ErrorCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final CompressEventListener listener;
    public final Video video;

    public CompressErrorHandler(CompressEventListener listener, Video video) {
        this.listener = listener;
        this.video = video;
    }

    @Override
    public void onError(int code, String message) {
        MAIN.post(() -> listener.onCompressFailed(video));
    }
}
