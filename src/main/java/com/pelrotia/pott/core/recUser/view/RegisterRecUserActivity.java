/*
 * Post-registration screen listing recommended users, with a skip button and a follow-and-enter
 * button. initViews attaches the presenter's adapter and initData starts the load. The presenter
 * fills the adapter and calls hideFollowBar on success or refreshRecUsers on failure. Both buttons
 * open HomeActivity with this screen's extras and clear the task, and the follow button first
 * sends any selected uids. Visible users are reported after binding and whenever scrolling stops,
 * and exposures upload on every pause.
 */
package com.pelrotia.pott.core.recUser.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.AppInitEntity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.recUser.presenter.RecUserPresenter;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.recuser.view.RecUserView;
import app.recuser.ui.RecUserHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.common.album.Router;
import app.util.CommonUtils;

/**
 * 注册后推荐页
 */
public class RegisterRecUserActivity extends BaseCommonActivity<RecUserPresenter>
        implements RecUserView {

    /**
     * start stores its name argument under this key.
     */
    private static final String UID = "uid";

    @BindView(R.id.text_skip_button)
    public TextView textSkipButton;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.text_follow_button)
    public TextView textFollowAndEnterButton;

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_rec_user;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initData() {
        presenter.loadAfterRegisterRecUserData();
    }

    @Override
    public void initListeners() {
        textSkipButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(this, HomeActivity.class);
            // Forwards every extra of the starting intent to HomeActivity, including the one set
            // by start.
            intent.putExtras(getIntent());
            Router.startActivityClearingTask(this, intent);
        });
        textFollowAndEnterButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The follow request is fired without waiting for its result, and navigation happens
            // either way.
            if (!CommonUtils.isEmptyList(presenter.getAfterRegisterSelectUidList())) {
                presenter.submitMultiFollow();
            }
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtras(getIntent());
            Router.startActivityClearingTask(this, intent);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (presenter != null) {
                                // getCommonRecUser is null until a load succeeds. Any exception
                                // thrown while converting or reporting is printed and ignored, so
                                // scrolling carries on.
                                RecUserHelper.reportVisibleUsers(recyclerView, RecUserHelper.convertToRecommendUserEntity(presenter.getCommonRecUser()).getList());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        CommonUtils.setStatusBarColor(this, CommonUtils.getColor(R.color.colorWhite));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, row changes appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(presenter.getRegisterRecUserAdapter());

        AppInitEntity appInitEntity = AppGlobals.getAppInitEntity();
        // A missing AppInitEntity or a false flag hides the skip button, leaving follow-and-enter
        // as the only way forward.
        int visibility = appInitEntity != null && appInitEntity.isShowRegAfterRecommendSkipButton() ?
                View.VISIBLE : View.GONE;
        textSkipButton.setVisibility(visibility);
        // The same visibility value is also passed to VdsAgent after the view is updated.
        VdsAgent.onSetViewVisibility(textSkipButton, visibility);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public static void start(Activity acticity, String name) {
        Intent intent = new Intent();
        intent.setClass(acticity, RegisterRecUserActivity.class);
        // A null name is stored as an empty string.
        intent.putExtra(UID, CommonUtils.nullToEmptyString(name));
        Router.startIntent(acticity, intent);
    }

    @Override
    public void refreshRecUsers() {
        // The presenter calls this when the load fails, so a failed load closes this screen.
        supportFinishAfterTransition();
    }

    @Override
    public void hideFollowBar() {
        // The presenter calls this after rebinding the adapter. Posting waits for layout so the
        // newly shown rows can be reported.
        recyclerView.post(() -> {
            if (presenter == null) {
                return;
            }
            RecUserHelper.reportVisibleModels(recyclerView, presenter.getRegisterRecUserAdapter());
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        RecUserHelper.uploadExposureData();
    }
}
