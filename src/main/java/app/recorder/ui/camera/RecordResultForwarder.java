/*
 * Passes CameraRecorder debug results to the presenter's view, posting the update through
 * AsyncExecutor rather than calling the view directly. The presenter field has no constructor and
 * must be assigned before a result arrives.
 */
package app.recorder.ui.camera;

import app.recorder.splice.CameraRecorder;
import app.common.thread.AsyncExecutor;

public class RecordResultForwarder implements CameraRecorder.ProgressListener {

    public VideoRecordPresenter presenter;

    @Override
    public void onResult(final CameraRecorder.DebugInfo debugInfo) {
        AsyncExecutor.post(new Runnable() {
            @Override public void run() {
                if (null != presenter.view) {
                    presenter.view.onCameraStateUpdate(debugInfo);
                }
            }
        });

    }
}
