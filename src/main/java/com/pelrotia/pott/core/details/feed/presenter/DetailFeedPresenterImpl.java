/*
 * Shows a single feed by id. It fetches the comment detail for that feed and wraps its one list
 * bean into a CommonDataEntity, which is loaded as a fresh first page. Pull-to-refresh fetches the
 * same id again, and load-more does nothing.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.repository.CommentRepository;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.startup.helper.AppContext;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import java.util.Collections;

public class DetailFeedPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String feedId;

    public void getDetailByFeedId(String feedId) {
        this.feedId = feedId;
        // The feed id is stored first so notifyPull can repeat this request; the other request
        // arguments are the device identifier and empty strings.
        subscribe(new CommentRepository().getCommentDetailData(AppContext.getDeviceIdentifier(), "", feedId, ""), new BaseSubscriber<DataResponse<CommentDetailEntity>>(mView) {
            @Override
            public void onFail(String reason) {
                onGetDataFailed(reason);
            }

            @Override
            public void onSuccess(DataResponse<CommentDetailEntity> data) {
                // Wrapping the single bean lets the base class's first-page path rebuild the list.
                CommonDataEntity tempDate = new CommonDataEntity();
                tempDate.setList(Collections.singletonList(data.data.getListBean()));
                onGetDataSuccess(tempDate, 0);
            }
        });
    }

    @Override
    public void notifyPull() {
        getDetailByFeedId(feedId);
    }

    @Override
    public void notifyLoadMore() {

    }
}
