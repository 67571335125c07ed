/*
 * Hides a FloatingActionButton under CoordinatorLayout only when a single vertical nested-scroll
 * step consumes more than the pixel value returned by ScreenUtils.dpToPx(30.0F). Smaller steps and
 * upward steps leave it in place. Nothing in this class slides it back.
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

import app.util.ScreenUtils;

/**
 * @Description 下滑dismiss
 */
public class FabScrollDismissBehavior extends FloatingActionButton.Behavior {
    public FabScrollDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a purely vertical scroll mask is accepted. Otherwise no onNestedScroll calls arrive
        // for that scroll.
        return acceptsScrollType(nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The threshold applies per call, not summed. Example: if the threshold were 90, a 100-px
        // step hides the button, while two 60-px steps never do.
        if (dyConsumed > 0 && dyConsumed > ScreenUtils.dpToPx(30.0F)) {
            int oldBottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottomMargin = oldBottomMargin;
            // Translates by the height plus the bottom margin, so the button ends fully below its
            // margin.
            child.animate().translationY(child.getHeight() + bottomMargin).setInterpolator(new LinearInterpolator()).start();
        }

    }

    public boolean acceptsScrollType(int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
