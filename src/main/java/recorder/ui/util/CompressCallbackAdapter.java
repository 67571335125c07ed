package recorder.ui.util;

import com.mm.recorduisdk.recorder.model.Video;

import android.os.Handler;
import android.os.Looper;
import media.imagemovie.callback.CompressCallback;

/**
 * Turns the exporter's progress into CompressEventListener calls on the main thread; when it ends
 * the video takes the output path.
 */
public class CompressCallbackAdapter implements CompressCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final CompressEventListener listener;
    public final Video video;
    public final String outputPath;

    public CompressCallbackAdapter(CompressEventListener listener, Video video, String outputPath) {
        this.listener = listener;
        this.video = video;
        this.outputPath = outputPath;
    }

    @Override
    public void onProgress(final float progress) {
        MAIN.post(() -> listener.onCompressProgress(progress));
    }

    @Override
    public void onFinish() {
        MAIN.post(() -> {
            video.path = outputPath;
            listener.onCompressFinished(video, false);
        });
    }
}
