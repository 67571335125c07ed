/*
 * Acts as both a nested-scrolling parent and a nested-scrolling child for horizontal scrolling. It
 * accepts horizontal scrolls from descendants and forwards them upward through childHelper. On a
 * fast rightward fling it runs its own OverScroller on scrollX, and computeScroll applies the
 * result frame by frame. hasFling and overScrolled are shared between the touch, fling and scroll
 * callbacks: ACTION_DOWN clears hasFling, a started fling sets it, and onNestedScroll raises
 * overScrolled once per fling. While a finger is down, any enclosing ViewPager is told not to
 * intercept.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class OverScrollRelativeLayout extends RelativeLayout implements NestedScrollingParent2, NestedScrollingChild2 {

    public NestedScrollingParentHelper parentHelper;
    public NestedScrollingChildHelper childHelper;
    public boolean disallowInterceptTouchEvent;
    /**
     * This array receives dispatchNestedScroll's offsetInWindow output. onNestedScroll reads index
     * 0 as the x shift.
     */
    public int[] consumedScroll = new int[2];
    public boolean hasFling;
    public ViewConfiguration viewConfiguration;
    public boolean overScrolled;
    public OverScroller scroller;
    public int maxFlingDuration = 200;

    public OverScrollRelativeLayout(Context context) {
        this(context, null);
    }

    public OverScrollRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        viewConfiguration = ViewConfiguration.get(getContext());
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        // The overridden setNestedScrollingEnabled uses childHelper, so this call must come after
        // childHelper is created.
        setNestedScrollingEnabled(true);
        scroller = new OverScroller(context, new DecelerateInterpolator());
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Only x follows the scroller. The current scrollY is kept, and invalidate keeps calling
        // computeScroll until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), getScrollY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // A new fling starts only when the scroller is idle and velocityX is positive and above
        // the system minimum fling velocity.
        if (scroller.isFinished() && velocityX > viewConfiguration.getScaledMinimumFlingVelocity()) {
            hasFling = true;
            overScrolled = false;
            // The value is |velocityX| as a share of the maximum fling velocity, times 500, capped
            // at maxFlingDuration. For example, with a maximum of 8000, a velocity of 1600 gives
            // 100 and a velocity of 4000 gives 250, capped to 200.
            float duration = (Math.abs(velocityX) / (float) viewConfiguration.getScaledMaximumFlingVelocity()) * 500;
            if (duration > maxFlingDuration) {
                duration = maxFlingDuration;
            }
            // The x range is 0 to 0, and the computed value goes in OverScroller.fling's overX
            // argument. scrollX therefore overshoots by up to that many pixels and springs back to
            // 0.
            scroller.fling(getScrollX(), 0, (int) velocityX, 0, 0, 0, 0, 0, (int) duration, 0);
        }
        // The pre-fling is offered to the parent whether or not a local fling started.
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture clears hasFling, so a stale fling cannot flag overscroll.
            hasFling = false;
            ViewPager viewPager = findParentViewPager(this);
            if (viewPager != null) {
                // On ACTION_DOWN the enclosing ViewPager is asked not to intercept, so horizontal
                // drags reach this layout. ACTION_UP lifts that request.
                viewPager.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            ViewPager viewPager = findParentViewPager(this);
            if (viewPager != null) {
                viewPager.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    /**
     * Nothing is consumed before the child scrolls.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The child's scroll is passed on to this view's own nested-scrolling parent.
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, consumedScroll, type);
        int consumedX = consumedScroll[0];
        // During a fling, if neither the child nor the window shifted in x, this layout is treated
        // as past its edge. overScrolled stops the flag from being raised twice.
        if (hasFling && dxConsumed == 0 && consumedX == 0 && !overScrolled) {
            overScrolled = true;
            invalidate();
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Accepting a child's scroll also opens a horizontal nested scroll with this view's own
        // parent, so the events above have somewhere to go.
        startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // While setDisallowInterceptTouchEvent(true) is in effect, every child nested scroll is
        // refused.
        if (disallowInterceptTouchEvent) {
            return false;
        }
        // Scrolls are accepted only when they include the horizontal axis.
        return (axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        childHelper.stopNestedScroll(type);
        stopNestedScroll(type);
    }

    public void setDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        this.disallowInterceptTouchEvent = disallowInterceptTouchEvent;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    public final ViewPager findParentViewPager(View view) {
        // The walk up the ancestors returns null at the first parent that is not a ViewGroup, such
        // as the view root, and returns the nearest ViewPager if one is found.
        if (!(view.getParent() instanceof View)) {
            return null;
        }

        View parent = (View) view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        if (parent instanceof ViewPager) {
            return (ViewPager) parent;
        }
        return findParentViewPager(parent);
    }
}
