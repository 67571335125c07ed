/*
 * Animator end listener that lays out the owner's rotateText from the final rotation: vertical at
 * 0, otherwise horizontal, rotated left only at 90.
 */
package app.camera.orientation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class OrientationAnimatorListener extends AnimatorListenerAdapter {
    public final OrientationAnimator owner;

    public OrientationAnimatorListener(OrientationAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // rotation is read when the animation ends, after the caller has set the new target angle.
        if (owner.rotation == 0) {
            owner.rotateText.setVertical(true);
        } else {
            owner.rotateText.setVertical(false);
            owner.rotateText.setRotateLeft(owner.rotation == 90);
        }
    }
}
