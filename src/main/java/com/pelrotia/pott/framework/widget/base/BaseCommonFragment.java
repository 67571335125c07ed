/*
 * Fragment counterpart of BaseCommonActivity's title and loading handling, built on
 * BaseMVPFragment. setupView runs initParams first, binds the title bar if enabled, then calls
 * initViews and initData, so parameters are read before views are built. The presenter loading
 * callbacks show or hide one lazily created dialog, which is also dismissed on complete and on
 * destroy.
 */
package com.pelrotia.pott.framework.widget.base;

import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.mvp.BaseMVPFragment;
import com.momocv.R;

import app.flow.presenter.BasePresenter;
import app.util.ScreenUtils;
import app.ui.widget.SubmitProgressDialog;
import app.common.album.StringUtils;

public abstract class BaseCommonFragment<Presenter extends BasePresenter> extends BaseMVPFragment<Presenter> {
    public TextView titleView;

    public ImageView backButton;

    public SubmitProgressDialog loadingDialog;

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
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void onComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void setupView() {
        initParams();
        // Title views are bound only when a subclass overrides hasTitleBar to return true.
        if (hasTitleBar()) {
            titleView = (TextView) findView(R.id.title);
            backButton = (ImageView) findView(R.id.back_button);
            if (backButton != null) {
                backButton.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    // The back button finishes the hosting activity, not just this fragment.
                    getActivity().finish();
                });
            }
        }
        initViews();
        initData();
    }

    public abstract void initParams();

    public boolean hasTitleBar() {
        return false;
    }

    public abstract void initData();

    public abstract void initViews();

    public void updateTitle(String title) {
        // Skips empty titles and skips the update when the layout had no R.id.title.
        if (titleView != null && hasTitleBar() && !StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void showProcessing() {
        showLoadingDialog("处理中...");
    }

    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            // Same setup as the activity: built once at 190 by 50 dp, not cancelable, then reused.
            loadingDialog = new SubmitProgressDialog(getContext(), "正在处理");
            loadingDialog.getWindow().setLayout(ScreenUtils.dpToPxByMetrics(190.0f), ScreenUtils.dpToPxByMetrics(50.0f));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Replaces the constructor's label with the requested text.
        TextView textView = loadingDialog.findViewById(R.id.textview);
        textView.setText(text);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
