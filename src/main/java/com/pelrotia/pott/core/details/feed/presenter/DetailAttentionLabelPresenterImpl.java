/*
 * Shows a label's feed as TagDetailModel items. When a firstUpdateTime is given, loading runs in
 * two phases. Pages first come from the update-feed endpoint until a response reports nothing
 * remaining; after that, requests go to the normal label feed with start reduced by
 * updateFeedSize, the count of entries received in the update phase. The arguments of the last
 * getDataByLabel call are kept in fields so notifyPull and notifyLoadMore can repeat it.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import android.text.TextUtils;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;

import app.http.common.ObservableUtil;
import app.label.feed.LabelFeedRequest;
import app.label.pager.TagDetailModel;
import app.ui.presenter.PresenterAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;

public class DetailAttentionLabelPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String country;
    public String labelId;
    public String name;
    public String id;
    public String time;
    public int updateFeedSize;
    public boolean hasUpdateReqFinish;

    /**
     * Each item gets a new BaseLabelPresenter and the label id, with null turned into an empty
     * string.
     */
    @Override
    public PresenterAdapter<?, ?> generateModel(CommonDataEntity commonDataEntity, int i) {
        TagDetailModel item = new TagDetailModel(commonDataEntity.getList().get(i));
        item.hideTime = hideDetailTime;
        item.presenter = new BaseLabelPresenter<>();
        item.tagId = CommonUtils.nullToEmptyString(labelId);
        item.zoomListener = touchZoomListener;
        item.commentHelper = commentShortcutHelper;
        return item;
    }

    /**
     * Either shows preloaded data at once or requests a page, choosing the update phase or the
     * label feed as described by the counters.
     */
    public void getDataByLabel(int start,
                               String country,
                               String id,
                               String name,
                               String firstUpdateTime,
                               CommonDataEntity commonDataEntity, int focusFeed) {
        this.country = country;
        this.id = id;
        // The id doubles as the label id used for tagId on built items.
        this.labelId = id;
        this.name = name;
        this.time = firstUpdateTime;
        // Preloaded entries are shown without any request: items are appended, the list scrolls to
        // focusFeed and that item is marked read.
        if (null != commonDataEntity) {
            try {
                this.commonDataEntity = ImageLoader.deepCopy(commonDataEntity);
            } catch (Exception e) {
                this.commonDataEntity = commonDataEntity;
            }
            for (int i = 0; i < commonDataEntity.getList().size(); i++) {
                appendItemLabelDetailModel(commonDataEntity.getList().get(i), CommonUtils.nullToEmptyString(labelId));
            }
            recyclerView.getLayoutManager().scrollToPosition(focusFeed);
            adapter.markItemRead(focusFeed);
            return;
        }
        // A fresh load restarts the update phase and its entry count.
        if (start == 0) {
            updateFeedSize = 0;
            hasUpdateReqFinish = false;
        }
        // If the update phase delivered 10 entries and then ended, a next start of 10 gives
        // realStart 0, so the label feed begins at its own first page.
        if (TextUtils.isEmpty(firstUpdateTime) || hasUpdateReqFinish) {
            int realStart = start - updateFeedSize;
            LabelApi.FeedParam feedParam = new LabelApi.FeedParam(
                    null, 0, 0, country, id, name, sort == null ? "new" : sort, realStart, null, null);

            feedParam.updateLastFeedId(this.commonDataEntity);
            // The subscriber has no loading view, so the presenter's view is checked before
            // applying data; onGetDataFailed checks it itself.
            ObservableUtil.subscribe(LabelFeedRequest.fetchLabelFeed(feedParam), new BaseSubscriber<DataResponse<CommonDataEntity>>(null) {
                @Override
                public void onFail(String reason) {
                    onGetDataFailed(reason);
                }

                @Override
                public void onSuccess(DataResponse<CommonDataEntity> data) {
                    if (DetailAttentionLabelPresenterImpl.this.mView != null) {
                        onGetDataSuccess(data.data, start);
                    }
                }
            });
        } else {
            ObservableUtil.subscribe(ObservableUtil.instance.getUpdateFeed(id, firstUpdateTime, start), new BaseSubscriber<DataResponse<CommonDataEntity>>(null) {
                @Override
                public void onFail(String reason) {
                    onGetDataFailed(reason);
                }

                @Override
                public void onSuccess(DataResponse<CommonDataEntity> data) {
                    if (DetailAttentionLabelPresenterImpl.this.mView != null) {
                        // A response with nothing remaining ends the update phase. is_remain is
                        // then forced true so load-more stays enabled and no end spacer is added,
                        // letting the next call switch to the label feed.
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
        // Paging comes from the stored next_start, or from the adapter item count when nothing is
        // stored yet.
        int start = commonDataEntity == null ? adapter.getItemCount() : commonDataEntity.getNext_start();
        getDataByLabel(start, country, id, name, time, null, 0);
    }

    @Override
    public void notifyPull() {
        // Start 0 resets the update-phase counters and replaces the list.
        getDataByLabel(0, country, id, name, time, null, 0);
    }
}
