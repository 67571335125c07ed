/*
 * Gives a StaggeredGridLayoutManager a smooth scroll built from a LinearSmoothScroller whose
 * travel time grows linearly with distance. Each call to smoothScrollToPosition makes a fresh
 * scroller, points it at the target position and hands it to startSmoothScroll, so a new call
 * replaces whatever smooth scroll was running.
 */
package com.pelrotia.pott.framework.widget.base.layoutmanager;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid whose smooth scroll moves at a fixed speed (30 ms per inch, as the linear
 * one in framework.widget) and brings the target to the top.
 */
public class StaggeredLayoutManagerWithSmoothScroller extends StaggeredGridLayoutManager {

    public StaggeredLayoutManagerWithSmoothScroller(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        // densityDpi is pixels per inch, so 30 over it gives milliseconds per pixel: at 480 dpi
        // that is 0.0625 ms, and a 960 px move takes 60 ms.
        float millisecondsPerPixel = 30f / context.getResources().getDisplayMetrics().densityDpi;
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses the grid's own vector so the scroller knows which way to travel toward a
                // target that is not laid out yet.
                return StaggeredLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // ceil keeps any non-zero move at 1 ms or more; a dx of 0 gives 0.
                return (int) Math.ceil(Math.abs(dx) * millisecondsPerPixel);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
