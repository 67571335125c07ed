/*
 * Presents a paged list of liked photos. loadMyLikePhotoData fetches a page through the
 * repository. On success it records whether more pages remain and turns each entry into an
 * ItemMyLikePhotoModel appended to the shared adapter. launchDataList keeps the entries of every
 * loaded page, so any item's click reports its key together with the whole accumulated list. The
 * view hears that the request finished on success and on failure, but hears that a page loaded
 * only on success.
 */
package com.pelrotia.pott.core.setting.fragment.main.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.setting.MyLikePhotoContract;
import com.pelrotia.pott.core.setting.fragment.main.model.ItemMyLikePhotoModel;
import com.pelrotia.pott.core.setting.fragment.main.repository.MyLikePhotoRepositoryImpl;

import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class MyLikePhotoListPresenter extends MyLikePhotoContract.Presenter<MyLikePhotoRepositoryImpl> {
    /**
     * Overwritten from is_remain() on each successful page; a failed request leaves the previous
     * value in place.
     */
    public boolean canLoadMoreData;

    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();

    /**
     * Grows with every non-empty page and is not cleared here: after a 20-item page and then a
     * 15-item page it holds 35 entries in load order.
     */
    public List<CommonDataEntity.ListBean> launchDataList = new ArrayList<>();

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public boolean isCanLoadMoreData(){
        return canLoadMoreData;
    }

    private void bindMyLikePhotoModel(CommonDataEntity data){
        // An empty or missing page returns before anything is appended, so neither launchDataList
        // nor the adapter changes.
        if (CommonUtils.isEmptyList(data.getList())) {
            return;
        }
        launchDataList.addAll(data.getList());
        for (int i = 0; i < data.getList().size(); i++) {
            CommonDataEntity.ListBean bean = data.getList().get(i);
            ItemMyLikePhotoModel model = new ItemMyLikePhotoModel(bean);
            // The wrapper is built at click time, so it carries launchDataList as it stands then,
            // including pages loaded after this model was created.
            model.listener = key -> {
                CommonDataEntity commonDataEntity = new CommonDataEntity();
                commonDataEntity.setList(launchDataList);
                mView.onPhotoItemClick(key, commonDataEntity);
            };
            // Each model gets a back reference to this presenter as well as its click listener.
            model.presenter = this;
            adapter.addModel(model);
        }
    }

    @Override
    public void loadMyLikePhotoData(String uid, int page, String type) {
        subscribe(mRepository.loadMyLikePhotoData(uid, page, type), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> dataResponse) {
                // Set before binding and before the null-view check, so the flag stays current
                // even when the view is gone.
                canLoadMoreData = dataResponse.data.is_remain();
                bindMyLikePhotoModel(dataResponse.data);
                // The models above are added to the adapter even when the view has gone; only the
                // view callbacks are skipped.
                if (mView == null) {
                    return;
                }
                mView.onPageRequestFinished();
                mView.onPageLoaded();
            }

            @Override
            public void onFail(String message) {
                if (mView == null) {
                    return;
                }
                mView.onPageRequestFinished();
            }
        });
    }
}
