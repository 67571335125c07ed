/*
 * A RelativeLayout that can draw a hairline along its bottom edge, on top of its children, in the
 * toolbar_shadow_color resource color. Whether the line shows is read from the showShadow XML
 * attribute when the view is inflated. It can be changed later through setShowShadow, which asks
 * for a redraw only when the value really changes.
 */
package com.mm.base_business.utils.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.base_business.R;

public class CompatAppbarLayout extends RelativeLayout {
    public boolean showShadow = false;
    public Paint paint;

    public CompatAppbarLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CompatAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // The attribute is optional; when it is absent, the current field value (false) is
            // kept as the default.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompatAppbarLayout);
            this.showShadow = a.getBoolean(R.styleable.CompatAppbarLayout_showShadow, this.showShadow);
            a.recycle();
        }
        // The paint is built even without attributes, so a view created in code can still draw the
        // line once showShadow is turned on.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.toolbar_shadow_color));
        // With no stroke width set, the width stays 0, which Android draws as a one-pixel
        // hairline.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line lands above any child that reaches the bottom
        // edge.
        super.dispatchDraw(canvas);
        if (showShadow && paint != null) {
            // Strokes along the bottom edge. For example, a height of 56 draws from (0,55) to
            // (width,55).
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
        }
    }

    /**
     * set to show shadow
     *
     * @param showShadow whether to draw the shadow line at the bottom edge.
     */
    public void setShowShadow(boolean showShadow) {
        // Returning early avoids a needless invalidate when the value is unchanged.
        if (this.showShadow == showShadow) {
            return;
        }
        this.showShadow = showShadow;
        invalidate();
    }
}
