package recorder.ui.util;

import com.mm.recorduisdk.recorder.model.Video;

/**
 * Hears a video compression: its start, progress (0 to 1), end and failure.
 */
public interface CompressEventListener {
    void onCompressStart();

    void onCompressProgress(float progress);

    void onCompressFinished(Video video, boolean noChange);

    void onCompressFailed(Video video);
}
