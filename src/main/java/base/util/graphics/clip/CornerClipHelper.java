package base.util.graphics.clip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * Clips a view's drawing to a path (rounded corners). With a layer the edges are masked with
 * anti-aliasing; without one the canvas is clipped directly.
 */
public class CornerClipHelper {
    /** Runs the view's own draw. */
    public interface DrawCallback {
        void superDraw(Canvas canvas);
    }

    private final Path clipPath = new Path();
    private final Path maskPath = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerClipHelper() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setClipPath(Path path) {
        clipPath.reset();
        if (path != null) {
            clipPath.addPath(path);
        }
    }

    /** Whether the view should be clipped through an offscreen layer. */
    public static boolean shouldClip(View view, boolean useLayer) {
        return useLayer && view.isHardwareAccelerated();
    }

    public void draw(Canvas canvas, DrawCallback callback, boolean useLayer) {
        if (callback == null) {
            return;
        }
        if (clipPath.isEmpty()) {
            callback.superDraw(canvas);
            return;
        }
        if (useLayer) {
            int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
            callback.superDraw(canvas);
            // Everything outside the path is cut away.
            maskPath.reset();
            maskPath.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CW);
            maskPath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(maskPath, maskPaint);
            canvas.restoreToCount(save);
        } else {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            callback.superDraw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
