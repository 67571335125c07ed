/*
 * Draws a white 3dp ring whose sweep is progress percent of a full turn. setProgressInLimit clamps
 * the value and asks for a redraw, and onDraw draws nothing at 0.
 */
package com.mm.recorduisdk.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100), drawn around a panel
 * item's cover.
 */
public class CircleProgressBar extends View {
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 3dp turned into pixels with the screen density; at density 2 that is
        // 6px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** Sets the progress, kept within 0 to 100. */
    public void setProgressInLimit(float value) {
        // Out-of-range values are clamped, so 120 becomes 100 and -5 becomes 0. invalidate then
        // schedules onDraw with the new value.
        progress = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        // The arc runs along the stroke's centre line, so half the stroke is inset from every side
        // to keep the ring inside the view.
        float inset = paint.getStrokeWidth() / 2;
        // The ring uses a square of the smaller side anchored at the top-left. A 100x60 view draws
        // in the left 60x60.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        // -90 degrees is the top, and the sweep is clockwise: progress 25 gives 90 degrees, a
        // quarter ring ending at the right.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
    }
}
