package app.net.progress;

import android.os.Handler;

import com.talvetra.pott.http.progress.ProgressInfo;

import m.c0;
import m.k0;

import n.h_2;
import n.o_2;

/***
 * 带下载进度回调的ResponseBody封装
 */
public class ProgressResponseBody extends k0 {
    /**
     * Response body wrapper whose reads are counted by ProgressSource.
     */
    public final k0 delegate;

    public final ProgressListener listener;

    public Handler handler;
    public long minIntervalMs;

    public h_2 bufferedSource;

    public final ProgressInfo progressInfo;

    public ProgressResponseBody(Handler handler, k0 delegate,
             ProgressListener listener, long minIntervalMs) {
        this.delegate = delegate;
        this.listener = listener;
        this.handler = handler;
        this.minIntervalMs = minIntervalMs;

        // Shared with ProgressSource, which fills in its total and progress.
        this.progressInfo = new ProgressInfo();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public c0 contentType() {
        return delegate.contentType();
    }

    @Override
    public h_2 source() {
        // Built once and cached, so every caller reads through the same counting source.
        if (bufferedSource == null) {
            bufferedSource = o_2.a(new ProgressSource(this, delegate.source()));
        }
        return bufferedSource;
    }
}
