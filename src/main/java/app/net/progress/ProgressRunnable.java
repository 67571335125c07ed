/*
 * Task posted to the handler that calls the owning ProgressSource's notifyProgress with the values
 * captured at read time. Values are handed on by position, in the order ProgressSource passes
 * them: read count, bytes since the last update, running total.
 */
package app.net.progress;

public final class ProgressRunnable implements Runnable {
    private final long bytesRead;
    private final long totalBytes;
    private final long bytesSinceLast;
    private final long elapsedMillis;
    private final ProgressSource owner;
    private final ProgressListener listener;

    public ProgressRunnable(ProgressSource owner, long bytesRead, long totalBytes, long bytesSinceLast,
                     long elapsedMillis, ProgressListener listener) {
        this.owner = owner;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
        this.bytesSinceLast = bytesSinceLast;
        this.elapsedMillis = elapsedMillis;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.owner.notifyProgress(bytesRead, totalBytes, bytesSinceLast, elapsedMillis, listener);
    }
}
