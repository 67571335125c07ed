package app.camera.device;

import android.hardware.Camera;

/**
 * The recorder's camera access.
 */
public final class CameraManager {
    private CameraManager() {
    }

    /** Told the opened camera, or null when it could not be opened. */
    public interface OpenCallback {
        void onCameraOpened(Camera camera);
    }
}
