/*
 * Screen showing more recommended users. It reads a RecommendUserEntity from the launching intent,
 * shows that entity's title, and turns off refresh and load-more on the swipe layout. It then
 * hands the recycler view and the entity to the presenter, which fills the list. Clicking the
 * action_menu_presenter view finishes the activity.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.view;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import app.findfriend.view.user.FindFriendUserView;
import app.util.ToastUtils;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.presenter.GetMorePresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

/**
 * 找好友——更多用户
 */
public class GetMoreRecommendActivity extends BaseCommonActivity<GetMorePresenterImpl> implements FindFriendUserView {


    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rv_2)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_more_recommend;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Binding must run before any of the bound fields below are touched.
        ButterKnife.bind(this);
        // Expects the extra under the key "RecommendUserEntity". If the intent lacks it, jsonList
        // is null and the next line throws.
        RecommendUserEntity jsonList = (RecommendUserEntity) getIntent().getSerializableExtra("RecommendUserEntity");
        updateTitle(jsonList.getTitle());
        // Paging is driven by the recycler view's own load-more listener, which the presenter
        // sets, not by the swipe layout.
        swipeLayout.setLoadMoreEnable(false);
        swipeLayout.setRefreshEnable(false);
        mPresenter.initRecyclerView(rv, jsonList);
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    /** The layout's title shows the list's title. */
    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }


    @OnClick(R.id.action_menu_presenter)
    public void onClick() {
        finish();
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach this activity through the view interface.
        return this;
    }


}
