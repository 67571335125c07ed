/*
 * A vertical LinearLayout that slides its own content between a collapsed offset of zero and an
 * expanded offset of scrollRange. Drags come in two ways: from a list through the ListCallback
 * methods, or from this layout's own touch handling. While a drag is in progress, checkBounds and
 * onTouchEvent set the scroll offset directly and set dragging. On release, onLoadFinished
 * compares the offset with expandThreshold or collapseThreshold and calls expand or collapse. Each
 * of those starts a 500 ms OverScroller animation that computeScroll advances frame by frame,
 * swaps the background, records expandState and clears dragging. The threshold fields and
 * topBoundary are never assigned in this class, so they stay zero unless set from outside.
 */
package com.pelrotia.pott.framework.widget.album;

import android.util.Log;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.momocv.R;

import app.ui.callback.ListCallback;

public class CoordinatorLinearLayout extends LinearLayout implements ListCallback {
    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;

    public Context context;
    public OverScroller scroller;
    public boolean dragging;

    public int dragThreshold;
    public int expandThreshold;
    public int collapseThreshold;
    public int scrollRange;
    public int topBoundary;
    public float lastTouchY;

    public int expandState = STATE_COLLAPSED;

    public CoordinatorLinearLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scroller = new OverScroller(this.context);
    }

    /**
     * Returns true when this layout took over the movement; CoordinatorRecyclerView then stops
     * handling that move event itself.
     */
    @Override
    public boolean checkBounds(int x, int y, int dx, int dy, boolean fromChild) {
        // 处理列表传来的滑动，返回 true 表示已由本布局消费
        if (y < dragThreshold && expandState == STATE_COLLAPSED && getScrollY() < getScrollRange()) {
            dragging = true;
            // A raw screen y above dragThreshold becomes an offset equal to the distance between
            // them, e.g. dragThreshold 600 and y 450 give scrollY 150; the result is not clamped
            // to scrollRange.
            setScrollY(dragThreshold - y);
            return true;
        }
        if (fromChild && expandState == STATE_EXPANDED && dy < 0 && dy >= -scrollRange) {
            dragging = true;
            // When expanded, a downward pull from the child (negative dy, no larger in size than
            // scrollRange) moves the content back from full expansion, e.g. scrollRange 400 and dy
            // -120 give scrollY 280.
            setScrollY(scrollRange + dy);
            return true;
        }
        return false;
    }

    /**
     * Tells the list whether a drag moved this layout, so it knows to call onLoadFinished on
     * release.
     */
    @Override
    public boolean isReady() {
        return dragging;
    }

    public void expand() {
        // Aborting first makes the new animation start from the current offset instead of
        // competing with the old one.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        setBackgroundResource(R.color.black_5);
        int scrollY = getScrollY();
        // Distance still to travel, e.g. scrollY 150 with scrollRange 400 animates 250 px.
        int dy = getScrollRange() - getScrollY();
        scroller.startScroll(0, scrollY, 0, dy, 500);
        postInvalidate();
        expandState = STATE_EXPANDED;
        dragging = false;
    }

    /**
     * Runs during drawing; each frame applies the scroller's current y and requests another frame
     * until computeScrollOffset reports the animation is over.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setScrollY(scroller.getCurrY());
            postInvalidate();
        }
    }

    public void collapse() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        setBackgroundResource(android.R.color.transparent);
        // Scrolling by minus the current offset makes the animation end at zero from any position.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
        postInvalidate();
        expandState = STATE_COLLAPSED;
        dragging = false;
    }

    private int getScrollRange() {
        return scrollRange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When expanded, a touch that lands above topBoundary is intercepted so children never
        // receive it and onTouchEvent handles the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = (int) event.getY();
            if (expandState == STATE_EXPANDED && lastTouchY < topBoundary) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int eventY = (int) event.getRawY();

        switch (action) {
            // lastTouchY is overwritten with the raw screen y, matching the raw y used by the move
            // case.
            case MotionEvent.ACTION_DOWN://在按下是首先要确定下y坐标
                lastTouchY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved up since the down event, negative when it
                // moved down.
                int deltaY = (int) (lastTouchY - eventY);
                Log.d("CoordinatorLinearLayout", "deltaY: " + deltaY);
                // Pulling down further than scrollRange collapses at once, e.g. scrollRange 400
                // and deltaY -450.
                if (deltaY < -scrollRange) {
                    collapse();
                    break;
                }
                // 展开状态到时候进行判断
                if (expandState == STATE_EXPANDED && deltaY < 0 && Math.abs(deltaY) > 8) {
                    // Only while expanded, and only after more than 8 px of downward movement,
                    // does the content follow the finger, at offset scrollRange plus deltaY.
                    dragging = true;
                    setScrollY(scrollRange + deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 释放手指后，要比较展开和收起的阙值，判断是展开完成还是收起完成

                Log.d("CoordinatorLinearLayout", "onTouchEvent: " + eventY);
                // A real drag settles by the thresholds; a tap above topBoundary with no drag
                // collapses the layout.
                if (dragging) {
                    onLoadFinished();
                } else {
                    if (event.getY() < topBoundary) {
                        collapse();
                    }
                }

                break;
        }

        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * While collapsed, expandThreshold decides: with expandThreshold 200, scrollY 250 expands and
     * scrollY 150 falls back. While expanded, collapseThreshold decides the same way in reverse.
     */
    @Override
    public void onLoadFinished() {
        if (expandState == STATE_COLLAPSED) {
            if (getScrollY() >= expandThreshold) {
                expand();
            } else {
                collapse();
            }
        } else if (expandState == STATE_EXPANDED) {
            if (getScrollY() <= collapseThreshold) {
                collapse();
            } else {
                expand();
            }
        }
    }
}
