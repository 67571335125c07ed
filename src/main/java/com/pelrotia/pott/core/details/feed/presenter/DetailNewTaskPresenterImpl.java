/*
 * Loads new-task photo details from one of two sources chosen by taskFromMask. The plain source
 * pages by the adapter's item count; the mask source sends the current latitude and longitude from
 * AppContext and takes no offset. Each init method sets the flag before its first request, so
 * later pulls and load-mores keep using the same source.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.startup.helper.AppContext;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailNewTaskPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    /**
     * false selects the offset-paged source, true the location-based one.
     */
    public boolean taskFromMask = false;

    @Override
    public void notifyLoadMore() {
        if (taskFromMask) {
            // Load-more sends the same coordinates as a pull; only the fromLoadMore flag differs.
            getDetailByNewTaskMask((float) AppContext.getLatitude(), (float) AppContext.getLongitude(), true);
        } else {
            getDetailByNewTask(adapter.getItemCount());
        }

    }

    @Override
    public void notifyPull() {
        if (taskFromMask) {
            getDetailByNewTaskMask((float) AppContext.getLatitude(), (float) AppContext.getLongitude(), false);
        } else {
            getDetailByNewTask(0);
        }
    }

    public void getDetailByNewTask(final int offset) {
        subscribe(mRepository.getPicDetailByNewTask(offset), new BaseSubscriber(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                onGetDataSuccess(data.data, offset);
            }
        });
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void getDetailByNewTaskMask(float latitude, float longitude,final boolean fromLoadMore) {
        subscribe(mRepository.getPicDetailByNewTaskMask(latitude, longitude), new BaseSubscriber(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                // Without a real offset, a load-more result is passed on with offset 1 and a pull
                // result with 0, matching the zero and non-zero split the other requests give.
                int offset = 0;
                if (fromLoadMore)
                    offset = 1;
                onGetDataSuccess(data.data, offset);
            }
        });
    }

    public void initDataByNewTask() {
        taskFromMask = false;
        getDetailByNewTask(0);
    }

    public void initDataByNewTaskMask() {
        taskFromMask = true;
        getDetailByNewTaskMask((float) AppContext.getLatitude(), (float) AppContext.getLongitude(), false);
    }
}
