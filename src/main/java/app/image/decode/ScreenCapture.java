/*
 * Reads a region of the current GL framebuffer into a Bitmap and delivers it either to a
 * FrameCallback or to a background save that reports through an OperationCallback. captureAndSave
 * acts only while busy is true and clears busy when done. It holds the object's monitor, which
 * saveBitmap and the setters share.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.core.glcore.util.BitmapPrivateProtocolUtil;

import app.core.image.FrameSink.Renderer;
import app.core.image.callback.FrameCallback;
import app.media.core.callback.OperationCallback;
import app.task.TaskExecutor;

import java.nio.IntBuffer;

public class ScreenCapture {

    public OperationCallback listener;
    public FrameCallback callback;

    public boolean busy = false;
    public volatile boolean capturing = false;

    public volatile boolean cancelled = false;

    /**
     * Must run on a thread with a current GL context; a non-positive width or height returns null.
     */
    public final Bitmap captureFrame(int x, int y, int width, int height, int orientation) {
        if (height <= 0 || width <= 0)
            return null;
        // One int per RGBA pixel, so a 100x50 region needs 5000 ints.
        IntBuffer pixelBuf = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuf);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(pixelBuf);
        Matrix mtx = new Matrix();
        // glReadPixels returns rows starting from the bottom, so the image is flipped vertically
        // before the orientation rotation is applied.
        mtx.postScale(1, -1);
        mtx.postRotate(orientation);
        return Bitmap.createBitmap(bmp, 0, 0, width, height, mtx, true);
    }

    public final synchronized void saveBitmap(Bitmap bmp, String path) {
        try {
            BitmapPrivateProtocolUtil.saveBitmap(path, bmp);
            // Result code 0 signals success, and -1 signals failure with the exception passed
            // along.
            if (listener != null) {
                listener.onComplete(0, null);
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onComplete(-1, ex);
            }
        }
    }

    public void captureAndSave(final String path, final int orientation, final int x, int y, final int width, final int height) {
        synchronized (this) {
            // a capture runs only while one is pending
            if (!busy)
                return;

            try {
                capturing = true;
                final Bitmap bmp = captureFrame(x, y, width, height, orientation);
                // A cancel raised during the read discards the bitmap and ends this capture.
                if (cancelled) {
                    capturing = false;
                    busy = false;
                    return;
                }
                // Without a frame callback the file write runs on TaskExecutor; saveBitmap needs
                // this monitor, so it starts only after captureAndSave returns.
                if (callback == null) {
                    TaskExecutor.execute(2, new Runnable() {
                        public void run() {
                            ScreenCapture.this.saveBitmap(bmp, path);
                        }
                    });
                } else {
                    ((Renderer) callback).onFrameCaptured(bmp, null);
                }
            } catch (Exception ex) {
                capturing = false;
                if (listener != null) {
                    listener.onComplete(-1, ex);
                }
            }
            busy = false;
        }
    }

    public synchronized void setListener(OperationCallback listener) {
        this.listener = listener;
    }

    public synchronized void setCallback(FrameCallback callback) {
        this.callback = callback;
    }
}
