/*
 * Shows a short-lived tip. show swaps in the text, makes the view visible and queues hideRunnable
 * on the view's message queue. When hideRunnable runs, hide starts a 300 ms alpha fade, and the
 * fade's listener finishes the tip.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.HideOnAnimationEndListener;

/**
 * A tip banner: show(text) makes it visible with the text, and after SHOW_DURATION it fades out and
 * is set GONE.
 */
public class BannerTipTextView extends AppCompatTextView {
    public static final long SHOW_DURATION = 2000;
    public static final long FADE_DURATION = 300;

    /**
     * One shared Runnable instance is kept so that removeCallbacks in show can match and drop the
     * pending hide; a new lambda on each call would not match.
     */
    public final Runnable hideRunnable = this::hide;

    public BannerTipTextView(Context context) {
        super(context);
    }

    public BannerTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String text) {
        // Calling show while a tip is up cancels both the pending hide and any running fade, so
        // the new text gets the full 2000 ms.
        removeCallbacks(hideRunnable);
        clearAnimation();
        setText(text);
        setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        postDelayed(hideRunnable, SHOW_DURATION);
    }

    public void hide() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        animation.setAnimationListener(new HideOnAnimationEndListener(this));
        startAnimation(animation);
    }
}
