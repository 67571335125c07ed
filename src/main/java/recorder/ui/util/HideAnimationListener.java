/*
 * Animation listener that acts only when the animation ends; start and repeat are ignored.
 */
package recorder.ui.util;

import android.view.View;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Hides the view (GONE) when its slide-out ends, disabling it too when asked.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final boolean disableOnHidden;
    public final View view;

    public HideAnimationListener(boolean disableOnHidden, View view) {
        this.disableOnHidden = disableOnHidden;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
        // Disabling after hiding keeps the view from taking input even if it is made visible again
        // later, until it is re-enabled.
        if (disableOnHidden) {
            view.setEnabled(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
