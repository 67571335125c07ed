// Stand-in for the GL core's frame sink: the renderer type that takes captured frames.
package app.core.image;

import android.graphics.Bitmap;

import app.core.image.callback.FrameCallback;

public class FrameSink {
    /** Takes a captured frame, or the error that stopped the capture. */
    public interface Renderer extends FrameCallback {
        void onFrameCaptured(Bitmap bitmap, Exception error);
    }
}
