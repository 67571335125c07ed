/*
 * Extends ScrollMoreViewPager so that every touch event also passes through a PagerTouchHelper,
 * which is set up with the pager's touch slop and a quarter-screen-width threshold. Setting a
 * HorizontalMovingListener gives the helper a PagerTarget that wraps this pager, and passing null
 * removes both.
 */
package com.pelrotia.pott.core.photoselect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pager.touch.PagerTouchHelper;
import app.util.ScreenUtils;

public class FilterScrollMoreViewPager extends ScrollMoreViewPager {

    public HorizontalMovingListener listener;
    public PagerTouchHelper gestureHelper = new PagerTouchHelper();

    public interface HorizontalMovingListener {
        void onMove(float rate);

        void onMoveStateChanged(boolean isMoving);

        void onMoveEnd(float ratio);
    }

    public FilterScrollMoreViewPager(@NonNull Context context) {
        this(context, null);
    }

    public FilterScrollMoreViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        PagerTouchHelper gestureHelper = this.gestureHelper;
        // touchSlop comes from the superclass, so it can only be copied after super(context,
        // attrs) has run.
        gestureHelper.touchSlop = touchSlop;
        gestureHelper.thresholdPx = ScreenUtils.getScreenWidth() / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper runs first so it sees every event even when the superclass consumes it; the
        // event counts as handled if either side handled it.
        boolean handled = gestureHelper.onTouchEvent(ev);
        return super.onTouchEvent(ev) || handled;
    }

    /**
     * Null detaches the helper's target as well as the listener; otherwise the helper reports to
     * this pager through a PagerTarget.
     */
    public void setHorizontalMovingListener(HorizontalMovingListener listener) {
        if (listener == null) {
            gestureHelper.target = null;
            this.listener = null;
            return;
        }
        this.listener = listener;
        gestureHelper.target = new PagerTarget(this);
    }

    /** What the touch helper reports to: this pager, whose listener it calls. */
    public static class PagerTarget implements PagerTouchHelper.PagerTouchTarget {
        /**
         * Holds the pager the helper reports to.
         */
        public final FilterScrollMoreViewPager pager;

        public PagerTarget(FilterScrollMoreViewPager pager) {
            this.pager = pager;
        }
    }
}
