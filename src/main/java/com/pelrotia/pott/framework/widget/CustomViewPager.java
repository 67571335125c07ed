/*
 * A view pager that, when shouldParentScroll is set, reports moves ending below the touch-down
 * point as handled without paging; all other events reach the pager as usual.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public float lastTouchY;
    public boolean shouldParentScroll;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only onTouchEvent is gated; event interception is left entirely to the pager.
        if (shouldParentScroll) {
            boolean shouldSetSuper = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    // Down at y=50 then a move to y=51 is swallowed, while a move to y=49 still
                    // pages.
                    if (y > lastTouchY) {
                        shouldSetSuper = true;
                    }
                    break;
            }
            if (shouldSetSuper) {
                return true;
            }
        }
        // UP, CANCEL and every event while the flag is off reach the pager.
        return super.onTouchEvent(event);
    }

    public void setShouldParentScroll(boolean shouldParentScroll) {
        this.shouldParentScroll = shouldParentScroll;
    }
}
