/*
 * Gives a RelativeLayout rounded corners by painting it through a mask cut from a path, with an
 * optional border stroked along that path. Attributes set the radii, border width and color at
 * construction. updateClipper and updateBorderPaint then create or drop the clipper and the border
 * Paint, and the public setters rerun them before invalidating. updatePath turns the current size,
 * radii and half the border width into one closed outline, which draw strokes and the clipper
 * receives as its mask.
 */
package com.pelrotia.pott.framework.widget.roundlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.pott.R;

import app.ui.recycler.support.MaskClipHelper;

public class RoundCornerRelativeLayout extends RelativeLayout {

    @Nullable
    public MaskClipHelper.Drawer drawCallback;
    @Nullable
    public MaskClipHelper clipper;

    public int radiusTopLeft = 0;
    public int radiusTopRight = 0;
    public int radiusBottomLeft = 0;
    public int radiusBottomRight = 0;

    public int borderWidth = 0;
    public int borderColor = Color.BLACK;
    @Nullable
    public Shader borderShader;
    /**
     * Starts empty and is filled by updatePath; draw strokes it and the clipper takes it as the
     * mask shape.
     */
    @NonNull
    public final Path path = new Path();
    @Nullable
    public Paint borderPaint;

    public RoundCornerRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        // The shared radius at index 4 is only a fallback: each of the four corner indices keeps
        // its own value when present.
        int cornerRadius = a.getDimensionPixelOffset(4, 0);
        radiusTopLeft = a.getDimensionPixelOffset(5, cornerRadius);
        radiusTopRight = a.getDimensionPixelOffset(6, cornerRadius);
        radiusBottomLeft = a.getDimensionPixelOffset(2, cornerRadius);
        radiusBottomRight = a.getDimensionPixelOffset(3, cornerRadius);

        borderWidth = a.getDimensionPixelOffset(1, 0);
        // Without the attribute the color is transparent, replacing the black set in the field
        // initializer.
        borderColor = a.getColor(0, Color.TRANSPARENT);

        a.recycle();

        // Only the clipper and paint are prepared; the outline waits for onSizeChanged, when a
        // size is known.
        updateClipper();

        updateBorderPaint();
    }

    public void setRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        radiusTopLeft = topLeft;
        radiusTopRight = topRight;
        radiusBottomLeft = bottomLeft;
        radiusBottomRight = bottomRight;

        // Measured size is used because the setter may run after layout. When every radius is zero
        // and there is no border, the clipper is dropped and the outline is left as it was.
        if (updateClipper()) {
            updatePath(getMeasuredWidth(), getMeasuredHeight());
        }
        this.invalidate();
    }

    public void setRadius(int radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        boolean clip = updateClipper();
        // Both updates must run, which is why the clipper result is taken first. The path is
        // rebuilt whenever either one still needs it.
        if (updateBorderPaint() || clip) {
            updatePath(getMeasuredWidth(), getMeasuredHeight());
        }
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        this.invalidate();
    }

    public void setBorderShader(@Nullable Shader borderShader) {
        this.borderShader = borderShader;
        // If no paint exists yet, the shader waits in the field until updateBorderPaint applies
        // it.
        if (borderPaint != null) {
            borderPaint.setShader(borderShader);
        }
        this.invalidate();
    }

    public final boolean updateClipper() {
        if (radiusTopLeft != 0 || radiusTopRight != 0 || radiusBottomLeft != 0 || radiusBottomRight != 0
                || borderWidth > 0) {
            // A ViewGroup without a background does not call draw unless this flag is cleared.
            setWillNotDraw(false);

            if (clipper == null) {
                clipper = new MaskClipHelper();
            }

            if (drawCallback == null) {
                drawCallback = new MaskClipHelper.Drawer() {
                    @Override
                    public void draw(Canvas canvas) {
                        // It calls RelativeLayout.draw directly; routing through this class's draw
                        // would recurse into the clipper.
                        RoundCornerRelativeLayout.super.draw(canvas);
                    }
                };
            }
            return true;
        } else {
            clipper = null;
            drawCallback = null;
            return false;
        }
    }

    public final boolean updateBorderPaint() {
        if (borderWidth > 0) {
            // The Paint is rebuilt from the stored color and shader each time, with round joins
            // and caps for the curved corners.
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            borderPaint.setShader(borderShader);
            return true;
        } else {
            borderPaint = null;
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipper != null) {
            clipper.clipCanvas(canvas, drawCallback);
        } else {
            super.draw(canvas);
        }

        // Stroked over the clipped children; skipped while the path is still empty.
        if (borderPaint != null && !path.isEmpty()) {
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    public final void updatePath(int w, int h) {
        path.reset();

        // The border is centered on the outline, so half its width is inset. For example, width 6
        // with a top-right radius of 8 on a 100-wide view gives a straight top edge ending at x =
        // 100 − 3 − 8 = 89.
        int halfBorderWidth = borderWidth / 2;

        path.moveTo(halfBorderWidth, halfBorderWidth + radiusTopLeft);
        path.quadTo(halfBorderWidth, halfBorderWidth,
                halfBorderWidth + radiusTopLeft, halfBorderWidth);

        path.lineTo(w - halfBorderWidth - radiusTopRight, halfBorderWidth);
        path.quadTo(w - halfBorderWidth, halfBorderWidth,
                w - halfBorderWidth, halfBorderWidth + radiusTopRight);

        path.lineTo(w - halfBorderWidth, h - halfBorderWidth - radiusBottomRight);
        path.quadTo(w - halfBorderWidth, h - halfBorderWidth,
                w - halfBorderWidth - radiusBottomRight, h - halfBorderWidth);

        path.lineTo(halfBorderWidth + radiusBottomLeft, h - halfBorderWidth);
        path.quadTo(halfBorderWidth, h - halfBorderWidth,
                halfBorderWidth, h - halfBorderWidth - radiusBottomLeft);

        path.close();

        // The clipper gets the full width and height with the outline whenever the outline
        // changes.
        if (clipper != null) {
            clipper.updateMask(w, h, path);
        }
    }

}
