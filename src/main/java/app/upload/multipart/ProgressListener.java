/*
 * Receives the running count of bytes written so far for one request body.
 */
package app.upload.multipart;

/**
 * 进度监听
 */
public interface ProgressListener {
    void onBytesWritten(long byteCount);
}
