/*
 * Forwarding source that counts the bytes read from a response stream. It posts a ProgressRunnable
 * to the owning ProgressResponseBody's handler when that body's interval has passed, the stream
 * ends or the known length is reached. The runnable calls notifyProgress back on the handler's
 * thread, which fills the owner's shared ProgressInfo and calls the listener. The counters live in
 * this source, so one source covers one stream.
 */
package app.net.progress;

import android.os.SystemClock;

import com.talvetra.pott.http.progress.ProgressInfo;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

/**
 * 客户端从服务器下载流的封装
 * ForwardingSource 就是自己定义下载过程要调用的方法
 */
public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody owner;
    public long totalRead = 0;
    public long lastUpdateTime = 0;
    public long bytesSinceUpdate = 0;

    public ProgressSource(ProgressResponseBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public long read(okio.Buffer sink, long byteCount)
            throws IOException {
        long read = super.read(sink, byteCount);
        if (owner.progressInfo.getContentLength() == 0) {
            owner.progressInfo.setContentLength(owner.contentLength());
        }
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalRead += read != -1 ? read : 0;
        bytesSinceUpdate += read != -1 ? read : 0;
        if (owner.listener != null) {
            long now = SystemClock.elapsedRealtime();
            long sinceLastUpdate = now - lastUpdateTime;
            // End of stream (-1) always reports, so the listener sees the finish even when the
            // last chunk falls inside the interval.
            if (sinceLastUpdate >= owner.minIntervalMs || read == -1 || totalRead == owner.progressInfo.getContentLength()) {
                final long bytes = bytesSinceUpdate;
                final long total = totalRead;
                final long elapsedMillis = now - lastUpdateTime;
                final ProgressListener listener = owner.listener;
                if (listener != null) {
                    owner.handler.post(new ProgressRunnable(this, read, bytes,
                            total, elapsedMillis, listener));
                }
                lastUpdateTime = now;
                bytesSinceUpdate = 0;
            }
        }
        return read;
    }

    /**
     * 更新进度信息并通知监听器
     */
    public void notifyProgress(long read, long bytes, long total, long elapsedMillis, ProgressListener listener) {
        // At end of stream eachBytes is -1. finish needs both end of stream and a total equal to
        // the known length, so with an unknown length of -1 finish stays false.
        owner.progressInfo.setEachBytes(read == -1 ? -1 : bytes);
        owner.progressInfo.setCurrentBytes(total);
        owner.progressInfo.setIntervalTime(elapsedMillis);

        owner.progressInfo.setFinish(read == -1 && total == owner.progressInfo.getContentLength());
        listener.onProgress(owner.progressInfo);
    }
}
