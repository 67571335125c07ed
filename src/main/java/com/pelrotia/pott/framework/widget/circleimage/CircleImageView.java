/*
 * Clips the ImageView's normal drawing to a circle centred in the view, then strokes an optional
 * ring on top of it. The two setters invalidate only when the value really changes, and onDraw
 * reads both fields on every draw, so a change shows on the next frame. The clip path and the
 * paint are reused across draws instead of being made each frame.
 */
package com.pelrotia.pott.framework.widget.circleimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image inside the largest circle that fits the view, with an optional
 * ring (border) of borderWidth pixels drawn over the circle's edge.
 */
public class CircleImageView extends AppCompatImageView {

    public int borderWidth = 0;
    @ColorInt public int borderColor = Color.BLACK;

    /**
     * Rebuilt in every onDraw from the current size, so it follows size changes without any layout
     * hook.
     */
    public final Path clip = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_CROP makes the image cover the whole view, and with it the circle, at the cost of
        // trimming the sides.
        setScaleType(ScaleType.CENTER_CROP);
        // Stroke style makes drawCircle paint only the ring, not a filled disc over the image.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
    }

    public void setBorderColor(@ColorInt int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half side gives the largest circle that fits: a 200×120 view gets radius 60
        // centred at (100, 60).
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore confine the circular clip to the image; the ring below is drawn without
        // it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            // The stroke is centred on its circle, so with width 8 and radius 60 it is drawn at 56
            // and spans 52 to 60.
            borderPaint.setStrokeWidth(borderWidth);
            // The ring lies inside the circle so it is not cut off at the view's edges.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
