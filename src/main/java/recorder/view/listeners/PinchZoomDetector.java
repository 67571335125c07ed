package recorder.view.listeners;

import app.recorder.ui.camera.VideoRecordPresenter;

/**
 * The pinch gesture on the record screen's preview, made for the presenter whose camera it works on.
 */
public class PinchZoomDetector {
    public final VideoRecordPresenter presenter;

    public PinchZoomDetector(VideoRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
