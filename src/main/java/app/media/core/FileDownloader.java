/*
 * Downloads a URL to a local file asynchronously with OkHttp and tracks the URLs in flight. The
 * set of URLs is guarded by lock, so isDownloading can be called from any thread. The body is
 * streamed into path plus "_tmp", with progress reported as a percentage, then renamed over the
 * destination. Progress, completion and failure all go through the callback cast to
 * FaceRequestCallback. A failure hands the request's face to that request's FaceCheckCallback.
 * Every outcome removes the URL from the pending set.
 */
package app.media.core;

import app.camera.facetip.FaceCheckCallback;
import app.camera.facetip.FaceCheckRequest;
import app.camera.facetip.FaceRequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class FileDownloader {

    public static FileDownloader instance;

    public Set<String> pendingUrls = new HashSet<String>();
    public final Object lock = new Object();
    public final OkHttpClient client = new OkHttpClient();

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(final String url, final String path,
                         final DownloadCallback callback) {

        synchronized (lock) {
            // The URL is added before the request is queued, so isDownloading reports true at
            // once.
            pendingUrls.add(url);
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        final Request request = builder.build();
        final Call call = client.newCall(request);
        Callback callback1 = new Callback() {
            public void onFailure(Call call, IOException e) {

                // The callback passed to download must be a FaceRequestCallback, or this cast
                // throws; the local callback below hides the outer parameter.
                FaceCheckRequest request = ((FaceRequestCallback) callback).getRequest();
                FaceCheckCallback callback = request.callback;
                if (callback != null) {
                    callback.onFaceLoaded(request.face);
                }
                synchronized (lock) {
                    pendingUrls.remove(url);
                }
            }

            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                byte[] bytes = new byte[2048];
                int len = 0;
                File tmp = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // A response without success status is closed and turned into an IOException,
                    // which the catch block reports like a network failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    inputStream = response.body().byteStream();
                    final long total = response.body().contentLength();
                    long sum = 0;
                    // write into a temporary file first, then move it into place
                    tmp = new File(path + "_tmp");
                    fileOutputStream = new FileOutputStream(tmp);
                    while ((len = inputStream.read(bytes)) != -1) {

                        fileOutputStream.write(bytes, 0, len);

                        sum += len;

                        // Example: 1024 bytes read of 4096 total gives 0.25 × 100, so the
                        // percentage is 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        ((FaceRequestCallback) callback).onStep(progress);
                    }

                    fileOutputStream.flush();

                    File dst = new File(path);
                    // Any old file at the destination is deleted first, so the rename can put the
                    // finished download in its place.
                    if (dst.exists()) {
                        dst.delete();
                    }
                    tmp.renameTo(dst);
                    ((FaceRequestCallback) callback).onDone();
                } catch (Exception e) {

                    // Any exception while streaming or renaming ends in the same face-loaded
                    // report as onFailure.
                    FaceCheckRequest request = ((FaceRequestCallback) callback).getRequest();
                    FaceCheckCallback callback = request.callback;
                    if (callback != null) {
                        callback.onFaceLoaded(request.face);
                    }

                } finally {
                    // Runs on success and on failure alike, so the URL never stays marked as
                    // pending.
                    synchronized (lock) {
                        pendingUrls.remove(url);
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        };

        // The request runs on OkHttp's dispatcher, so the callbacks above run off the caller's
        // thread.
        call.enqueue(callback1);
    }

    public boolean isDownloading(String url) {
        synchronized (lock) {
            return pendingUrls.contains(url);
        }
    }

    /**
     * Declares no methods; download only uses it through a cast to FaceRequestCallback.
     */
    public interface DownloadCallback {
    }
}
