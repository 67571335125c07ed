/*
 * Shows a user's feeds under one label and pages them with a cursor supplied by the server.
 * initDataByUser stores the user id, label id, hide-time flag and starting cursor, derives
 * isRemain from the cursor, and seeds the list through initDataAndType with the PROFILE source.
 * Each successful load updates nextStart and isRemain from the response before it calls
 * onGetDataSuccess.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

//用户详情页面矩阵/列表详情
public class DetailUserLabelPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    /**
     * Cursor for the next page. A value of -1 sets isRemain to false at initialisation.
     */
    public int nextStart;
    public int start;
    public String uid;
    public String labelId;

    public void initDataByUser(String uid,String labelId,CommonDataEntity dataEntity, int feedPosition,boolean hideDetailTime,int nextStart) {
        this.nextStart=nextStart;
        this.uid=uid;
        this.labelId=labelId;
        this.hideDetailTime=hideDetailTime;
        isRemain = this.nextStart != -1 ;
        initDataAndType(dataEntity, feedPosition, FeedExposureEntity.Source.PROFILE);
    }

    @Override
    public void notifyPull() {
        loadLabelFeeds(this.labelId,0,this.uid);
    }

    @Override
    public void notifyLoadMore() {
        // Load-more sends the cursor returned by the last response, not the adapter item count.
        loadLabelFeeds(this.labelId,nextStart,this.uid);
    }

    public void loadLabelFeeds(String labelId,int start,String uid) {
        subscribe(mRepository.loadLabelFeeds(labelId,start,uid), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                onGetDataFailed(msg);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> r) {
                // When data is absent, the cursor and the remain flag keep their previous values.
                if (r!=null&&r.data!=null){
                    nextStart=r.data.getNext_start();
                    isRemain=r.data.is_remain();
                }
                onGetDataSuccess(r.data, start);
            }
        });
    }
}
