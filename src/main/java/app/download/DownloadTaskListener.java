/*
 * Turns each per-task event from the download queue into a progress step on the DownloadManager.
 * Completion and error both advance the count, so a run can reach its total even when some files
 * fail. A completed file is also passed to ImageLoader.scanFile on a background task.
 */
package app.download;

import app.task.TaskExecutor;
import com.pelrotia.pott.core.downloadPics.entity.DownloadResult;

import app.util.CommonUtils;
import app.filter.ui.ImageLoader;
import app.resource.cache.DownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;

import java.io.File;

public class DownloadTaskListener extends DownloadListener {
    public final DownloadManager manager;
    public final DownloadResult result;
    /**
     * Total number of media names in the run, used as the progress denominator rather than as a
     * position.
     */
    public final int index;

    public DownloadTaskListener(DownloadManager manager, DownloadResult result, int index) {
        this.manager = manager;
        this.result = result;
        this.index = index;
    }

    @Override
    public void completed(BaseDownloadTask task) {
        DownloadManager.updateProgress(manager, result, index);
        TaskExecutor.runAsync(() -> {
            // The path is rebuilt from the URL the same way startDownload set it, so it names the
            // downloaded file.
            String file = CommonUtils.getCameraFilePath(((DownloadTask) task).getUrl());
            ImageLoader.scanFile(new File(file));
        });
    }

    @Override
    public void error(BaseDownloadTask task, Throwable error) {
        // Failures advance the count too; otherwise the index would never reach the total and
        // downloading would stay true.
        DownloadManager.updateProgress(manager, result, index);
    }
}
