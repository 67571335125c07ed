/*
 * Relays an export's progress and its end to the controller's EditStateListener through
 * AsyncExecutor.post, reading the listener field again inside each posted task.
 */
package app.recorder.editor.video;


import app.common.thread.AsyncExecutor;
import media.imagemovie.callback.CompressCallback;

import java.io.File;

public class ExportProgressListener implements CompressCallback {
    public final VideoEditController controller;
    public final File outputFile;
    public ExportProgressListener(VideoEditController controller, File outputFile) {
        this.controller = controller;
        this.outputFile = outputFile;
    }

    @Override
    public void onProgress(final float progress) {
        // No task is posted while the listener is null.
        if (controller.listener != null) {
            AsyncExecutor.post(new Runnable() {
                @Override
                public void run() {
                    controller.listener.onProgress(progress);
                }
            });
        }
    }

    /**
     * Success is judged only by whether outputFile exists when the task runs; if it does not, the
     * listener gets a failure message instead of a path.
     */
    @Override
    public void onFinish() {
        AsyncExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (controller.listener != null) {
                    if (outputFile.exists()) {
                        controller.listener.onFinish(outputFile.getAbsolutePath());
                    } else {
                        controller.listener.onFailed("合成失败");
                    }
                }
            }
        });
    }
}
