package com.pelrotia.pott.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A panel dragged up and down by its translationY. While canScroll is set, a vertical drag that
 * the listener accepts moves the panel with the finger; on release the listener gets the total
 * vertical distance and decides whether to expand, collapse or rebound.
 */
public class BoundsLayout extends FrameLayout {
    public static final long REBOUND_DURATION = 200;

    public final int touchSlop;
    public boolean canScroll;
    /** True while the panel rests in its expanded (lower) position. */
    public boolean expanded;
    public DistanceChangeListener distanceChangeListener;

    public float downX;
    public float downY;
    public float startTranslationY;
    public boolean dragging;

    public BoundsLayout(Context context) {
        this(context, null);
    }

    public BoundsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setState(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean getState() {
        return expanded;
    }

    public void setDistanceChangeListener(DistanceChangeListener listener) {
        this.distanceChangeListener = listener;
    }

    /** Animates back to the collapsed position (translationY 0). */
    public void reboundToTop() {
        animateTo(0);
    }

    /** Animates back to where the drag started, the expanded position. */
    public void reboundToBottom() {
        animateTo(startTranslationY);
    }

    public void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY(), target);
        animator.setDuration(REBOUND_DURATION);
        animator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (canScroll && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && (distanceChangeListener == null || distanceChangeListener.shouldIntercept(dy))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag no child took follows the same rules as an intercepted one.
                if (onInterceptTouchEvent(ev)) {
                    setTranslationY(startTranslationY + ev.getRawY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && distanceChangeListener != null) {
                    distanceChangeListener.onDistanceChanged(ev.getRawX() - downX, ev.getRawY() - downY);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface DistanceChangeListener {
        /** Called on release with the horizontal and vertical distance of the drag. */
        void onDistanceChanged(float distanceX, float distanceY);

        /** Whether a vertical drag of this distance moves the panel. */
        default boolean shouldIntercept(float distanceY) {
            return true;
        }
    }
}
