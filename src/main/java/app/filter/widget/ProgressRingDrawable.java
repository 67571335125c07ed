/*
 * Draws a stroked ring arc that sweeps a fraction of a full circle from a configurable start
 * angle. The constructor reads the start angle and stroke width from theme attributes. Values from
 * a referenced style are applied first and direct attributes second. setBounds fits the arc inside
 * the bounds, and draw sweeps 360 times progress degrees.
 */
package app.filter.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.mm.recorduisdk.R;

public class ProgressRingDrawable extends Drawable {

    public float startAngle;

    public Paint arcPaint;

    public RectF arcRect;

    /**
     * Fraction of a full turn; for example, 0.25 sweeps 90 degrees.
     */
    public float progress;

    /**
     * ProgressRingDrawable constructor
     *
     * @param context      to create this drawable view
     * @param attrs        attributes corresponding to ProgressDrawable styleable
     * @param defStyleAttr default style attribute
     * @param defStyleRes  default style resource
     */
    public ProgressRingDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        startAngle = 0;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);

        arcRect = new RectF();

        if (context != null && attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.ProgressDrawable, defStyleAttr, defStyleRes);

            TypedArray style = null;
            int res = array.getResourceId(R.styleable.ProgressDrawable_prod_style, -1);
            if (res != -1) {
                style = theme.obtainStyledAttributes(res, R.styleable.ProgressDrawable);
            }

            // The style goes first so that direct attributes override it. applyTypedArray uses the
            // current values as defaults, so a missing attribute keeps the earlier value.
            applyTypedArray(style);
            applyTypedArray(array);
        }
    }

    public final void applyTypedArray(TypedArray array) {
        if (array != null) {
            startAngle = array.getFloat(R.styleable.ProgressDrawable_prod_start_angle, startAngle);
            invalidateSelf();

            int width = array.getDimensionPixelOffset(R.styleable.ProgressDrawable_prod_progress_width, (int) arcPaint.getStrokeWidth());
            arcPaint.setStrokeWidth(width);
            float half = width / 2.0f;
            // The rect is still empty during construction; setBounds rebuilds it from the bounds
            // and applies this inset again.
            arcRect.inset(half, half);

            // The array is recycled here, so callers must not read it after passing it in.
            array.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(arcRect, startAngle, 360 * progress, false, arcPaint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        arcPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        arcRect.set(getBounds());
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // bounds; with bounds 0–100 and stroke 10, the arc rect spans 5–95.
        float half = arcPaint.getStrokeWidth() / 2.0f;
        arcRect.inset(half, half);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
