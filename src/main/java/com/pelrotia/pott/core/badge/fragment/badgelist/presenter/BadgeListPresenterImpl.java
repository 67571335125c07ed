/*
 * Loads the badge list and turns it into RecyclerView items for the fragment. getBadgeList asks
 * the repository for type "1". On success, with the view still attached, it adds one BadgeGetModel
 * when there are new badges, then one BadgeListModel per total group in the order given. It then
 * passes the data to the fragment's showOpened. Each model gets this presenter, so its clicks come
 * back to onItemClicked, which opens the badge detail in the fragment. initRecyclerView attaches
 * the same adapter to the fragment's list and refresh layout.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.core.badge.fragment.badgelist.BadgeListContract$Presenter;
import com.pelrotia.pott.core.badge.fragment.badgelist.model.BadgeGetModel;
import com.pelrotia.pott.core.badge.fragment.badgelist.model.BadgeListModel;
import com.pelrotia.pott.core.badge.fragment.badgelist.repository.BadgeListRepositoryImpl;
import com.pelrotia.pott.core.badge.fragment.badgelist.view.BadgeListFragment;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.ui.presenter.PresenterAdapter;
import com.pelrotia.pott.R;

/**
 * 功    能：徽章列表
 */

public class BadgeListPresenterImpl extends BadgeListContract$Presenter<BadgeListRepositoryImpl> {

    /**
     * Shared by initRecyclerView and getBadgeList; getBadgeList only adds models here and never
     * clears them.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();

    @Override
    public void getBadgeList() {
        subscribe(mRepository.getBadgeList("1"), new BaseSubscriber<DataResponse<BadgeListEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<BadgeListEntity> dataResponse) {
                // Drops the result when the view has been detached, so nothing is added or shown
                // for a fragment that is gone.
                if (mView != null) {
                    BadgeListEntity data = dataResponse.data;
                    // Added before the groups so the pager sits at the top; a null or empty new
                    // list adds no item.
                    if (data.getNewList() != null && data.getNewList().size() != 0) {//最新获得的
                        PresenterAdapter model = new BadgeGetModel(data.getNewList());
                        // Required because both models cast this field to BadgeListPresenterImpl
                        // when a badge is clicked.
                        model.presenter = BadgeListPresenterImpl.this;
                        adapter.addModel(model);
                    }
                    // One item per group, in the order the response lists them.
                    for (BadgeListEntity.TotalBean totalBean : data.getTotal()) {//顺序添加
                        PresenterAdapter model = new BadgeListModel(totalBean.getList());
                        model.presenter = BadgeListPresenterImpl.this;
                        adapter.addModel(model);
                    }
                    ((BadgeListFragment) mView).showOpened(data);
                }
            }
        });
    }

    public void initRecyclerView(LoadMoreRecyclerView recyclerView, VpSwipeRefreshLayout swipeRefreshLayout) {
        // Lets the adapter reach the swipe refresh layout.
        adapter.refreshLayout = swipeRefreshLayout;
        recyclerView.setAdapter(adapter);
        int size = AppGlobals.appContext.getResources().getDimensionPixelSize(R.dimen.badge_list_size);
        recyclerView.addItemDecoration(new PaddingDecoration(0, 0, 0, size));
        // the list is loaded at once, there is nothing more to load
        recyclerView.setOnLoadMoreListener(() -> { });
        recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.appContext));
    }

    /**
     * Called by both item models; does nothing once the view has been detached.
     */
    public void onItemClicked(BadgeListEntity.BaseListBean listBean) {
        if (mView != null) {
            ((BadgeListFragment) mView).openBadgeDetail(listBean);
        }
    }

}
