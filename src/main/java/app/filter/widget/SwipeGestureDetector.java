/*
 * Turns vertical swipes on the filter pager into filter changes on the video record screen. The
 * first MOVE fixes the start point. The gesture counts as dragging once the vertical offset
 * exceeds touchSlop and the horizontal offset. While dragging, each MOVE turns the offset into a
 * fraction of the pager height and feeds it to the fragment and presenter. On UP, a long swipe
 * changes filter visibility. The pager then either scrolls by the offset or animates the filter
 * switch, and all state is reset. The listener must be a PagerHolder whose callback is a
 * FilterScrollListener, because the code casts to both.
 */
package app.filter.widget;

import android.view.MotionEvent;
import android.view.View;

import com.mm.recorduisdk.recorder.view.VideoRecordFragment;
import com.mm.recorduisdk.widget.FilterScrollMoreViewPager;

import app.recorder.ui.camera.VideoRecordPresenter;
import recorder.view.listeners.FilterScrollListener;

public class SwipeGestureDetector {

    /**
     * None of the three limits is set in this class, so each is 0 until a caller assigns it; at 0,
     * any vertical-dominant move counts as a drag.
     */
    public int touchSlop;
    public int maxSlop;
    public int threshold;

    /**
     * SwipeListener
     */
    public SwipeListener listener;

    /* is dragging */
    public boolean isDragging;

    /* last touch y position */
    public float lastY;

    /* previous y postion */
    public float previousY;

    /**
     * -1 marks that no start point has been recorded. The constructor also sets startX, which this
     * initializer leaves at 0.
     */
    public float startX, startY = -1.0f;

    public SwipeGestureDetector() {
        isDragging = false;
        startX = startY = -1.0f;
    }

    /**
     * touch event for swipe
     *
     * @param event MotionEvent
     * @return true is dragging
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Actions other than DOWN, MOVE and UP, such as cancel, leave all state unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // DOWN clears dragging and the start point. The start point comes from the first
                // MOVE, so the slop is measured from there.
                isDragging = false;
                startX = startY = -1.0f;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (startX == -1.0f) {
                    startX = x;
                    startY = y;
                }

                // Runs on every move and returns the vertical offset from the start point; once
                // isDragging is set, only UP or DOWN clears it.
                float dragOffset = updateDragState(x, y);

                if (isDragging) {
                    if (listener != null) {
                        FilterScrollMoreViewPager pager = ((FilterScrollMoreViewPager.PagerHolder) listener).pager;

                        FilterScrollMoreViewPager.ScrollCallback scrollCallback = pager.callback;
                        if (scrollCallback != null) {
                            // For example, a pager 1000 high with a drag 250 upward gives an
                            // offset of -250 and a ratio of -0.25.
                            float ratio = dragOffset / pager.getHeight();

                            FilterScrollListener fscListener = (FilterScrollListener) scrollCallback;
                            if (VideoRecordFragment.getFilterView(fscListener.fragment).getVisibility() != View.VISIBLE) {
                                VideoRecordFragment fragment = fscListener.fragment;
                                if (!fragment.isSwitching) {
                                    fragment.cancelPending();
                                    VideoRecordPresenter prst = fragment.presenter;
                                    if ((prst == null || !prst.isRecording())
                                            && !VideoRecordFragment.isFilterBlocked(fragment)) {

                                        // Dragging upward gives a negative ratio and marks the
                                        // filter view as becoming visible.
                                        fscListener.filterVisible = ratio < 0.0f;

                                        if (fragment.presenter != null) {
                                            fragment.prepareFilter();
                                            int old = fragment.filterIndex;

                                            // A downward ratio of 0.25 gives an offset of 0.75; an
                                            // upward ratio of -0.25 gives 0.25.
                                            fragment.filterOffset = (ratio > 0.0f) ? 1.0f - ratio : -ratio;

                                            // Passes the filter index read before prepareFilter
                                            // ran, the direction and the computed offset.
                                            fragment.presenter.setBeautyParams(old, ratio < 0.0f, fragment.filterOffset);
                                        }
                                    }
                                }
                            }
                        }

                        // These update only while dragging with a listener set; UP compares
                        // previousY with the final y to tell the direction of the last move.
                        previousY = lastY;
                        lastY = y;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    float diffX = x - startX;
                    float diffY = y - startY;
                    float absDiffX = Math.abs(diffX);
                    float absDiffY = Math.abs(diffY);

                    // The swipe must be mostly vertical and longer than maxSlop. It must also
                    // cover over a third of the pager height, so a pager 900 high needs more than
                    // 300.
                    if (absDiffY > absDiffX && absDiffY > maxSlop) {
                        if (listener != null) {
                            boolean visible = diffY < 0.0f;
                            FilterScrollMoreViewPager.PagerHolder holder = (FilterScrollMoreViewPager.PagerHolder) listener;
                            if (absDiffY * 3.0f > holder.pager.getHeight()) {
                                FilterScrollMoreViewPager.ScrollCallback callback = holder.pager.callback;
                                if (callback != null) {
                                    FilterScrollListener listener = (FilterScrollListener) callback;
                                    listener.onFilterVisibilityChanged(visible);
                                }
                            }
                        }
                    }
                }

                if (listener != null) {
                    // The offset is measured from the start point and is 0 if no MOVE recorded
                    // one; any dragging flag this sets is cleared at the end of UP.
                    float offset = startX == -1.0f ? 0.0f : updateDragState(x, y);
                    // The offset must pass threshold in the direction of the last move. For
                    // example, with threshold 100, an offset of -150 while moving up scrolls by
                    // -150; this can follow the visibility change above.
                    if (startX != -1.0f && (offset <= -threshold && previousY > y || offset >= threshold && previousY < y)) {
                        ((FilterScrollMoreViewPager.PagerHolder) listener).scrollBy(offset);
                    } else {
                        FilterScrollMoreViewPager.ScrollCallback callback = ((FilterScrollMoreViewPager.PagerHolder) listener).pager.callback;
                        if (callback != null) {
                            FilterScrollListener scrollListener = (FilterScrollListener) callback;
                            VideoRecordFragment fragment = scrollListener.fragment;
                            if (!fragment.isSwitching) {
                                fragment.cancelPending();
                                VideoRecordPresenter prst = fragment.presenter;
                                if (prst == null || !prst.isRecording()) {
                                    if (!VideoRecordFragment.isFilterBlocked(fragment)) {
                                        // Runs the fragment's filter switch animation over 200 ms
                                        // only when its filter offset is non-zero, passing the
                                        // inverse of the visibility chosen during the drag.
                                        if (VideoRecordFragment.getFilterOffset(fragment) != 0.0f) {
                                            VideoRecordFragment.animateFilterSwitch(fragment,
                                                    !scrollListener.filterVisible,
                                                    true,
                                                    true,
                                                    200L);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Resetting here means the next gesture starts with no start point, even if it has
                // no DOWN.
                isDragging = false;
                startX = startY = -1.0f;
                break;
            }
        }

        // True only while a drag is in progress; it is always false after DOWN and UP.
        return isDragging;
    }

    /**
     * Marks the gesture as dragging once the vertical move exceeds the touch slop.
     *
     * @param x0 current x position
     * @param y0 current y position
     * @return vertical offset from the start position
     */
    public final float updateDragState(float x0, float y0) {
        // For example, a start of (100, 100) and a current point of (110, 140) give diffX 10 and
        // diffY 40; with touchSlop 16 this sets dragging and returns 40.
        float diffX = x0 - startX;
        float diffY = y0 - startY;
        float absDiffX = Math.abs(diffX);
        float absDiffY = Math.abs(diffY);

        if (absDiffY > absDiffX && absDiffY > touchSlop) {
            isDragging = true;
        }


        return diffY;
    }

    /**
     * scroll listener for swipe gesture
     */
    public interface SwipeListener {

    }
}
