/*
 * Animator listener for the home screen. When an animation ends normally, it has the home activity
 * hide the progress bar animation and continue with the given workflow node. When the animation is
 * cancelled, it runs the node directly instead. A canceled flag makes the end callback that
 * follows a cancel skip the hide step once.
 */
package app.home.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;

import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final HomeActivity activity;
    public final Node callback;
    public final CustomCircleProgressBar progressBar;
    private boolean canceled;

    public AnimationEndListener(HomeActivity activity, Node callback, CustomCircleProgressBar progressBar) {
        this.activity = activity;
        this.callback = callback;
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls the end callback after a cancel, so the flag keeps the node from being
        // handled twice. It is reset so the listener can be used again.
        if (canceled) {
            canceled = false;
            return;
        }
        HomeActivity.hideAnimationFor(activity, progressBar, callback);
    }

    /**
     * Same logic as the one-argument overload, so whichever end callback the platform calls gives
     * the same result.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (canceled) {
            canceled = false;
            return;
        }
        HomeActivity.hideAnimationFor(activity, progressBar, callback);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
        ((WorkNode) callback).run();
    }
}
