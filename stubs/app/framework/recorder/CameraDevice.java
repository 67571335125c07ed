// Stand-in for the vendor camera SDK's camera device (no camera here): keeps facing, preview size, flash, focus and crop offset; a capture is a blank frame of the preview size.
package app.framework.recorder;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CameraDevice {
    public int facing;
    public int width;
    public int height;
    public int offsetY;
    public int flashMode;
    public float focusX = 0.5f;
    public float focusY = 0.5f;
    public boolean opened;
    public boolean previewing;

    public void open(int facing, int width, int height) {
        this.facing = facing;
        this.width = width;
        this.height = height;
        opened = true;
    }

    public boolean isReady() {
        return opened && width > 0 && height > 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Only the back camera (facing 0) has a flash. */
    public boolean isFlashSupported() {
        return opened && facing == 0;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    /** Focuses at a point given as fractions (0..1) of the preview. */
    public void focus(float x, float y) {
        focusX = x;
        focusY = y;
    }

    public void startPreview() {
        previewing = opened;
    }

    public void stopPreview() {
        previewing = false;
    }

    public Bitmap capture() {
        if (!isReady()) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    public void release() {
        previewing = false;
        opened = false;
    }
}
