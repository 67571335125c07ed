/*
 * FrameLayout that lets leftward horizontal drags reach its children but takes over rightward
 * ones. onInterceptTouchEvent records the down position, which onTouchEvent reuses. Once a taken
 * drag has moved more than 20dp right, lifting the finger fires the registered scroll-right
 * callback.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;

public class OnlyLeftMoveFrameLayout extends FrameLayout {

    /**
     * Platform touch slop in pixels, read once by each constructor through initTouchSlop.
     */
    public float touchSlop;
    /**
     * Set only in onInterceptTouchEvent on ACTION_DOWN; onTouchEvent measures its 20dp threshold
     * from here.
     */
    public float downX;
    public Utils.Callback<Void> scrollRightListener;
    /**
     * Set when a move passes 20dp to the right, and cleared on down, cancel and up, so one gesture
     * fires the callback at most once.
     */
    public boolean scrollingRight;

    public OnlyLeftMoveFrameLayout(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }

    public OnlyLeftMoveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public OnlyLeftMoveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    public OnlyLeftMoveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouchSlop();
    }

    public void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    // Leftward drags go to the children, rightward drags are intercepted here
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        new StringBuilder().append("onInterceptTouchEvent: ").append(ev.getAction()).toString();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                scrollingRight = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                // Example with touchSlop 8 and downX 100: curX 90 gives 10 > 8 and returns false,
                // so children keep the drag. curX 110 returns true and the drag is taken. Moves
                // within 8 px fall through to super.
                if (downX - curX > touchSlop) {
                    return false;
                } else if (curX - downX > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollingRight = false;
                break;
            // The callback runs only if this gesture crossed the 20dp threshold.
            case MotionEvent.ACTION_UP:
                if (scrollingRight) {
                    scrollingRight = false;
                    if (scrollRightListener != null) {
                        scrollRightListener.call(null);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                // This threshold is separate from touchSlop: with 20dp = 60px and downX 100, curX
                // 161 sets scrollingRight.
                if (curX - downX > ScreenUtils.dpToPx(20)) {
                    scrollingRight = true;
                    return super.onTouchEvent(event);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnScrollRightListener(Utils.Callback<Void> callback) {
        scrollRightListener = callback;
    }
}
