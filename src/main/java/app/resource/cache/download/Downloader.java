package app.resource.cache.download;

import app.resource.cache.DownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * One file download from a URL to a local path, run by FileDownloader.
 */
public class Downloader {
    public final BaseDownloadTask task;

    public Downloader(String url, String path) {
        this.task = FileDownloader.getImpl().create(url).setPath(path);
    }

    public void setCallback(DownloadListener listener) {
        task.setListener(listener);
    }

    public void start() {
        task.start();
    }

    public void cancel() {
        task.pause();
    }
}
