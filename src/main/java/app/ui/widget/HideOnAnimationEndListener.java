/*
 * Hides a BannerTipTextView when an animation ends; the start and repeat callbacks do nothing.
 */
package app.ui.widget;

import android.view.View;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.framework.widget.BannerTipTextView;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final BannerTipTextView view;

    public HideOnAnimationEndListener(BannerTipTextView bannerTipTextView) {
        this.view = bannerTipTextView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BannerTipTextView bannerTipTextView = view;
        bannerTipTextView.setVisibility(View.GONE);
        // Reports the same GONE change to VdsAgent after hiding the view, so the agent's record of
        // its visibility matches what is shown.
        VdsAgent.onSetViewVisibility(bannerTipTextView, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
