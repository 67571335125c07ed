package com.pelrotia.pott.core.searchuser.fragment.recommand;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendForUPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.searchuser.recommend.RecommendForUView;

/**
 * The "recommended for you" tab of the find-friends screen: users to follow, refreshed by pulling
 * down and paged by scrolling.
 */
public class RecommendForUFragment extends BaseCommonFragment<RecommendForUPresenter> implements RecommendForUView {

    public LoadMoreRecyclerView recyclerView;
    public VpSwipeRefreshLayout swipeRefreshLayout;

    /** Show the title row above the recommended users. */
    public boolean needsHeader;
    /** Point out the search bar on the first recommended user. */
    public boolean showSearchUserBarTip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_for_u;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        presenter.setShowSearchUserBarTip(showSearchUserBarTip);
        presenter.initRecyclerView(recyclerView, swipeRefreshLayout, needsHeader, null);
    }

    @Override
    public void initData() {
        presenter.getAdapter().startRefresh();
    }

    @Override
    public void onFirstPageLoaded() {
    }
}
