/*
 * A linear layout manager whose smooth scrolls move the target item to the middle of the list
 * instead of just into view. smoothScrollToPosition builds a CenterSmoothScroller and copies the
 * centered flag and a reference to this manager into it. The scroller then uses that flag to
 * choose where the scroll direction comes from and whether to cap the scroll time. A positive
 * extraLayoutSpace replaces the default extra space laid out beyond the visible area.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollCenterLayoutManager extends LinearLayoutManager {
    /**
     * Read only when a smooth scroll starts, so a change affects later scrolls and not one already
     * running.
     */
    public boolean centered = true;
    public int extraLayoutSpace;

    public ScrollCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Zero or a negative value means no override, and the parent's value is used.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return super.getExtraLayoutSpace(state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.centered = this.centered;
        centerSmoothScroller.layoutManager = this;
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public boolean centered = true;
        public ScrollCenterLayoutManager layoutManager;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance from the view's midpoint to the box's midpoint and ignores
            // snapPreference. Example: a box of 0..1000 and a view of 100..300 give 500 - 200 =
            // 300, which moves the view 300 pixels toward the centre.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 80 ms per inch spread over the screen density, so at 480 dpi each pixel takes about
            // 0.167 ms.
            return 80f / displayMetrics.densityDpi;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            // When not centred, distances over 500 pixels are timed as 500, so long jumps take no
            // longer than a 500-pixel scroll; centred scrolls are timed by their real distance.
            return super.calculateTimeForScrolling(dx>500&&!centered?500:dx);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Centred scrolls use the scroller's own lookup; otherwise the vector comes from the
            // stored layout manager, which must be set first, as smoothScrollToPosition does.
            return centered ? super.computeScrollVectorForPosition(targetPosition) : this.layoutManager.computeScrollVectorForPosition(targetPosition);
        }
    }

}
