package recorder.ui.util;

import app.face.util.RecorderUtils;
import app.imaging.beauty.CompressSession;

/**
 * Cancels the running video export, if any.
 */
public class CompressStopTask implements Runnable {
    @Override
    public void run() {
        // Only a CompressSession exporter is cancelled; a null or other exporter makes run do
        // nothing.
        if (RecorderUtils.videoExporter instanceof CompressSession) {
            ((CompressSession) RecorderUtils.videoExporter).cancel();
        }
    }
}
