/*
 * Pages the feed of one map site, optionally showing newly published posts first. When time is
 * set, requests go to the update feed until it reports no more data; only then does paging move to
 * the site's regular feed, whose offset is shifted back by the number of update items already
 * shown. hasUpdateReqFinish and updateFeedSize carry this state across calls and are reset by any
 * request at offset 0. If the caller passes data, it is shown directly and nothing is fetched.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import android.text.TextUtils;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.http.common.ObservableUtil;
import app.details.feed.item.FeedDetailModel;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailMapSitePresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String labelId;
    public String name;
    public String id;
    public String type;
    public String time;

    public boolean hasUpdateReqFinish;// 已经刷新了最新发布的动态
    public int updateFeedSize;//通过刷新接口获取了多少条数据

    @Override
    public void notifyLoadMore() {
        // Passing null data makes every pull and load-more go to the network.
        getDataByMapSite(adapter.getItemCount(),type,id,null,0);
    }

    @Override
    public void notifyPull() {

        getDataByMapSite(0,type,id,null,0);
    }

    public void getDataByMapSite(int offset,String type,String id, CommonDataEntity data, int position) {
        this.id = id;
        this.type = type;
        if (data != null) {
            // 如果已经有数据了就直接填充数据
            for (int i = 0; i < data.getList().size(); i++) {
                FeedDetailModel feedDetailModel = new FeedDetailModel(data.getList().get(i));
                feedDetailModel.hideTime = hideDetailTime;
                feedDetailModel.presenter = this;
                addItemDetailModel(feedDetailModel);
            }
            recyclerView.getLayoutManager().scrollToPosition(position);
            return;
        }

        if (offset == 0) {
            // 刷新数据
            updateFeedSize = 0;
            hasUpdateReqFinish = false;
        }

        if (!TextUtils.isEmpty(time) && !hasUpdateReqFinish) {
            // 先获取最新发布的动态
            ObservableUtil.subscribe(ObservableUtil.instance.getUpdateFeed(id,time,offset), new BaseSubscriber(null) {
                @Override
                public void onFail(String error) {
                    onGetDataFailed(error);
                }

                @Override
                public void onSuccess(Object response) {
                    DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                    if (DetailMapSitePresenterImpl.this.mView != null) {
                        hasUpdateReqFinish = !data.data.is_remain();
                        updateFeedSize += data.data.getList().size();
                        // remain is forced true so the list still offers load-more after the
                        // update feed runs out; that next load-more takes the else branch to the
                        // regular feed.
                        data.data.set_remain(true);
                        onGetDataSuccess(data.data, offset);
                    }
                }
            });
        } else {
            // Example: 5 update items were shown and the adapter holds 25, so the regular feed is
            // asked from 20.
            getRealByMapSite(offset,id,type, offset - updateFeedSize);
        }
    }

    private void getRealByMapSite(int offset,String id,String type, int realOffset) {
        // lastFeedId is the id of the last item in the base class's commonDataEntity, or empty
        // when it has no list or no items.
        String lastFeedId = "";
        if(commonDataEntity != null && commonDataEntity.getList() != null &&  commonDataEntity.getList().size() != 0) {
            lastFeedId = commonDataEntity.getList().get(commonDataEntity.getList().size() - 1).getFeedid();
        }
        subscribe(mRepository.getFeedByMapSite(type,id,realOffset,lastFeedId), new BaseSubscriber(mView) {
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
}
