/*
 * Keeps a TabLayout pinned to the top-left position of a ViewPager inside a CoordinatorLayout.
 * layoutDependsOn makes any ViewPager sibling the tracked view. Whenever that view moves or
 * resizes, onDependentViewChanged copies its X and Y onto the tab bar.
 */
package com.pelrotia.pott.core.details.location.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class FollowBehavior extends CoordinatorLayout.Behavior {

    public FollowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isViewPager(@NonNull View dependency) {
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return isViewPager(dependency);
    }


    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The child must be a TabLayout or the cast throws ClassCastException; syncPosition always
        // returns true, which tells CoordinatorLayout the child's position changed.
        return syncPosition((TabLayout) child, dependency);
    }

    public boolean syncPosition(@NonNull TabLayout tabLayout, @NonNull View topView) {
        tabLayout.setX(topView.getX());
        tabLayout.setY(topView.getY());
        return true;
    }
}
