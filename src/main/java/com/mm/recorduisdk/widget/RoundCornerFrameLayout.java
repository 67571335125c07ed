/*
 * A FrameLayout that clips its own drawing to a rectangle whose four corners each take their own
 * radius, and can stroke a border over its children. Radii and border settings come from the
 * RoundCornerLayout attributes or from the setters. Each setter refreshes the clipper or the
 * border paint, and when that reports work to do it rebuilds clipPath and borderPath from the
 * measured size. onSizeChanged rebuilds both paths for the new size. draw routes through the
 * CornerClipHelper when one exists, and dispatchDraw strokes borderPath after the children so the
 * border sits on top of them.
 */
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.recorduisdk.R;

import base.util.graphics.clip.CornerClipHelper;

/**
 * 自定义四个角分别可以设置圆角半径的布局，设置 padding 时无效
 */
public class RoundCornerFrameLayout extends FrameLayout {
    /**
     * Calls FrameLayout's own draw rather than this class's override, so the helper can draw the
     * real content without recursing into draw(); it exists exactly while cornerClipper does.
     */
    @Nullable
    public CornerClipHelper.DrawCallback drawCallback;
    @Nullable
    public CornerClipHelper cornerClipper;
    /**
     * Null whenever borderWidth is 0 or less; dispatchDraw relies on that null to skip the border.
     */
    @Nullable
    public Paint borderPaint;
    /**
     * When set, it takes precedence over borderColor in updateBorderPaint.
     */
    @Nullable
    public Shader borderShader;

    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomLeftRadius = 0;
    public int bottomRightRadius = 0;

    public int borderWidth = 0;
    /**
     * Only a starting value: the constructor overwrites it with the attribute, which defaults to
     * transparent.
     */
    public int borderColor = Color.BLACK;

    @NonNull
    public final Path clipPath = new Path();
    @NonNull
    public final Path borderPath = new Path();

    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        // The shared radius is the fallback for every corner attribute, so a per-corner attribute
        // overrides it only for that one corner.
        int radius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_radius, 0);
        this.topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topLeftRadius, radius);
        this.topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topRightRadius, radius);
        this.bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomLeftRadius, radius);
        this.bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomRightRadius, radius);
        this.borderWidth = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_borderWidth, 0);
        this.borderColor = a.getColor(R.styleable.RoundCornerLayout_borderColor, Color.TRANSPARENT);
        a.recycle();
        // No paths are built here because the size is not known yet; onSizeChanged builds them
        // once layout gives a size.
        updateClipper();
        updateBorderPaint();
    }

    /**
     * 设置四个角的圆角半径，单位为像素
     */
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;

        // Paths are rebuilt only when a clipper exists; with all radii zero and no border, nothing
        // draws with them.
        if (updateClipper()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 设置四个角统一的圆角半径，单位为像素
     */
    public void setRadius(int radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    /**
     * 设置边框宽度，单位为像素
     */
    public void setBorderWidth(@IntRange(from = 0) int width) {
        borderWidth = width;

        // A positive width gives a fresh paint and rebuilt paths, since both the border inset and
        // the clip radius offset depend on the width.
        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 设置描边的颜色
     */
    public void setBorderColor(@ColorInt int color) {
        borderColor = color;
        // Clearing the shader lets the new color take effect, because updateBorderPaint uses a
        // shader first when one is present.
        borderShader = null;

        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 设置描边的Shader
     */
    public void setBorderShader(@Nullable Shader shader) {
        borderShader = shader;

        // A null shader makes the rebuilt paint fall back to borderColor.
        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 根据设置的属性更新clipper
     *
     * @return 返回是否创建了 {@link CornerClipHelper}
     */
    public final boolean updateClipper() {
        // A border alone also needs the clipper, even when every corner is square.
        final boolean need = (topLeftRadius != 0 || topRightRadius != 0
                || bottomLeftRadius != 0 || bottomRightRadius != 0
                || borderWidth > 0);
        if (need) {
            // ViewGroups skip draw() by default; turning that off makes the overridden draw run so
            // the clipping applies.
            setWillNotDraw(false);
            if (cornerClipper == null) {
                cornerClipper = new CornerClipHelper();
            }
            if (drawCallback == null) {
                drawCallback = new CornerClipHelper.DrawCallback() {
                    @Override
                    public void superDraw(Canvas canvas) {
                        RoundCornerFrameLayout.super.draw(canvas);
                    }
                };
            }
        } else {
            cornerClipper = null;
            drawCallback = null;
        }
        return need;
    }

    public final boolean updateBorderPaint() {
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            // Round joins and caps keep the stroke smooth where the path's corners turn.
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            if (borderShader != null) {
                borderPaint.setShader(borderShader);
            } else {
                borderPaint.setColor(borderColor);
            }
            return true;
        }

        borderPaint = null;
        return false;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // draw  border
        if (borderPaint != null && !borderPath.isEmpty()) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerClipper != null) {
            // The helper receives the callback that draws the content and a flag taken from
            // shouldClip.
            cornerClipper.draw(canvas, drawCallback, CornerClipHelper.shouldClip(this, true));
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both paths depend on the width and height, so they are rebuilt on every size change.
        rebuildPaths(w, h);
    }

    public final void rebuildPaths(int width, int height) {
        // Half the border width, rounded up: a width of 3 gives ceil(1.5) = 2.
        int offset = (int) Math.ceil(borderWidth * 1.0f / 2);
        // The border's centerline uses the raw radius, inset by half the stroke, so adding that
        // half makes the clip follow the stroke's outer edge; radius 10 with width 3 clips at 12.
        // A zero radius stays 0 so a square corner stays square.
        int topLeftRadius = this.topLeftRadius > 0 ? this.topLeftRadius + offset : 0;
        int topRightRadius = this.topRightRadius > 0 ? this.topRightRadius + offset : 0;
        int bottomLeftRadius = this.bottomLeftRadius > 0 ? this.bottomLeftRadius + offset : 0;
        int bottomRightRadius = this.bottomRightRadius > 0 ? this.bottomRightRadius + offset : 0;

        clipPath.reset();
        // The radius pairs run top-left, top-right, bottom-right, bottom-left, the order
        // Path.addRoundRect expects for its eight values.
        clipPath.addRoundRect(
                new RectF(0, 0, width, height),
                new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                },
                Path.Direction.CW
        );

        // 更新clipper
        if (cornerClipper != null) {
            cornerClipper.setClipPath(clipPath);
        }

        // 边框路径向内缩进半个边框宽度
        float inset = borderWidth * 1.0f / 2.0f;
        // A stroke is centered on its path, so with width 4 on a 100-pixel view the rect runs from
        // 2 to 98 and the stroke covers 0 to 100, staying inside the bounds.
        borderPath.reset();
        // The border uses the raw radii, not the offset ones used for the clip.
        borderPath.addRoundRect(
                new RectF(inset, inset, width - inset, height - inset),
                new float[]{
                        this.topLeftRadius, this.topLeftRadius,
                        this.topRightRadius, this.topRightRadius,
                        this.bottomRightRadius, this.bottomRightRadius,
                        this.bottomLeftRadius, this.bottomLeftRadius
                },
                Path.Direction.CW
        );
    }
}
