/*
 * Adds an optional fast-scroll thumb to the video list. Each constructor builds a FastScroller
 * around this view, but the enabled flag starts false, so every hook falls through to the normal
 * list behaviour until setEnable(true) is called. Once enabled, touch and intercept events are
 * offered to the delegate first and reach the list only if it declines them. The thumb is drawn
 * after the children, and attach or visibility changes fade it out. The delegate reads the scroll
 * offset, extent and range through the FastScrollable getters.
 */
package com.pelrotia.pott.framework.widget.fastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.pelrotia.pott.framework.widget.video.VideoRecyclerView;

import app.ui.fastscroll.FastScroller;

public class FastScrollGridVideoRecyclerView extends VideoRecyclerView implements FastScroller.FastScrollable {
    /**
     * Defaults to false and is read on every hook, so changing it takes effect on the next event
     * or draw without rebuilding the delegate.
     */
    public boolean enabled;
    public FastScroller fastScrollDelegate;

    public FastScrollGridVideoRecyclerView(Context context) {
        super(context);
        initDelegate();
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Calls the superclass handler directly, skipping this class's onTouchEvent, so events
        // routed back from the delegate reach the list without being offered to the delegate
        // again.
        super.onTouchEvent(event);
    }

    @Override
    public boolean awakenScrollBars() {
        // While fast scroll is on, the platform scrollbars stay asleep; the delegate schedules its
        // own hide and false is returned.
        if (enabled) {
            fastScrollDelegate.hideLater();
            return false;
        }
        return super.awakenScrollBars();
    }

    @Override
    public int getScrollOffset() {
        // Exposes the protected vertical scroll metrics to the delegate; this getter and the other
        // two use the vertical axis only.
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int getVisibleRange() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the thumb sits on top of the list items.
        if (enabled) {
            fastScrollDelegate.drawThumb(canvas);
        }
    }

    public FastScroller getDelegate() {
        return getFastScrollDelegate();
    }

    public FastScroller getFastScrollDelegate() {
        return fastScrollDelegate;
    }

    public final void initDelegate() {
        FastScroller.Builder builder = new FastScroller.Builder(this, getContext());
        fastScrollDelegate = builder.build();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enabled) {
            fastScrollDelegate.fadeOutNow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enabled) {
            // A true result means the delegate has claimed the gesture, so the list does not
            // scroll from it.
            if (fastScrollDelegate.onInterceptTouchEvent(ev)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            if (fastScrollDelegate.onTouchEvent(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (enabled) {
            FastScroller delegate = fastScrollDelegate;
            if (delegate != null) {
                // Fades out only when becoming visible while the delegate's view is attached.
                if ((visibility == View.VISIBLE) && ViewCompat.isAttachedToWindow(delegate.view)) {
                    delegate.fadeOutNow();
                }
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (enabled) {
            fastScrollDelegate.onScrollStateChanged(visibility);
        }
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public int getScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public FastScrollGridVideoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
    }

    public FastScrollGridVideoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
    }

    @Override
    public View getFastScrollableView() {
        return this;
    }
}
