/*
 * A ViewPager that first passes each touch to a listener, then pages only while it is enabled.
 * Disabling it stops both its swipes and its interception, yet the listener still gets every event
 * that reaches this view.
 */
package com.pelrotia.pott.core.photoselect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that first hands each touch to a listener (taps, focus), then pages only while it is
 * enabled.
 */
public class ScrollMoreViewPager extends ViewPager {

    public interface BeforeCheckEnableTouchListener {
        /** True when the event was used. */
        boolean onTouch(MotionEvent event);
    }

    public int touchSlop;
    public BeforeCheckEnableTouchListener beforeCheckEnableTouchListener;

    public ScrollMoreViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ScrollMoreViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBeforeCheckEnableTouchListener(BeforeCheckEnableTouchListener listener) {
        this.beforeCheckEnableTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener runs first and even when the pager is disabled, so taps and focus still
        // work while paging is off.
        boolean used = beforeCheckEnableTouchListener != null && beforeCheckEnableTouchListener.onTouch(ev);
        if (!isEnabled()) {
            return used;
        }
        // super runs before the || so the pager sees every event, even one the listener already
        // used.
        return super.onTouchEvent(ev) || used;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled pager never intercepts, so its children keep receiving their touches.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }
}
