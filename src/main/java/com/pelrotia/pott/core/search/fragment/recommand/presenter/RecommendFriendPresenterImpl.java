/*
 * Loads recommended users page by page and feeds them into a load-more recycler list.
 * getRecommendList requests a page; on success it notifies the fragment, resets or extends the
 * stored entity and adds one row model per entry to the shared adapter. The list's load-more
 * callback starts the next request from the stored entity's offset.
 */
package com.pelrotia.pott.core.search.fragment.recommand.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.startup.helper.AppContext;
import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.core.search.fragment.recommand.RecommendContract$Presenter;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendFragment;
import com.pelrotia.pott.core.search.fragment.recommand.entity.RecommendEntity;
import com.pelrotia.pott.core.search.fragment.recommand.model.RecommendFriendModel;
import com.pelrotia.pott.core.search.fragment.recommand.repository.RecommendFriendRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class RecommendFriendPresenterImpl extends RecommendContract$Presenter<RecommendFriendRepositoryImpl> {

    /**
     * One adapter for the presenter's lifetime; initRecyclerView attaches it, and responses add
     * rows to it.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    /**
     * Null until the first successful response, and load-more does nothing while it is null.
     */
    public RecommendEntity data;
    


    @Override
    public void getRecommendList(int start, int total_num) {
        subscribe(mRepository.getRecommendList(start, total_num), new ResponseSubscriber( mView){

            @Override
            public void onFailed(String errorMsg) {
                // The adapter's failed state is set even when the view is gone, because the
                // adapter lives on the presenter.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (mView == null) {
                    return;
                }
                ((RecommendFragment) mView).showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object data1) {
                HttpResponse<RecommendEntity> response = (HttpResponse<RecommendEntity>)(HttpResponse<?>) data1;
                if (mView == null) {
                    return;
                }
                ((RecommendFragment) mView).showRecommendList(response.data);
                // A start of 0 means a fresh load: old rows are dropped and this response becomes
                // the stored entity. Any other start merges into the stored one.
                if (start == 0) {

                    adapter.clearModels();
                    data = (RecommendEntity) response.data;
                } else {
                    // Appends into the list object of the first page's response, since that
                    // instance is kept.
                    data.addList(response.data.getList());
                    data.setPage(response.data.getPage());
                    data.setTotal_num(response.data.getTotal_num());
                }

                // Each new model gets this presenter so its click handlers can reach the host
                // activity.
                for (RecommendEntity.ListBean bean : response.data.getList()) {
                    PresenterAdapter model = new RecommendFriendModel(bean);
                    model.presenter = RecommendFriendPresenterImpl.this;
                    adapter.addModel(model);
                }
            }
        });
    }


    public void initRecyclerView(LoadMoreRecyclerView rvRecommend) {
        rvRecommend.setAdapter(adapter);
        rvRecommend.setLayoutManager(new LinearLayoutManager(AppContext.context));

        rvRecommend.setOnLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (data != null){
                    // Example: with next_start 20 stored, the next request sends start 20 and the
                    // stored total_num.
                    getRecommendList(data.getNext_start(), data.getTotal_num());
                }
            }
        });
    }

    public Activity getActivity() {
        // Returns null when no view is attached, so callers must allow for a missing activity.
        return mView == null ? null : ((RecommendFragment) mView).getHostActivity();
    }
}
