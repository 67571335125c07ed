/*
 * A ScrollView that ignores touch input by reporting every touch event as unhandled, so the user
 * cannot drag it, while scrolling from code still works.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class UnScrollScrollView extends ScrollView {

    public UnScrollScrollView(Context context) {
        super(context);
    }

    public UnScrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no drag or fling ever starts from touch.
        return false;
    }
}
