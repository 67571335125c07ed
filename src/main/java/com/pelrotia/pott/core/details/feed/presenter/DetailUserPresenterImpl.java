/*
 * Shows a user's feed details and refreshes or pages them by adapter item count. initDataByUser
 * stores both user ids and the hide-time flag, then seeds the list through initDataAndType with
 * the PROFILE source. getPicDetailByUser fetches from the given offset. It sends failures to
 * onGetDataFailed and data to onGetDataSuccess.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailUserPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    /**
     * Both ids are passed unchanged to the repository on every request.
     */
    public String uid, t_uid;

    @Override
    public void notifyPull() {
        getPicDetailByUser(uid, t_uid, 0);
    }

    @Override
    public void notifyLoadMore() {
        // The offset equals the number of items already shown. For example, 12 items requests
        // start 12.
        getPicDetailByUser(uid, t_uid, adapter.getItemCount());
    }

    public void initDataByUser(String uid, String t_uid,CommonDataEntity dataEntity, int feedPosition,boolean hideDetailTime) {
        this.uid = uid;
        this.t_uid = t_uid;
        this.hideDetailTime = hideDetailTime;
        initDataAndType(dataEntity, feedPosition, FeedExposureEntity.Source.PROFILE);
    }

    public void getPicDetailByUser(String uid, String t_uid, int start) {
        subscribe(mRepository.getPicDetailByUser(uid, t_uid, start), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                onGetDataFailed(msg);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> r) {
                // r.data goes to onGetDataSuccess without an empty check in this presenter.
                onGetDataSuccess(r.data, start);
            }
        });
    }
}
