package recorder.view.listeners;

import android.view.SurfaceHolder;

/**
 * The view the camera preview is drawn in (the record screen's surface).
 */
public interface CameraPreviewView {
    SurfaceHolder getHolder();
}
