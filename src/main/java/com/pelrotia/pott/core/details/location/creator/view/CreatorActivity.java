/*
 * Shows the creator list screen. Setup binds the views, sets the page title and the visible
 * header, and gives the list view to the presenter. Data loading asks the presenter for the first
 * page using the type and id extras. Load failures are shown as toasts, and the back view closes
 * the screen.
 */
package com.pelrotia.pott.core.details.location.creator.view;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import common.app.main.business.details.location.creator.CreatorView;
import app.util.ToastUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.presenter.CreatorPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

public class CreatorActivity extends BaseCommonActivity<CreatorPresenterImpl> implements CreatorView {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rv_list_2)
    public LoadMoreRecyclerView rvList;

    @OnClick(R.id.action_menu_presenter)
    public void onClick() {
        finish();
    }

    @Override
    public void onLoadFailed(String throwable) {
        ToastUtils.show(throwable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initViews() {
        ButterKnife.bind(this);
        setPageTitle(getString(com.mm.rifle.R.string.app_name));

        title.setText("创作者");
        title.setVisibility(View.VISIBLE);
        // The analytics agent is told about the visibility change together with the actual
        // setVisibility call.
        VdsAgent.onSetViewVisibility(title, View.VISIBLE);
        presenter.initRecycleView(rvList);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void loadData() {
        // Page 0 makes the presenter clear the list before adding the results, so calling this
        // again reloads the list rather than duplicating it.
        presenter.getUserList(getIntent().getStringExtra("type"),getIntent().getStringExtra("id"),0);
    }

    @Override
    public void onUserListLoaded(UserListEntity entity) {

    }
}
