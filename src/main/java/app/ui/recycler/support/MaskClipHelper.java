package app.ui.recycler.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A helper class handling image mask logic.
 */
public final class MaskClipHelper {

    @NonNull
    public final Paint paint = new Paint();
    @NonNull
    public final Paint maskPaint;

    @Nullable
    public Path path;

    @Nullable
    public Bitmap mask;

    public MaskClipHelper() {
        paint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // DST_IN keeps destination pixels only where the mask is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Method to set pre-defined mask result path and bitmap.
     *
     * @param width  bitmap width
     * @param height bitmap height
     */
    public void updateMask(int width,
                           int height,
                           @NonNull Path path) {
        this.path = path;

        // A zero size skips the bitmap, because createBitmap rejects it, and keeps any earlier
        // mask. The path is still replaced.
        if (width != 0 && height != 0) {
            // ALPHA_8 stores only coverage, which is all a mask needs.
            this.mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

            final Canvas maskCanvas = new Canvas(mask);

            maskCanvas.drawPath(path, paint);
        }
    }

    /**
     * Method to apply mask to image drawing canvas.
     *
     * @param canvas canvas to be clipped
     */
    public void clipCanvas(@NonNull Canvas canvas, @Nullable Drawer drawer) {
        // The save and restore pair keeps the clip from affecting later drawing on the same
        // canvas.
        canvas.save();

        // A null or empty path draws without any clipping.
        if (path != null && !path.isEmpty()) {
            canvas.clipPath(path);
        }

        // 在裁剪后的画布上绘制原来的内容
        if (drawer != null) {
            drawer.draw(canvas);
        }
        canvas.restore();
    }

    public static interface Drawer {

        void draw(@NonNull Canvas canvas);
    }
}
