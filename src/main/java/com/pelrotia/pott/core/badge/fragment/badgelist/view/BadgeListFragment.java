package com.pelrotia.pott.core.badge.fragment.badgelist.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.core.badge.fragment.badgelist.presenter.BadgeListPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import java.util.List;

import app.common.album.Router;
import app.util.CommonUtils;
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

    /**
     * Once the list is shown, scrolls to what the page was opened for: the group holding the badge
     * of the "badgeId" argument, whose detail then opens, or else the group at "index".
     */
    public void showOpened(BadgeListEntity data) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // the pager of new badges, when there is one, is the first row
        int offset = CommonUtils.isEmptyList(data.getNewList()) ? 0 : 1;
        List<BadgeListEntity.TotalBean> total = data.getTotal();
        String badgeId = args.getString("badgeId");
        for (int i = 0; i < total.size(); i++) {
            for (BadgeListEntity.BaseListBean bean : total.get(i).getList()) {
                if (TextUtils.equals(badgeId, bean.getBadgeId())) {
                    recyclerView.scrollToPosition(offset + i);
                    openBadgeDetail(bean);
                    return;
                }
            }
        }
        int index = args.getInt("index", -1);
        if (index >= 0 && index < total.size()) {
            recyclerView.scrollToPosition(offset + index);
        }
    }
}
