/*
 * Base activity for screens that need status-bar setup, optional enter and exit animations and a
 * night dimming overlay. onCreate sets the status bar, turns on immersive mode and plays the enter
 * transition. onResume applies night mode from the shared preference "is_night" and stores the
 * activity as the weak top activity. onDestroy detaches any overlay still attached. The overlay
 * state is held in windowManager, statusBarOverlay and overlayShown, which showNightOverlay,
 * applyNightMode and onDestroy all read and write. A subclass picks a fade or slide animation by
 * overriding isFadeTransition or isSlideTransition, and finish plays the matching exit animation.
 */
package com.talvetra.pott.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.say.lib.R;

import app.common.SpUtils;
import app.util.CommonUtils;
import app.util.ImmersiveUtils;
import app.jalnovan.main.feature.AppGlobals;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    public String tag = getClass().getSimpleName();
    public Activity activity;
    public Context activityContext;

    public WindowManager windowManager = null;
    public View statusBarOverlay = null;
    public boolean overlayShown = false;

    public boolean isActive() {
        return !isFinishing();
    }

    public void showNightOverlay() {
        // Keeps a second overlay view from being added when onResume runs again while night mode
        // stays on.
        if (overlayShown) return;

        // Full-screen window above the app's windows that can neither take focus nor receive
        // touches, so input passes through to the activity while the translucent background dims
        // it.
        final WindowManager.LayoutParams statusBarOverlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        statusBarOverlayParams.gravity = Gravity.TOP;
        statusBarOverlayParams.y = 1;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        statusBarOverlay = new View(this);
        statusBarOverlay.setFitsSystemWindows(true);
        statusBarOverlay.setBackgroundColor(getResources().getColor(R.color.black_60));
        windowManager.addView(statusBarOverlay, statusBarOverlayParams);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black_60));
        overlayShown = true;
    }

    public void applyNightMode() {
        boolean isNightMode = SpUtils.getDefault().preferences.getBoolean("is_night", false);
        if (isNightMode) {
            showNightOverlay();
        } else {
            // windowManager is set when an overlay is added and cleared when it is removed, so
            // null here means there is nothing to detach.
            if (windowManager == null) return;
            windowManager.removeView(statusBarOverlay);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            overlayShown = false;
            windowManager = null;
        }

    }

    public void applyTransition() {
        if (isFadeTransition()) {
            overridePendingTransition(R.anim.fade_in, R.anim.anim_stay);
        } else if (isSlideTransition()) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_stay);
        }
    }

    public boolean isFadeTransition() {
        return false;
    }

    public boolean isSlideTransition() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish() to affect the closing transition;
        // 0 gives the screen underneath no enter animation.
        if (isFadeTransition()) {
            overridePendingTransition(0, R.anim.fade_out);
        } else if (isSlideTransition()) {
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
        }
    }

    /**
     * @return 是否在创建时将状态栏设为白色
     */
    public abstract boolean needsStatusBarPadding();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (needsStatusBarPadding()) {
            CommonUtils.setStatusBarColor(this, Color.WHITE);
        }
        ImmersiveUtils.setImmersive(this, true);
        activityContext = this;
        activity = this;
        applyTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyNightMode();
        AppGlobals.topActivity = new WeakReference<>(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (windowManager != null) {
            // removeViewImmediate detaches the overlay window synchronously before the activity
            // goes away, so it does not outlive the activity.
            windowManager.removeViewImmediate(statusBarOverlay);
            windowManager = null;
            overlayShown = false;
        }
        super.onDestroy();
    }
}
