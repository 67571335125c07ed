package app.camera.facetip;

import app.media.core.FileDownloader;

/**
 * Hears the download of one face's resources: progress in percent, then the end once the file
 * is in place. The request tells whom to notify when the download fails.
 */
public abstract class FaceRequestCallback implements FileDownloader.DownloadCallback {
    public final FaceCheckRequest request;

    public FaceRequestCallback(FaceCheckRequest request) {
        this.request = request;
    }

    public FaceCheckRequest getRequest() {
        return request;
    }

    public abstract void onStep(int progress);

    public abstract void onDone();
}
