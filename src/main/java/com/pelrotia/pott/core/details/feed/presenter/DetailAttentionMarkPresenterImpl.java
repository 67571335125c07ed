/*
 * Shows a like-mark feed in the same two phases as the label presenter. Update-mark pages come
 * first while a firstUpdateTime is set; after that getReal in the base class loads the rest, with
 * the id as feed id and the start reduced by the number of update entries. Load-more uses the
 * adapter item count as its start.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import android.text.TextUtils;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailAttentionMarkPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String id;
    public String time;
    public int updateFeedSize;
    public boolean hasUpdateReqFinish;

    public void getDataByLikeMark(int start, String id, String firstUpdateTime) {
        this.id = id;
        this.time = firstUpdateTime;
        if (start == 0) {
            updateFeedSize = 0;
            hasUpdateReqFinish = false;
        }
        // The reduced start goes to getReal as its update index, while the raw start still decides
        // whether the page replaces or appends.
        if (TextUtils.isEmpty(firstUpdateTime) || hasUpdateReqFinish) {
            int realStart = start - updateFeedSize;
            getReal(start, id, realStart);
        } else {
            ObservableUtil.subscribe(ObservableUtil.instance.getUpdateMarkFeed(id, firstUpdateTime, start), new BaseSubscriber<DataResponse<CommonDataEntity>>(null) {
                @Override
                public void onFail(String reason) {
                    onGetDataFailed(reason);
                }

                @Override
                public void onSuccess(DataResponse<CommonDataEntity> data) {
                    if (DetailAttentionMarkPresenterImpl.this.mView != null) {
                        // Ending the update phase but forcing is_remain true keeps load-more
                        // active so the next call switches to getReal.
                        hasUpdateReqFinish = !data.data.is_remain();
                        updateFeedSize += data.data.getList().size();
                        data.data.set_remain(true);
                        onGetDataSuccess(data.data, start);
                    }
                }
            });
        }
    }

    @Override
    public void notifyLoadMore() {
        // The item count serves as the next start.
        getDataByLikeMark(adapter.getItemCount(), id, time);
    }

    @Override
    public void notifyPull() {
        getDataByLikeMark(0, id, time);
    }
}
