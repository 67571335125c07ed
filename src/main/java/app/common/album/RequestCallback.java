/*
 * Adapts a download listener to a single string callback. Completion passes the downloaded file's
 * path and an error passes an empty string. Both paths then cancel finishListener. callback may be
 * null, but finishListener may not.
 */
package app.common.album;

import com.pelrotia.pott.framework.Utils;

import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.download.DownloadCompleteEvent;
import app.download.DownloadEvent;

public final class RequestCallback extends DownloadListener {

    public final Utils.Callback callback;
    public final Downloader finishListener;

    public RequestCallback(Utils.Callback callback, Downloader finishListener) {
        this.callback = callback;
        this.finishListener = finishListener;
    }

    @Override
    public void onComplete(DownloadEvent event) {
        if (callback != null) {
            // The event is cast to DownloadCompleteEvent, so onComplete must only receive that
            // subtype.
            callback.onResult(((DownloadCompleteEvent) event).path);
        }
        finishListener.cancel();
    }

    @Override
    public void onError(DownloadEvent result, Throwable throwable) {
        if (callback != null) {
            callback.onResult("");
        }
        finishListener.cancel();
    }
}
