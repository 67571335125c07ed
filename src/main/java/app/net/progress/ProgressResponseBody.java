/*
 * Response body that delegates length and type and exposes the delegate's stream through a
 * ProgressSource. The ProgressSource reads the listener, handler, interval and shared ProgressInfo
 * from this object to report download progress.
 */
package app.net.progress;

import android.os.Handler;

import com.talvetra.pott.http.progress.ProgressInfo;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/***
 * 带下载进度回调的ResponseBody封装
 */
public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody delegate;

    public final ProgressListener listener;

    public Handler handler;
    public long minIntervalMs;

    public BufferedSource bufferedSource;

    public final ProgressInfo progressInfo;

    public ProgressResponseBody(Handler handler, ResponseBody delegate,
             ProgressListener listener, long minIntervalMs) {
        this.delegate = delegate;
        this.listener = listener;
        this.handler = handler;
        this.minIntervalMs = minIntervalMs;

        this.progressInfo = new ProgressInfo();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and reused, so repeated source() calls share one stream
        // and one set of counters; building a new one would restart the counts.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, delegate.source()));
        }
        return bufferedSource;
    }
}
