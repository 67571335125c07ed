package app.common.album;

import com.pelrotia.pott.framework.Utils;

import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.download.DownloadEvent;

/**
 * Hands the target path of a finished download to the callback. A failed download hands on
 * the same path too (the file is then missing), so a chain of downloads goes on to the next.
 */
public class PathResultCallback extends DownloadListener {
    public final Downloader downloader;
    public final Utils.Callback<String> callback;
    public final String path;

    public PathResultCallback(Downloader downloader, Utils.Callback<String> callback, String path) {
        this.downloader = downloader;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onComplete(DownloadEvent event) {
        if (callback != null) {
            callback.onResult(path);
        }
    }

    @Override
    public void onError(DownloadEvent event, Throwable error) {
        if (callback != null) {
            callback.onResult(path);
        }
    }
}
