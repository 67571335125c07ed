/*
 * Activity that shows a titled list of recommended users passed in through its launch intent,
 * acting as the view for GetMorePresenterImpl. initViews binds the views, reads the entity extra,
 * sets the title and turns off both swipe gestures. It then hands the list and layout to the
 * presenter, which owns the adapter and paging from then on. The back button closes the screen.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.view;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.momocv.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.presenter.GetMorePresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.findfriend.view.user.FindFriendUserView;
import app.util.ToastUtils;

public class GetMoreRecommendActivity extends BaseCommonActivity<GetMorePresenterImpl>
        implements FindFriendUserView {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_more_recommend;
    }

    @Override
    public void initViews() {
        // Binding must come first; rv and swipeLayout stay null until it runs, and the presenter
        // call below needs them.
        ButterKnife.bind(this);
        // The extra key must match the one used to start this activity. The entity is used
        // straight away, so the extra is required.
        RecommendUserEntity entity = (RecommendUserEntity) getIntent().getSerializableExtra("RecommendUserEntity");
        updateTitle(entity.getTitle());

        // With both gestures off, further pages come only from the list's load-more listener set
        // up by the presenter.
        swipeLayout.setLoadMoreEnable(false);
        swipeLayout.setRefreshEnable(false);

        presenter.initRecyclerView(rv, swipeLayout, entity);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }

    /********* 头部 **********/
    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public Activity getActivity() {
        // Returning itself lets the presenter reach this activity through its view.
        return this;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
