/*
 * A SuperSwipeRefreshLayout that stops taking over gestures that are mainly horizontal, so a
 * horizontally swiping child such as a ViewPager keeps them. Once a MOVE goes past the touch slop
 * horizontally and further in x than in y, blockIntercept is set. Every later MOVE of that gesture
 * is then left to the children until UP, CANCEL or the next DOWN clears the flag.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 *
 *  Viewpager 拦截手势传递问题 垂直和水平滑动 区分
 *
 */
public class VpSwipeRefreshLayout extends SuperSwipeRefreshLayout {
    /**
     * The system touch slop in pixels for this context: the minimum travel before movement counts
     * as a swipe.
     */
    public final int touchSlop;

    public float downX;

    public float downY;

    public boolean blockIntercept;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                blockIntercept =false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once blocked, later MOVEs skip the parent's intercept logic even if they turn
                // vertical.
                if (blockIntercept) {
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();

                float offsetX = Math.abs(moveX - downX);// X轴距离
                float offsetY = Math.abs(moveY - downY);// y轴距离

                // Example with a slop of 16: moving 30 px sideways and 10 px down blocks; moving
                // 10 px sideways and 30 px down leaves the parent logic in charge.
                if (offsetX > touchSlop && offsetX > offsetY) {
                    blockIntercept = true;
                    return false;
                }

                break;
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                // Stores the start point for the offsets and clears any block left from the
                // previous gesture.
                blockIntercept = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                blockIntercept = false;
                break;
            default:
                break;
        }
        // UP, DOWN, CANCEL and unblocked MOVEs all still go through the parent's intercept logic.
        return super.onInterceptTouchEvent(ev);
    }

}
