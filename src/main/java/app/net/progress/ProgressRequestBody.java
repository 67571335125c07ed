/*
 * Request body that forwards everything to a delegate while counting the bytes written and posting
 * throttled progress to a listener through a Handler. writeTo wraps the destination sink in a
 * CountingSink, an inner class that shares this body's listener, handler, interval and single
 * ProgressInfo. Each chunk updates the counts. When enough time has passed or the known length is
 * reached, a snapshot of the counts is posted, and the ProgressInfo is filled on the handler's
 * thread just before the listener runs.
 */
package app.net.progress;

import android.os.Handler;
import android.os.SystemClock;

import com.talvetra.pott.http.progress.ProgressInfo;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;
    public long minIntervalMs;

    public final ProgressListener listener;
    public Handler handler;

    public final ProgressInfo progressInfo;
    public okio.BufferedSink sink;

    public ProgressRequestBody(Handler handler, RequestBody delegate,
                               ProgressListener listener, long minIntervalMs) {
        this.delegate = delegate;
        this.listener = listener;
        this.handler = handler;
        this.minIntervalMs = minIntervalMs;

        this.progressInfo = new ProgressInfo();
    }

    /**
     * The length comes from the delegate. An IOException is printed and reported as -1, which
     * OkHttp treats as unknown length.
     */
    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // The counting wrapper is built on each call around the sink given, so a second write (a retry
        // or redirect) goes to the new sink.
        this.sink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(this.sink);
        this.sink.flush();
    }

    /**
     * Counters live as long as one write: each write gets a new counting sink.
     */
    public final class CountingSink extends ForwardingSink {

        public long totalWritten = 0;
        public long lastUpdateTime = 0;
        public long bytesSinceUpdate = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(okio.Buffer source, long byteCount)
                throws IOException {
            delegate().write(source, byteCount);
            // The length is looked up on the first chunk, and again on each later chunk while
            // ProgressInfo still holds 0.
            if (progressInfo.getContentLength() == 0) {
                progressInfo.setContentLength(contentLength());
            }

            totalWritten += byteCount;
            bytesSinceUpdate += byteCount;

            if (listener != null) {
                long now = SystemClock.elapsedRealtime();
                long sinceLastUpdate = now - lastUpdateTime;
                // lastUpdateTime starts at 0, so the first chunk reports at once. Example with a
                // 16 ms interval and chunks at 1000, 1005 and 1020 ms: the first reports, the
                // second only adds to bytesSinceUpdate, and the third reports the second and third
                // chunks together with an interval of 20 ms. Reaching the known length reports
                // even inside the interval.
                if (sinceLastUpdate >= minIntervalMs || totalWritten == progressInfo.getContentLength()) {
                    // These finals snapshot the counts now, because the posted task runs later
                    // while writing goes on.
                    final long bytes = bytesSinceUpdate;
                    final long total = totalWritten;
                    final long elapsedMillis = now - lastUpdateTime;
                    final ProgressListener currentListener = listener;
                    if (currentListener != null) {
                        handler.post(() -> {
                            {
                                progressInfo.setEachBytes(bytes);
                                progressInfo.setCurrentBytes(total);
                                progressInfo.setIntervalTime(elapsedMillis);
                                progressInfo.setFinish(total == progressInfo.getContentLength());

                                currentListener.onProgress(progressInfo);
                            }
                        });
                    }

                    lastUpdateTime = now;
                    bytesSinceUpdate = 0;
                }
            }
        }
    }
}
