package app.resource.cache;

import android.content.Context;

import app.resource.cache.download.Downloader;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app-wide download manager; downloads are written under this context's files.
 */
public class RequestCache {
    public final Context context;

    public RequestCache(Context context) {
        this.context = context.getApplicationContext();
        FileDownloader.setup(this.context);
    }

    public Downloader createDownloader(String url, String path) {
        return new Downloader(url, path);
    }
}
