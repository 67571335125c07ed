/*
 * OkHttp request body that writes an in-memory byte array to the sink in 8192-byte chunks and
 * reports the running total to its listener after each chunk; uploadOnePiece sends each file piece
 * with it.
 */
package app.upload.multipart;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public MediaType mediaType;

    public final ProgressListener listener;

    public final byte[] content;

    public ProgressRequestBody(MediaType mediaType, byte[] content, ProgressListener listener) {
        this.content = content;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return content.length;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //设置发送字节的缓冲字节大小 8 * 1024
        byte[] bytes = content;
        // The chunk count is the length rounded up to 8192, e.g. 102400 bytes gives 12 full chunks
        // and a last one of 4096.
        int count = bytes.length / 8192;
        if (bytes.length % 8192 != 0)
            count += 1;
        int byteCount = 0;
        for (int i = 0; i < count; i++) {
            int byteNum = i == count - 1 ? content.length - byteCount : 8192;
            sink.buffer().write(content, byteCount, byteNum);
            sink.buffer().flush();
            byteCount += byteNum;
            // The listener gets the cumulative count and is called with no null check, so it must
            // be non-null.
            listener.onBytesWritten(byteCount);
        }
    }
}
