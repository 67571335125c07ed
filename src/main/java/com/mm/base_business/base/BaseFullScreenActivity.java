/*
 * Full-screen activity that replaces the base status bar handling with a StatusBarBuilder setup.
 * The setup runs in onCreate, and again on each setContentView, because the base refreshStatusBar
 * calls this override.
 */
package com.mm.base_business.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.mm.base_business.R;

import app.util.StatusBarBuilder;

@SuppressLint("Registered")
public class BaseFullScreenActivity extends BaseActivity {

    @Override
    public void applyStatusBar() {
        StatusBarBuilder statusBarBuilder = StatusBarBuilder.with(this);
        statusBarBuilder.barParams.statusBarColor = Color.TRANSPARENT;
        // The color that takes effect is video_bc, with the bar's alpha set to 0 and
        // fitsSystemWindows turned on.
        statusBarBuilder.barParams.statusBarColor = ContextCompat.getColor(statusBarBuilder.activity, R.color.video_bc);
        statusBarBuilder.statusBarDarkFont(isLightStatusIcon(), 0.2f);
        statusBarBuilder.fitsSystemWindows(true);
        statusBarBuilder.statusBarAlpha(0f);
        statusBarBuilder.init();
    }

    public boolean isLightStatusIcon() {
        // Passed to statusBarDarkFont as the dark-font flag; subclasses override it to switch.
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBar();
    }
}
