/*
 * Overlay that swallows all touches and plays an SVGA guide animation, counting how often it has
 * been gone through in the shared preference TodayRecommendFrameLayout_GUIDE_KEY. startGuide posts
 * showGuideRunnable after 800 ms, which adds the centred view and plays guide_left. The first
 * tap-up with count 0 switches to guide_right and raises the count to 1. The next tap-up hides the
 * overlay, raises the count again and calls guideFinishCallback. With a count above 1, both the
 * attribute constructors and startGuide hide it at once.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.startup.helper.AppContext;

/**
 * 推荐引导页的最上层
 */
public class RecommendGuideFrameLayout extends RelativeLayout {

    /**
     * Runs on the UI thread from postDelayed. It builds the 280x150dp view with the top activity
     * as context, loops twice and keeps the last frame shown.
     */
    public Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            LayoutParams lParam = new LayoutParams(ScreenUtils.dpToPx(280), ScreenUtils.dpToPx(150));
            lParam.addRule(CENTER_IN_PARENT);
            guideView = new SVGAImageView(AppGlobals.getTopActivity());
            guideView.setLayoutParams(lParam);
            guideView.setLoops(2);
            guideView.setFillMode(SVGAImageView.FillMode.Forward);
            guideView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    if (guideView == null) return;
                    // After the loops end, the view rests on frame 45 instead of the final frame.
                    guideView.stepToFrame(45, false);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
            // Decoding is asynchronous; the null check covers completion after guideView was
            // cleared.
            SVGAParser.Companion.shareParser().decodeFromAssets("guide_left.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (guideView == null) return;
                    guideView.setVideoItem(videoItem);
                    guideView.stepToFrame(0, true);
                }

                @Override
                public void onError() {

                }
            });
            addView(guideView, lParam);
        }
    };

    /**
     * Makes startGuide a one-shot per instance, so repeated calls don't post the runnable again.
     */
    public boolean guideStarted;
    /**
     * Stays null until showGuideRunnable runs; onTouchEvent treats null as "guide not yet shown".
     */
    public SVGAImageView guideView;
    public Utils.Callback<Void> guideFinishCallback;

    /**
     * Unlike the attribute constructors, this one does not check the count, but startGuide checks
     * it again.
     */
    public RecommendGuideFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RecommendGuideFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hideIfSeenEnough();
    }

    public RecommendGuideFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideIfSeenEnough();
    }

    public RecommendGuideFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        hideIfSeenEnough();
    }

    /**
     * 判断如果已经展示过太多次，直接隐藏
     */
    public final void hideIfSeenEnough() {
        // Threshold n > 1 is shared with startGuide; onTouchEvent's n < 1 test must stay
        // consistent with it.
        int n = AppContext.getPottPreferences().preferences.getInt("TodayRecommendFrameLayout_GUIDE_KEY", 0);
        if (n > 1) {
            setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is intercepted, so children never see touches and all of them reach
        // onTouchEvent.
        return true;
    }

    public void startGuide() {
        if (guideStarted) return;
        guideStarted = true;
        int n = AppContext.getPottPreferences().preferences.getInt("TodayRecommendFrameLayout_GUIDE_KEY", 0);
        if (n > 1) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
        } else {
            postDelayed(showGuideRunnable, 800);
            // Setting a click listener makes the view clickable, so it consumes ACTION_DOWN and
            // goes on to receive the ACTION_UP that onTouchEvent counts.
            this.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (guideView == null) {
            return super.onTouchEvent(event);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int n = AppContext.getPottPreferences().preferences.getInt("TodayRecommendFrameLayout_GUIDE_KEY", 0);
                // Trace from a count of 0: first up plays guide_right and stores 1; second up
                // reads 1, hides, stores 2 and calls the callback. A later session reads 2 and
                // hides at once.
                if (n < 1) {
                    removeCallbacks(showGuideRunnable);
                    SVGAParser.Companion.shareParser().decodeFromAssets("guide_right.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                            if (guideView == null) return;
                            guideView.setVideoItem(videoItem);
                            guideView.stepToFrame(0, true);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // apply() writes the count asynchronously; the value takes effect in memory at
                    // once.
                    AppContext.getPottPreferences().preferences.edit().putInt("TodayRecommendFrameLayout_GUIDE_KEY", n + 1).apply();
                } else {
                    this.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(this, View.GONE);
                    AppContext.getPottPreferences().preferences.edit().putInt("TodayRecommendFrameLayout_GUIDE_KEY", n + 1).apply();
                    if (guideFinishCallback != null) guideFinishCallback.call(null);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called only on the tap that hides the overlay, not when it starts hidden.
     */
    public void setOnGuideFinishCallback(Utils.Callback<Void> callback) {
        guideFinishCallback = callback;
    }
}
