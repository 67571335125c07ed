/*
 * RecorderStateListener that only keeps a reference to its VideoRecordPresenter and adds no
 * handling of its own.
 */
package app.recorder.ui.camera;

import app.media.core.callback.RecorderStateListener;

public class RecordEventHandler implements RecorderStateListener {

    public final VideoRecordPresenter presenter;

    public RecordEventHandler(VideoRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
