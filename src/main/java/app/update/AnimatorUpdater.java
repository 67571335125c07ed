/*
 * Connects a ValueAnimator update callback to PinchZoomHelper. The constructor captures a start
 * point, a start left and top offset, a target left and top, and a target scale. On each animation
 * frame, those fixed values and the animator are passed to helper.onAnimationUpdate, which does
 * the per-frame work.
 */
package app.update;

import android.animation.ValueAnimator;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final float startX;

    private final float startY;

    private final int startLeft;

    private final int startTop;

    private final int targetLeft;

    private final int targetTop;

    private final float targetScale;

    private final PinchZoomHelper helper;

    public AnimatorUpdater(PinchZoomHelper helper, float startX, float startY, int startLeft, int startTop, int targetLeft, int targetTop, float targetScale) {
        this.helper = helper;
        this.startX = startX;
        this.startY = startY;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.targetLeft = targetLeft;
        this.targetTop = targetTop;
        this.targetScale = targetScale;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The captured values are the same on every frame; only the animator, and so its current
        // progress, differs between calls.
        this.helper.onAnimationUpdate(this.startX, this.startY, this.startLeft, this.startTop, this.targetLeft, this.targetTop, this.targetScale, valueAnimator);
    }
}
