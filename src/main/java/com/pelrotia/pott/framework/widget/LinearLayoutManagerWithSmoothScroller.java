package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    /**
     * Time to scroll 1 px, in millis
     */
    public static float millisecondsPerPixel;

    /**
     * millisecondsPerPixel is static, so each new instance overwrites the speed used by every
     * SpeedSmoothScroller.
     */
    public LinearLayoutManagerWithSmoothScroller(Context context) {

        super(context,  VERTICAL, false);
        millisecondsPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    /**
     * Calculates the speed per pixel which is used to speed scrolling
     *
     * @param displayMetrics
     * @return time to move 1 px in millis
     */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, at 480 dpi this gives 30 / 480 = 0.0625 ms per pixel, so a 1000px scroll
        // takes about 63 ms.
        return 30f / displayMetrics.densityDpi;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Lays out an extra full screen height beyond the visible area, so neighbouring items
        // already exist when a snap scroll reaches them.
        return ScreenUtils.getScreenRealHeight();
    }

    /**
     * Smooth scroll to item
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SpeedSmoothScroller speedSmoothScroller = new SpeedSmoothScroller(recyclerView.getContext());
        speedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(speedSmoothScroller);
    }

    /**
     * Scrolls with a fixed time per pixel and snaps the target to the start
     */
    public class SpeedSmoothScroller extends LinearSmoothScroller {
        public SpeedSmoothScroller(Context context) {
            super(context);
        }

        // This controls the direction in which smoothScroll looks
        // for your view
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Calculates the time needed to scroll
         *
         * @param dx Pixels that need to be covered to get the view into position
         * @return millis to cover dx pixels
         */
        @Override
        public int calculateTimeForScrolling(int dx) {
            // abs ignores direction, and ceil gives any non-zero distance at least 1 ms.
            return (int) Math.ceil(Math.abs(dx) * millisecondsPerPixel);
        }

        /**
         * Snaps the target view to the start
         */
        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
