/*
 * Turns FileDownloader task callbacks into DownloadEvent calls for subclasses. Progress and error
 * events carry only the task's URL. Completion first passes the raw task to onDownload, then a
 * DownloadCompleteEvent to onComplete. Subclasses override only the empty hooks they need;
 * pending, paused and warn do nothing.
 */
package app.resource.cache;

import app.download.DownloadCompleteEvent;
import app.download.DownloadEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A FileDownloader listener that hands each task's outcome on as a DownloadEvent:
 * a DownloadCompleteEvent (with the saved path) on completion, a DownloadEvent on error.
 */
public class DownloadListener extends FileDownloadListener {

    public void onDownload(BaseDownloadTask task) {
    }

    public void onComplete(DownloadEvent event) {
    }

    public void onError(DownloadEvent event, Throwable error) {
    }

    public void onProgress(DownloadEvent event, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // A new event object is built for every progress callback.
        onProgress(new DownloadEvent(task.getUrl()), soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // onDownload runs before onComplete, so a subclass sees the task before the event.
        onDownload(task);
        onComplete(new DownloadCompleteEvent(task.getUrl(), task.getTargetFilePath()));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The error event carries only the URL; the cause goes along separately.
        onError(new DownloadEvent(task.getUrl()), e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
