/*
 * A LinearLayoutManager whose smooth scrolls put the target item's center at the center of the
 * list, and which can add extra layout space and block user drags. smoothScrollToPosition builds a
 * CenterSmoothScroller and copies this manager's scrollCentered flag and a reference to itself
 * into it before starting it. The scroller reads that flag to decide whether to cap the scroll
 * time and which object computes the scroll direction. scrollEnabled gates both canScroll checks.
 */
package com.mm.recorduisdk.utils.filter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollCenterLayoutManager extends LinearLayoutManager {
    public int extraLayoutSpace;
    public boolean scrollCentered = true;

    public ScrollCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollCentered(boolean centered) {
        this.scrollCentered = centered;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Only a positive value overrides the default, so zero or a negative value falls back to
        // the parent's extra space.
        if(extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return super.getExtraLayoutSpace(state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.scrollCentered = scrollCentered;
        scroller.layoutManager = this;
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public ScrollCenterLayoutManager layoutManager;
        public boolean scrollCentered = true;

        public CenterSmoothScroller(Context ctx) {
            super(ctx);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Aligns centers and ignores snapPreference: with box 0..1000 and view 100..300 the
            // result is 500 - 200 = 300, shifting the view so its center lands at 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 80 ms per inch of travel, converted to ms per pixel; at 480 dpi that is about 0.167
            // ms per pixel.
            return 80 / (float) displayMetrics.densityDpi;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            // When not centering, any distance over 500 px is timed as 500 px, so long jumps take
            // no longer than a 500 px scroll.
            if(dx > 500 && !scrollCentered) {
                dx = 500;
            }
            return super.calculateTimeForScrolling(dx);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The uncentered branch asks the stored layoutManager directly, so that field must be
            // set before the scroll starts, as smoothScrollToPosition does.
            return scrollCentered ? super.computeScrollVectorForPosition(targetPosition) : layoutManager.computeScrollVectorForPosition(targetPosition);
        }
    }

    public boolean scrollEnabled = true;

    /** false: the user cannot drag the list (code can still scroll it). */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The parent's orientation check still applies, so a false flag blocks drags on either
        // axis.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    /** The width of the whole content: it is all laid out at once. */
    public void setTotalWidth(int totalWidth) {
        setExtraLayoutSpace(totalWidth);
    }
}
