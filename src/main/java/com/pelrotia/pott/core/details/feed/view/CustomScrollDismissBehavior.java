/*
 * Slides the attached view off the bottom while a vertical nested scroll consumes distance in the
 * positive direction, and slides it back to its resting position when consumed distance is
 * negative. CoordinatorLayout calls onStartNestedScroll first, and only a true result there leads
 * to onNestedScroll calls for that scroll.
 */
package com.pelrotia.pott.core.details.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class CustomScrollDismissBehavior extends CoordinatorLayout.Behavior<View> {
    public CustomScrollDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (dyConsumed > 0) {
            int oldBottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottomMargin = oldBottomMargin;
            // The offset is the view's height plus its bottom margin, which moves it fully past
            // the parent's edge. Example: height 120, margin 24 gives translationY 144.
            child.animate().translationY(child.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // An exact match is required, so a mask with both axes set is rejected, and so is a
        // horizontal-only mask.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
