/*
 * Lays out the content shifted by targetOffset, with the header directly above it and the footer
 * directly below, both as wide as the content and triggerDistance high. A vertical drag starts
 * only when the content cannot scroll further in that direction. The drag becomes targetOffset at
 * half the finger distance, and each change requests a new layout. A release past triggerDistance
 * enters the refreshing or loading-more state and calls the listener; the caller then ends that
 * state with setRefreshing(false) or setLoadMore(false), which animates the content back. Any
 * other release animates back at once. While refreshing or loading, touches are neither
 * intercepted nor consumed.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.ui.widget.SwipeRefreshAnimation;
import app.util.ScreenUtils;

/**
 * Pull-to-refresh and push-to-load-more container. The content (the first child that is not the
 * header or the footer) moves with the finger; the header shows above it while pulling down, the
 * footer below it while pushing up. Releasing past the trigger distance starts a refresh or a load.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * Finger travel is halved: a 200 px drag moves the content 100 px.
     */
    public static final float DRAG_RATE = 0.5f;

    public View headerView;
    public View footerView;
    public OnPullRefreshListener pullRefreshListener;
    public OnPushLoadMoreListener pushLoadMoreListener;

    public boolean refreshEnable = true;
    public boolean loadMoreEnable = true;
    public boolean refreshing;
    public boolean loadingMore;
    /**
     * Becomes true once a direction is chosen, and is what onInterceptTouchEvent returns to take
     * the gesture from the children.
     */
    public boolean dragging;
    /** 1 while pulling down, -1 while pushing up, 0 otherwise. */
    public int dragDirection;

    public final int touchSlop;
    public float initialDownY;
    public float lastY;
    /** Offset of the content from its rest position: positive is pulled down, negative pushed up. */
    public int targetOffset;
    /** Offset the return animation starts from (SwipeRefreshAnimation reads it). */
    public float animationStartValue;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default header is added in the constructor, before any children inflated from layout
        // XML, and getTarget skips it.
        setHeaderView(new ArrowLoadingView(context));
    }

    public static void setTargetOffsetTop(SuperSwipeRefreshLayout layout, float offset) {
        // The float is truncated toward zero, so an offset of 64.9 lays out at 64.
        layout.setTargetOffset((int) offset);
    }

    /** Fades the header and footer out as the return animation runs. */
    public static void setAnimationProgress(SuperSwipeRefreshLayout layout, float progress) {
        if (layout.headerView != null) {
            // A progress of 0 leaves both indicators opaque and 1 makes them fully transparent;
            // setTargetOffset makes them opaque again when the next drag shows their side.
            layout.headerView.setAlpha(1f - progress);
        }
        if (layout.footerView != null) {
            layout.footerView.setAlpha(1f - progress);
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushLoadMoreListener = listener;
    }

    public void setHeaderView(View view) {
        // The old view is removed first, so only one header is ever a child; passing null just
        // removes it.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setFooterView(View view) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Shows the header held open while refreshing; false animates the content back. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            // Holding the content at exactly triggerDistance uncovers the whole header, since
            // onMeasure gives the header that same height.
            setTargetOffset(triggerDistance());
            if (headerView instanceof ArrowLoadingView) {
                ((ArrowLoadingView) headerView).startRotate();
            } else if (headerView instanceof ArrowLoadingNextView) {
                ((ArrowLoadingNextView) headerView).startRotate();
            }
        } else if (targetOffset > 0) {
            // Only content that is pulled down animates back here.
            animateBack();
        }
    }

    /** Ends a refresh at once, with no return animation. */
    public void setRefreshingNoDelay(boolean refreshing) {
        this.refreshing = refreshing;
        // Stopping a running return animation keeps it from overwriting the offset set on the next
        // line.
        clearAnimation();
        setTargetOffset(refreshing ? triggerDistance() : 0);
    }

    /** Asks the listener for a refresh, as a release past the trigger distance does. */
    public void notifyRefresh() {
        if (pullRefreshListener != null) {
            pullRefreshListener.onRefresh();
        }
    }

    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        // Only content that is pushed up animates back here; ending a load does not move
        // pulled-down content.
        if (!loadMore && targetOffset < 0) {
            animateBack();
        }
    }

    public int triggerDistance() {
        // The footer's height also depends on the header's type, because onMeasure uses this value
        // for both indicators.
        return ScreenUtils.dpToPx(headerView instanceof ArrowLoadingNextView ? 85 : 65);
    }

    public View getTarget() {
        // Only the first other child is measured and laid out by this class.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    public void setTargetOffset(int offset) {
        targetOffset = offset;
        // The offset is applied through layout rather than translation: onLayout reads
        // targetOffset to place all three views.
        requestLayout();
        // Only the indicator on the side being revealed is made opaque; an offset of 0 restores
        // both after a fade.
        if (headerView != null && offset >= 0) {
            headerView.setAlpha(1f);
        }
        if (footerView != null && offset <= 0) {
            footerView.setAlpha(1f);
        }
    }

    public void animateBack() {
        // The start offset is captured before the animation starts.
        animationStartValue = targetOffset;
        SwipeRefreshAnimation animation = new SwipeRefreshAnimation(this);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        clearAnimation();
        startAnimation(animation);
        // The indicators are reset as soon as the return animation begins, not when it ends.
        resetIndicators();
    }

    public void resetIndicators() {
        if (headerView instanceof ArrowLoadingView) {
            ((ArrowLoadingView) headerView).reset();
        } else if (headerView instanceof ArrowLoadingNextView) {
            ((ArrowLoadingNextView) headerView).reset();
        }
        if (footerView instanceof ArrowLoadingNextView) {
            ((ArrowLoadingNextView) footerView).reset();
        }
    }

    public boolean canChildScrollUp() {
        View target = getTarget();
        // -1 asks whether the content can still scroll toward its top; a missing target counts as
        // unable to scroll.
        return target != null && target.canScrollVertically(-1);
    }

    public boolean canChildScrollDown() {
        View target = getTarget();
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Both indicators get a fixed height equal to triggerDistance, whatever they would
        // otherwise request.
        int indicatorHeight = MeasureSpec.makeMeasureSpec(triggerDistance(), MeasureSpec.EXACTLY);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (headerView != null) {
            headerView.measure(indicatorWidth, indicatorHeight);
        }
        if (footerView != null) {
            footerView.measure(indicatorWidth, indicatorHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // With a trigger of 195 px and an offset of 100, the content top is at 100 and the header
        // spans -95..100, so only its lower 100 px show.
        int top = getPaddingTop() + targetOffset;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, left + width, top + height);
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(left, top - h, left + width, top);
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            // The footer hangs below the content's bottom edge, so a negative offset pulls it up
            // into view.
            footerView.layout(left, top + height, left + width, top + height + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading, every event is left to the children.
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                lastY = initialDownY;
                dragging = false;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialDownY;
                // A pull down counts only when the content is at its top, and a push up only when
                // it is at its bottom; either way dy must pass touchSlop first.
                if (dy > touchSlop && refreshEnable && !canChildScrollUp()) {
                    dragDirection = 1;
                    dragging = true;
                } else if (dy < -touchSlop && loadMoreEnable && !canChildScrollDown()) {
                    dragDirection = -1;
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - initialDownY;
                // A direction is also chosen here for gestures where no child consumed the down,
                // since those moves come straight to this method without interception.
                if (dragDirection == 0) {
                    if (dy > touchSlop && refreshEnable && !canChildScrollUp()) {
                        dragDirection = 1;
                        dragging = true;
                    } else if (dy < -touchSlop && loadMoreEnable && !canChildScrollDown()) {
                        dragDirection = -1;
                        dragging = true;
                    }
                }
                // With DRAG_RATE at 0.5, a 300 px move gives a distance of 150.
                int distance = (int) (dy * DRAG_RATE);
                if (dragDirection == 1) {
                    // If the finger comes back above where it went down, the pulled content rests
                    // at 0 instead of going negative.
                    distance = Math.max(distance, 0);
                    setTargetOffset(distance);
                    if (headerView instanceof ArrowLoadingView) {
                        ((ArrowLoadingView) headerView).setPullDistance(distance);
                    } else if (headerView instanceof ArrowLoadingNextView) {
                        ((ArrowLoadingNextView) headerView).setPullDistance(distance);
                    }
                    if (pullRefreshListener != null) {
                        pullRefreshListener.onPullDistance(distance);
                        // This reports whether a release now would refresh; with a 195 px trigger,
                        // a distance of 200 gives true.
                        pullRefreshListener.onPullEnable(distance >= triggerDistance());
                    }
                } else if (dragDirection == -1) {
                    distance = Math.min(distance, 0);
                    setTargetOffset(distance);
                    if (footerView instanceof ArrowLoadingNextView) {
                        ((ArrowLoadingNextView) footerView).setPullDistance(distance);
                    }
                    if (pushLoadMoreListener != null) {
                        // Push distances are reported as positive numbers.
                        pushLoadMoreListener.onPushDistance(-distance);
                        pushLoadMoreListener.onPushEnable(-distance >= triggerDistance());
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel never triggers a refresh or load, even past the distance; only a real
                // up does.
                boolean passed = Math.abs(targetOffset) >= triggerDistance()
                        && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragDirection == 1 && passed) {
                    // setRefreshing(true) snaps the content to the trigger distance and starts the
                    // header's spinner before the listener is told.
                    setRefreshing(true);
                    notifyRefresh();
                } else if (dragDirection == -1 && passed) {
                    // The content stays at its pushed offset until the caller calls
                    // setLoadMore(false).
                    loadingMore = true;
                    if (pushLoadMoreListener != null) {
                        pushLoadMoreListener.onLoadMore();
                    }
                } else if (targetOffset != 0) {
                    // A drag released short of the trigger distance animates back to rest.
                    animateBack();
                }
                // The direction is cleared so that the next gesture chooses its own.
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        /**
         * This default and onPullEnable do nothing, so a listener only has to implement onRefresh.
         */
        default void onPullDistance(int distance) {
        }

        default void onPullEnable(boolean enable) {
        }
    }

    /** OnPullRefreshListener for callers that only handle onRefresh. */
    public abstract static class RefreshListener implements OnPullRefreshListener {
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        default void onPushDistance(int distance) {
        }

        default void onPushEnable(boolean enable) {
        }
    }
}
