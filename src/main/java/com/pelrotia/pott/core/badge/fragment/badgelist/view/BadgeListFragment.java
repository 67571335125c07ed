package com.pelrotia.pott.core.badge.fragment.badgelist.view;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.core.badge.fragment.badgelist.presenter.BadgeListPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.common.album.Router;
import badge.banner.BannerItemCallback;

/**
 * The user's badges: the newly earned ones in a pager on top, then every badge group; a badge
 * opens its detail popup.
 */
public class BadgeListFragment extends BaseCommonFragment<BadgeListPresenterImpl> implements BannerItemCallback {

    public LoadMoreRecyclerView recyclerView;
    public VpSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_badge_list;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews() {
        recyclerView = findView(R.id.recycler_view);
        swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        presenter.initRecyclerView(recyclerView, swipeRefreshLayout);
    }

    @Override
    public void initData() {
        presenter.getBadgeList();
    }

    public void openBadgeDetail(BadgeListEntity.BaseListBean listBean) {
        Router.showBadgeDialog(listBean, null);
    }
}
