/*
 * Loads a feed's praise list page by page and feeds it into one shared LoadMoreAdapter.
 * initRecycleView attaches the adapter to the list. It also registers load-more, which requests
 * the next page using the adapter's current item count as the offset, then requests offset 0. Each
 * successful response becomes PraiseModel rows linked back to this presenter.
 */
package com.pelrotia.pott.core.praise.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.praise.PraiseContract$Presenter;
import com.pelrotia.pott.core.praise.model.PraiseModel;
import com.pelrotia.pott.core.praise.repository.PraiseRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.praise.view.PraiseView;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.ui.widget.PaddingDecoration;

public class PriasePresenterImpl extends PraiseContract$Presenter<PraiseRepositoryImpl> {

    /**
     * One adapter per presenter, shared by every page request, so pages keep adding to the same
     * list.
     */
    public LoadMoreAdapter mRvAdapter = new LoadMoreAdapter<>();

    public Activity getActivity() {
        // Returns null once the view is gone; rows then get no Activity for their follow button.
        return mView == null ? null : mView.getActivity();
    }

    @Override
    public void getPraiseList(String feedId, int offset) {
        subscribe(ObservableUtil.instance.getPraiseList(feedId, offset), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object response) {
                PraiseListEntity data = (PraiseListEntity) ((DataResponse) response).data;
                // Only a first-page response clears old rows, so a reload replaces the list and
                // later pages add to it. A failed reload leaves the old rows in place.
                if (offset == 0) {
                    mRvAdapter.clear();
                }
                for (PraiseListEntity.ListBean m : data.getList()) {
                    PresenterAdapter model = new PraiseModel(m);
                    // Rows cast this back to PriasePresenterImpl when they bind, so it must be set
                    // before they are added.
                    model.presenter = PriasePresenterImpl.this;
                    mRvAdapter.add(model);
                }
            }
        });
    }

    @Override
    public void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, String feedId) {
        loadMoreRecyclerView.setAdapter(mRvAdapter);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(loadMoreRecyclerView.getContext()));
        loadMoreRecyclerView.addItemDecoration(new PaddingDecoration());
        // The offset is the adapter's item count at the moment of the request: with 20 items
        // shown, the next request asks for offset 20.
        loadMoreRecyclerView.setOnLoadMoreListener(() -> getPraiseList(feedId, mRvAdapter.getItemCount()));
        // 初始加载第一页
        getPraiseList(feedId, 0);
    }
}
