/*
 * RecordCallback that ignores completion results and does not keep the presenter passed to it.
 */
package app.recorder.ui.camera;

import app.media.core.callback.RecordCallback;

public class EmptyToggleListener implements RecordCallback {
    public EmptyToggleListener(VideoRecordPresenter viewWrapper){}
    @Override
    public void onComplete(boolean isRecording) {

    }
}
