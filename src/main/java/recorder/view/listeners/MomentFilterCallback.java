package recorder.view.listeners;

import java.util.List;

import app.recorder.splice.CameraRecorder;

/**
 * The record screen as the recorder presenter reports to it.
 */
public interface MomentFilterCallback {
    /** The camera's supported sizes, once known (never empty). */
    void onCameraSizesLoaded(List cameraSizes);

    void onPreviewRefreshed();

    /** A photo was saved at path, or failed with error (path null). */
    void onPhotoTaken(String path, Exception error);

    /** false keeps the recording going (the screen vetoes finishing). */
    boolean canFinishRecording();

    /** The camera recorder's state (sizes, segments, recording). */
    void onCameraStateUpdate(CameraRecorder.DebugInfo info);

    void stopPreview();

    void releaseCamera();

    /** A face is (found) or is no longer in the preview. */
    void faceDetected(boolean found);

    /** The sticker's sound/animation state changed (isList: the list sticker). */
    void playStateChanged(int state, boolean isList);
}
