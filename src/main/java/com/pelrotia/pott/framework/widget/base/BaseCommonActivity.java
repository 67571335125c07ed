/*
 * Base activity for MVP screens that fixes the order of screen setup and owns one reusable loading
 * dialog. onCreate locks portrait orientation and inflates getLayoutId. It then optionally applies
 * a transparent status bar and calls initTitleBar, setupBase, initViews, initListeners and
 * initData in that order, so subclass setup can use the title views. The presenter loading
 * callbacks show and hide the dialog, and onComplete and onDestroy also dismiss it.
 */
package com.pelrotia.pott.framework.widget.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.mvp.BaseMVPActivity;
import com.momocv.R;

import app.flow.presenter.BasePresenter;
import app.util.ScreenUtils;
import app.ui.widget.SubmitProgressDialog;
import app.common.album.StringUtils;
import app.util.StatusBarBuilder;

public abstract  class BaseCommonActivity<Presenter extends BasePresenter> extends BaseMVPActivity<Presenter> {
    public SubmitProgressDialog loadingDialog;

    public TextView titleView;

    public ImageView backButton;

    /**
     * Subclasses return false to skip the status bar setup in onCreate.
     */
    public boolean isImmersiveEnabled() {
        return true;
    }

    public boolean isStatusBarDark() {
        return true;
    }

    public abstract int getLayoutId();

    public abstract boolean hasTitleBar();

    public abstract void initViews();

    public void initListeners() {

    }

    public void initData() {

    }

    public void initTitleBar() {
        // When hasTitleBar is true, the layout must contain R.id.title because titleView is used
        // without a null check; the back button is optional.
        if (hasTitleBar()) {
            titleView = findViewById(R.id.title);
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
            backButton = findViewById(R.id.back_button);
            if (backButton != null) {
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.lambdaOnClick(view);
                        supportFinishAfterTransition();
                    }
                });
            }
        }
    }

    public void updateTitle(String title) {
        // Ignores empty titles and calls made before initTitleBar has bound titleView.
        if (titleView != null && hasTitleBar() && !StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
        showProcessing();
    }

    @Override
    public void onFinishLoading() {
        super.onFinishLoading();
        dismissLoadingDialog();
    }

    @Override
    public void onComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure to request the orientation is swallowed so the screen still builds.
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception exception) {

        }
        // Must come before initTitleBar and the init hooks, which look up views in this layout.
        setContentView(getLayoutId());
        if (isImmersiveEnabled()) {
            StatusBarBuilder statusBarBuilder = StatusBarBuilder.with(this);
            statusBarBuilder.statusBarDarkFont(isStatusBarDark(), 0.2f);
            statusBarBuilder.fitsSystemWindows(true);
            statusBarBuilder.statusBarAlpha(0.0f);
            statusBarBuilder.init();
        }
        initTitleBar();
        setupBase();
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    public void showProcessing() {
        showLoadingDialog("处理中...");
    }

    /**
     * Creates the dialog once at 190 by 50 dp, closable neither by back nor by an outside touch.
     * Later calls reuse it, dismissing it first if it is showing.
     */
    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = new SubmitProgressDialog(this, "正在处理");
            loadingDialog.getWindow().setLayout(ScreenUtils.dpToPxByMetrics(190.0f), ScreenUtils.dpToPxByMetrics(50.0f));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // The dialog layout must contain R.id.textview; this replaces the label given to the
        // constructor.
        TextView textView = loadingDialog.findViewById(R.id.textview);
        textView.setText(text);
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is hidden, so onComplete, onFinishLoading
     * and onDestroy can all call it.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
