/*
 * Relays face-detection and play-state events from the sticker blend filter to the presenter's
 * view, and drops them while no view is bound. Gesture, sticker-state and distortion events are
 * ignored. View calls run directly on whatever thread invokes the listener.
 */
package app.recorder.ui.camera;

import com.dorviria.mcamera.mask.StickerBlendFilter;

public class StickerStateForwarder implements StickerBlendFilter.StickerStateChangeListener {
    public final VideoRecordPresenter presenter;

    public StickerStateForwarder(VideoRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void stickerGestureTypeChanged(String gesture, boolean isValid) {
    }

    @Override public void stickerStateChanged(int state, int soundType) {
    }

    @Override public void faceDetected(boolean found) {
        if (null != presenter.view) {
            presenter.view.faceDetected(found);
        }
    }

    @Override public void playStateChanged(int state, boolean isList) {
        if (null != presenter.view) {
            presenter.view.playStateChanged(state, isList);
        }
    }

    @Override
    public void distortionStateChanged(boolean open, float progress, float f, float f1, float smooth) {
    }
}
