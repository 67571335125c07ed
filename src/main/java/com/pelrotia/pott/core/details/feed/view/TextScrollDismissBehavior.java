/*
 * Hides the attached view once the running total of vertical nested-scroll distance passes the
 * threshold from ScreenUtils.dpToPx(30.0F). Downward and upward steps add to and subtract from one
 * counter kept per behavior instance. After the total is above the threshold, every further scroll
 * step starts the hide animation again. Nothing here moves the view back into place.
 */
package com.pelrotia.pott.core.details.feed.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.util.ScreenUtils;

public class TextScrollDismissBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * The running sum of dyConsumed since this behavior was created, starting at 0. Negative steps
     * reduce it.
     */
    public int scrolledDistance;
    public TextScrollDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Example with a threshold of 90: steps 40, 40 and -20 give totals 40, 80 and 60, so
        // nothing is hidden. A further step of 50 gives 110, and the view hides.
        scrolledDistance += dyConsumed ;
        // builds a debug string that is not used
        new StringBuilder("").append(scrolledDistance).toString();
        if (scrolledDistance > ScreenUtils.dpToPx(30.0F)) {
            int oldBottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottomMargin = oldBottomMargin;
            // The offset is the height plus the bottom margin, so the view clears the parent's
            // bottom edge.
            child.animate().translationY(child.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
        }
    }
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Only an exact vertical mask starts tracking, so horizontal scrolls never change
        // scrolledDistance.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
