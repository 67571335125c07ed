/*
 * Animates a SuperSwipeRefreshLayout's target from its saved start offset back to zero, advancing
 * the layout's animation progress with the same time value.
 */
package app.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

public class SwipeRefreshAnimation extends Animation {
    public final SuperSwipeRefreshLayout layout;

    public SwipeRefreshAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        this.layout = superSwipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout superSwipeRefreshLayout = layout;
        float f = superSwipeRefreshLayout.animationStartValue;
        // f + (-f) * t equals f * (1 - t). With a start of 120, t = 0.25 gives 90 and t = 1 gives
        // 0.
        SuperSwipeRefreshLayout.setTargetOffsetTop(superSwipeRefreshLayout, f + ((-f) * interpolatedTime));
        SuperSwipeRefreshLayout.setAnimationProgress(layout, interpolatedTime);
    }
}
