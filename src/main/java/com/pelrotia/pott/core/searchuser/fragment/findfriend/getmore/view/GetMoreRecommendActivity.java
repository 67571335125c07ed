/*
 * Shows a full-page list of recommended users that arrives ready-made in the launching Intent;
 * nothing is fetched here. initViews binds the views, reads the RecommendUserEntity extra, sets
 * the title from it, and passes the RecyclerView and entity to the presenter's initRecyclerView.
 * Swipe refresh and load-more are both switched off, so the list stays as it was passed in.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.getmore.view;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.momocv.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.findfriend.getmore.presenter.GetMorePresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.searchuser.findfriend.nearby.NearbyView;

public class GetMoreRecommendActivity extends BaseCommonActivity<GetMorePresenterImpl> implements NearbyView {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;

    @BindView(R.id.swipeLayout)
    public VpSwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_more_recommend_2;
    }

    @Override
    public void initViews() {
        // Binding has to come first, because the lines below use the bound fields, which are still
        // null before it.
        ButterKnife.bind(this);
        // The launching Intent must carry a serializable RecommendUserEntity under the key
        // "RecommendUserEntity". Without it, recommendList is null and the getTitle call on the
        // next line throws.
        RecommendUserEntity recommendList = (RecommendUserEntity) getIntent().getSerializableExtra("RecommendUserEntity");
        updateTitle(recommendList.getTitle());
        // With both gestures disabled, the page never reloads or pages in more items by itself.
        swipeLayout.setLoadMoreEnable(false);
        swipeLayout.setRefreshEnable(false);
        presenter.initRecyclerView(rv, recommendList);
    }

    @Override
    public void initData() {

    }

    /**
     * Tapping back only finishes the activity and sets no result.
     */
    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
