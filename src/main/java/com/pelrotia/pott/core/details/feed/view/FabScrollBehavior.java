/*
 * Gives a FloatingActionButton hide-on-scroll behaviour under CoordinatorLayout. It accepts only
 * purely vertical nested scrolls through acceptsScrollType. Each positive consumed step animates
 * the button below its margin, and each negative step animates it back to translation 0. A step
 * with zero consumed distance changes nothing.
 */
package com.pelrotia.pott.core.details.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollBehavior extends FloatingActionButton.Behavior {

    /**
     * Default constructor for instantiating Behaviors.
     */
    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false here stops onNestedScroll for this scroll, so the button stays where it
        // is.
        return acceptsScrollType(nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
//        下滑dismiss
        if (dyConsumed > 0) {
            int oldBottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottomMargin = oldBottomMargin;
            // Example: a 168-px button with a 48-px bottom margin animates to translationY 216, so
            // it sits fully outside the visible area.
            child.animate().translationY(child.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
//        上滑自动弹起
        } else if (dyConsumed < 0) {
            // Resets only the translation, so the button returns to its laid-out position whatever
            // offset it had before.
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }

    /**
     * Equality, not a bit test, so a combined horizontal and vertical mask returns false.
     */
    public boolean acceptsScrollType(int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
