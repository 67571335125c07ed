/*
 * An ImageView that always draws through a CornerClipHelper, using a rectangle with the same
 * radius on all four corners. The radius comes from the RoundCornerLayout radius attribute or from
 * setCornerRadius. Either a size change or that setter rebuilds clipPath and hands it to the
 * clipper, and draw passes the clipper a callback that runs the ImageView's own draw.
 */
package com.mm.recorduisdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mm.recorduisdk.R;

import base.util.graphics.clip.CornerClipHelper;

/**
 * 自定义四个角可设置圆角半径的布局，设置 padding 时无效
 */
public class RoundCornerImageView extends AppCompatImageView {

    public float cornerRadius = 0.0f;
    public final Path clipPath = new Path();
    /**
     * Created once and used on every draw, even when the radius is 0 and the path is a plain
     * rectangle.
     */
    public final CornerClipHelper clipper = new CornerClipHelper();

    @Nullable
    public CornerClipHelper.DrawCallback drawCallback;

    public RoundCornerImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 设置四个角的圆角半径，单位为像素
     */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        // Uses the measured size, which is 0 before the first measure; onSizeChanged rebuilds the
        // path with the real size later.
        rebuildClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // The superclass draw runs only through drawCallback, which the helper receives here.
        clipper.draw(canvas, drawCallback, false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildClipPath(w, h);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
            cornerRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_radius, 0);
            a.recycle();
        }
        // Set on every constructor path, including when attrs is null, so draw always has a
        // callback to pass.
        drawCallback = new CornerClipHelper.DrawCallback() {
            @Override
            public void superDraw(Canvas canvas) {
                RoundCornerImageView.super.draw(canvas);
            }
        };
    }

    public final void rebuildClipPath(int width, int height) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
        clipper.setClipPath(clipPath);
    }
}
