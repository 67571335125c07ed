/*
 * Shows prize users as a single-column list that loads more pages as it scrolls. initRecycleView
 * sets the layout and adapter and wires load-more to getPrizeUser, using the current item count as
 * the start. A response with start 0 replaces the adapter contents and data, while any other start
 * appends to both. Each entry becomes a PrizeUserModel that points back to this presenter.
 */
package com.pelrotia.pott.core.details.location.label.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.details.location.label.model.PrizeUserModel;
import com.pelrotia.pott.core.details.location.label.repository.PrizeUserRepositoryImpl;
import com.pelrotia.pott.core.details.location.label.view.PrizeUserContract;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class PrizeUserPresenterImpl extends PrizeUserContract.Presenter<PrizeUserRepositoryImpl> {

    public LoadMoreAdapter mRvAdapter;
    /**
     * Holds every loaded entry. The first page replaces it and later pages append to it.
     */
    public PraiseListEntity data;
    public String mPrizeId;

    public PrizeUserPresenterImpl(){
        mRvAdapter = new LoadMoreAdapter();
    }

    @Override
    public void initRecycleView(LoadMoreRecyclerView rvList, String prizeId) {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext(), RecyclerView.VERTICAL, false));
        rvList.addItemDecoration(new PaddingDecoration());
        // No headers are added, so the item count equals the entries loaded so far. For example,
        // after 20 entries the next request starts at 20.
        rvList.setOnLoadMoreListener(() -> getPrizeUser(prizeId, mRvAdapter.getItemCount()));
        rvList.setAdapter(mRvAdapter);
    }

    @Override
    public void getPrizeUser(String prizeId, int start) {
        subscribe(mRepository.getPrizeUser(prizeId, start), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<PraiseListEntity> responseData = (DataResponse<PraiseListEntity>) data;
                // The view may detach while the request is in flight, and the late result is then
                // dropped.
                if (mView == null) {
                    return;
                }

                if (start == 0) {
                    mRvAdapter.removeAllModels();
                    PrizeUserPresenterImpl.this.data = responseData.data;
                }else {
                    // Appending needs data from an earlier start-0 response.
                    PrizeUserPresenterImpl.this.data.addList(responseData.data.getList());
                }

                for (PraiseListEntity.ListBean bean : responseData.data.getList()) {
                    PresenterAdapter prizeUserModel = new PrizeUserModel(bean);
                    prizeUserModel.presenter = PrizeUserPresenterImpl.this;
                    mRvAdapter.addModel(prizeUserModel);
                }
            }
        });
    }

    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }
}
