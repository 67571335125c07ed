package app.recorder.editor.video;

import com.mm.recorduisdk.recorder.view.VideoEditFragment.EditListener;

import app.common.thread.AsyncExecutor;
import media.imagemovie.listener.CompressCallback;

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
        // The listener is checked when progress is posted, not when the task runs.
        if (controller.listener != null) {
            AsyncExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ((EditListener) controller.listener).onExportProgress(progress);
                }
            });
        }
    }

    @Override
    public void onComplete() {
        // The listener is read when the task runs. Completion counts as success only if outputFile
        // exists at that moment. Otherwise onExportFailed receives a failure message.
        AsyncExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (controller.listener != null) {
                    if (outputFile.exists()) {
                        ((EditListener) controller.listener).onExportSuccess(outputFile.getAbsolutePath());
                    } else {
                        ((EditListener) controller.listener).onExportFailed("合成失败");
                    }
                }
            }
        });
    }
}
