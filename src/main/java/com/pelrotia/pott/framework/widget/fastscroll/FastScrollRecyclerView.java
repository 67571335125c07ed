/*
 * A CustomRecyclerView that shares its touch, drawing and visibility events with a FastScroller
 * built for it in each constructor. Touch goes to the scroller first and reaches the list only
 * when the scroller does not consume it. The list exposes its vertical offset, range and extent to
 * the scroller through the FastScrollable methods, and the thumb is drawn after the children. The
 * platform scrollbar's wake-up is replaced by the scroller's hide and fade calls.
 */
package com.pelrotia.pott.framework.widget.fastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.ui.fastscroll.FastScroller;

/**
 * The album's photo grid: a load-more list that can hand its scroll to the parent, with a
 * fast-scroll thumb on the right (the presenter shows the month of the first visible photo in the
 * thumb's popup).
 */
public class FastScrollRecyclerView extends CustomRecyclerView implements FastScroller.FastScrollable {
    /**
     * Still null while the super constructor runs, which is why the overrides reachable from it
     * check for null before use.
     */
    public FastScroller fastScrollDelegate;

    public FastScrollRecyclerView(Context context) {
        super(context);
        fastScrollDelegate = new FastScroller.Builder(this, context).build();
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fastScrollDelegate = new FastScroller.Builder(this, context).build();
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fastScrollDelegate = new FastScroller.Builder(this, context).build();
    }

    public FastScroller getFastScrollDelegate() {
        return fastScrollDelegate;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // The scroller forwards events it does not take to the list's own scrolling.
        super.onTouchEvent(event);
    }

    @Override
    public int getScrollOffset() {
        // Offset, range and extent come from RecyclerView's own vertical computations, which ask
        // the layout manager.
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int getScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int getVisibleRange() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public View getFastScrollableView() {
        return this;
    }

    @Override
    public boolean awakenScrollBars() {
        // The thumb replaces the platform scrollbar.
        if (fastScrollDelegate != null) {
            fastScrollDelegate.hideLater();
            // false reports that no platform scrollbar animation was started.
            return false;
        }
        // Reached only while the delegate does not exist yet, during super construction.
        return super.awakenScrollBars();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The thumb is drawn after the children so it sits above them.
        super.dispatchDraw(canvas);
        if (fastScrollDelegate != null) {
            fastScrollDelegate.drawThumb(canvas);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts with the thumb faded out.
        fastScrollDelegate.fadeOutNow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when the scroller claims the event, the list's own intercept never sees
        // it.
        return fastScrollDelegate.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same order as intercepting: the list scrolls itself only with events the scroller
        // leaves.
        return fastScrollDelegate.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Called from the super constructor too, before the delegate exists.
        if (fastScrollDelegate != null && visibility == VISIBLE && ViewCompat.isAttachedToWindow(this)) {
            fastScrollDelegate.fadeOutNow();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (fastScrollDelegate != null) {
            fastScrollDelegate.onScrollStateChanged(visibility);
        }
    }
}
