/*
 * Loads a given list of feed ids in one repository request and shows them as a single first page.
 * The item at the requested position gets focus. The ids are kept so pull-to-refresh can repeat
 * the request; load-more does nothing.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import java.util.List;

public class DetailFeedSPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public List<String> feedIds;

    public void getDetailByFeedIds(List<String> feedIds, int position) {
        this.feedIds = feedIds;
        subscribe(mRepository.getDetailByFeedIdS(feedIds), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String reason) {
                onGetDataFailed(reason);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> data) {
                // position acts as focusFeed, so the list scrolls there only when it is above 0.
                onGetDataSuccess(data.data, 0, position);
            }
        });
    }

    @Override
    public void notifyPull() {
        // A refresh reloads the same ids without scrolling to any item.
        getDetailByFeedIds(feedIds, START_FLAG);
    }

    @Override
    public void notifyLoadMore() {

    }
}
