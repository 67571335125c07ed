/*
 * A text view that, once vertical is set, measures with width and height swapped and draws its
 * text turned a quarter turn so it fills the swapped box. Changing vertical requests a new layout
 * because the size changes, while changing rotateLeft only redraws because the size stays the
 * same.
 */
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can lay its text along the long side when the device is turned: vertical text
 * is rotated a quarter turn, left or right.
 */
public class OrientationTextView extends AppCompatTextView {
    public boolean vertical;
    public boolean rotateLeft;

    public OrientationTextView(Context context) {
        super(context);
    }

    public OrientationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        if (this.vertical != vertical) {
            this.vertical = vertical;
            requestLayout();
        }
    }

    public void setRotateLeft(boolean rotateLeft) {
        if (this.rotateLeft != rotateLeft) {
            this.rotateLeft = rotateLeft;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical) {
            // The specs go in swapped and the measured results are swapped back. For example,
            // given 40 by 300, the text is measured in 300 by 40 and the view ends up 40 wide and
            // 300 high.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!vertical) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        if (rotateLeft) {
            // Moving the origin to the bottom-left corner before turning counter-clockwise keeps
            // the text inside the bounds, reading from bottom to top.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        } else {
            // Moving the origin to the top-right corner before turning clockwise keeps the text
            // inside the bounds, reading from top to bottom.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
