/*
 * Animator listener for SmoothImageView that acts only when an animation ends: it reports the
 * view's state to the state callback, then turns an entry state into the normal state.
 */
package app.photo.preview;

import android.animation.Animator;

import com.pelrotia.pott.common.photo_preview.SmoothImageView;

public class SmoothImageListener implements Animator.AnimatorListener {

    public final SmoothImageView imageView;

    public SmoothImageListener(SmoothImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (imageView.stateCallback != null) {
            // The callback receives the state before the transition below, so an entry animation
            // reports STATE_IN.
            imageView.stateCallback.onAnimationFinished(imageView.state);
        }
        // Only STATE_IN advances here, and any other state is left unchanged.
        if (this.imageView.state == SmoothImageView.State.STATE_IN) {
            imageView.state = SmoothImageView.State.STATE_NORMAL;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
