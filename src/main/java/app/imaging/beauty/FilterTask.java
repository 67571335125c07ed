package app.imaging.beauty;

import java.util.List;

import app.media.core.callback.FinishRecordCallback;
import app.recorder.splice.CameraRecorder;

/**
 * Finishes a recording off the UI thread: the camera recorder's last recorded segment is the
 * video handed to the callback.
 */
public class FilterTask implements Runnable {
    public final VideoRecorder recorder;
    public final FinishRecordCallback callback;

    public FilterTask(VideoRecorder recorder, FinishRecordCallback callback) {
        this.recorder = recorder;
        this.callback = callback;
    }

    @Override
    public void run() {
        CameraRecorder cameraRecorder = recorder.cameraRecorder;
        List<String> segments = cameraRecorder == null ? null : cameraRecorder.segments;
        if (callback == null) {
            return;
        }
        if (segments == null || segments.isEmpty()) {
            callback.onFailed("no recorded segment");
        } else {
            callback.onFinish(segments.get(segments.size() - 1));
        }
    }
}
