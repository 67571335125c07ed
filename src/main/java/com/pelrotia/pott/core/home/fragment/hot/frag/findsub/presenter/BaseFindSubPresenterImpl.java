/*
 * Base presenter for one paged feed tab. requestData fetches a banner before the first page when
 * the tab shows one, then fetches the feed page built by the subclass's generateRequestFlow.
 * request passes a non-empty response to bindDataToModel. initView wires a LoadMoreAdapter into
 * the list: pull-to-refresh restarts from START_TAG, and load-more continues from the last bound
 * data's next start while isRemain holds. setTabData must run before requestData, requestWithFeed
 * or bindCacheData, because each of them dereferences tabData.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.http.FindSubApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.RecommendBannerModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.update.ExposureTracker;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseModel;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;

import io.reactivex.Flowable;

public abstract class BaseFindSubPresenterImpl<Re extends BaseModel, View extends LoadingView> extends BasePresenter<Re, View> implements RecommendBannerModel.BannerCallback {

    /**
     * Cursor value for the first page; request flows clamp it with Math.max, so Math.max(-1, 0)
     * sends offset 0.
     */
    public static final int START_TAG = -1;
    //频道下地址类实体类
    public LocationCityListEntity.ItemCity itemCity;
    public LoadMoreAdapter<?> adapter;

    public FindTabListEntity.ListBean tabData;
    public ExposureTracker feedExposureHelper;
    public CommonDataEntity data;
    public BannerEntity bannerData;

    public String getRecommendCity() {
        // A missing city yields an empty search parameter, which is sent as the recommend city.
        return itemCity == null ? "" : itemCity.getSearchParam();
    }

    public LoadMoreAdapter<?> getAdapter() {return adapter;}

    public ExposureTracker getFeedExposureHelper() {return feedExposureHelper;}

    /**
     * Replays the JSON stored under "FSub_" plus the tab's banner name, which the subclass writes
     * when it binds a first page; if that parse yields null, nothing is bound.
     */
    public void bindCacheData() {
        data = JsonUtils.fromJson(AppGlobals.getPottPreferences()
                .getString("FSub_" + tabData.getBannerName()), CommonDataEntity.class);

        if (data != null) {
            bannerData = data.getBannerEntity();
            // Cursor -1 equals START_TAG, so the cached data is bound as a fresh first page with
            // no callback.
            bindDataToModel(data, -1, null);
        }
    }

    /**
     * Empty hook; the subclass overrides it to open the tapped feed.
     */
    public void onRecommendItemClick(String feedId, String publishId, int position, String recommendSource, String recommendInfo) {

    }

    public void onRecommendAllItemClick(String feedId, String publishId, String recommendSource, String recommendInfo) {

    }

    public void requestData(int cursor) {
        // The banner is fetched only for the first page. The feed request is chained inside
        // onSuccess, so bannerData is already set when bindDataToModel runs. If the banner request
        // fails, the feed is still requested without a new banner.
        if (cursor == START_TAG && tabData.showBanner()) {
            subscribe(CommonUtils.createCachedService(FindSubApi.class).getBanner(), new BaseSubscriber<DataResponse<BannerEntity>>(mView) {
                @Override
                public void onSuccess(DataResponse<BannerEntity> response) {
                    bannerData = response.data;
                    getRecommend(cursor, null);
                }

                @Override
                public void onFail(String message) {
                    getRecommend(cursor, null);
                }
            });
        } else {
            getRecommend(cursor, null);
        }
    }

    /**
     * Builds the page request from the current tabData; the callback is completed either by
     * bindDataToModel or, for an empty page, by request.
     */
    public void getRecommend(int cursor, Utils.Callback<Void> callback) {
        Flowable<DataResponse<CommonDataEntity>> flow = generateRequestFlow(cursor, tabData);
        request(callback, cursor, flow);
    }

    private void request(Utils.Callback<Void> callback, int cursor, Flowable<DataResponse<CommonDataEntity>> flow) {
        subscribe(flow, new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> response) {
                // An empty or missing list binds nothing; the callback is then completed here.
                if (!CommonUtils.isEmptyList(response.data.getList())) {
                    // The first item is captured before binding, because bindDataToModel may move
                    // or remove items in this list; showGuid then receives the response's first
                    // item.
                    CommonDataEntity.ListBean listBean = response.data.getList().get(0);
                    bindDataToModel(response.data, cursor, callback);
                    // The guide appears only for a first page loaded while a banner is set.
                    if (cursor == START_TAG && bannerData != null) {
                        showGuid(listBean);
                    }
                } else if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    public void requestWithFeed(String mFeedId, Utils.Callback<Void> callback) {
        // Loads the first page for one feed id at the device location, cast to float, with offset
        // Math.max(-1, 0) = 0, and binds it as a first page.
        Flowable<DataResponse<CommonDataEntity>> flow = CommonUtils.createCachedService(FindSubApi.class)
                .getFeedListByChannel((float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(), Math.max(START_TAG, 0), tabData.getBannerName(), tabData.getTypeId(), getRecommendCity(), mFeedId);
        request(callback, START_TAG, flow);
    }

    public void initView(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        // 1. 设置adapter
        adapter = new LoadMoreAdapter<>();
        // The adapter keeps references to the recycler view and, below, the refresh layout.
        adapter.recyclerView = recyclerView;
        recyclerView.setLayoutManager(generateLayoutManager());
        recyclerView.addItemDecoration(generateItemDecoration());
        // Turns off item animations for this list.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // 2. 设置刷新
        refreshLayout.setRefreshEnable(true);
        adapter.refreshLayout = refreshLayout;
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                requestData(START_TAG);
            }
        });

        // 3. 设置滑动加载
        recyclerView.setOnLoadMoreListener(() -> {
            if (isRemain()) {
                // Continues from the next start of the data last set by bindDataToModel; isRemain
                // stops paging once the server reports no more.
                requestData(data.getNext_start());
            }
        });

        // 4. 曝光统计
        feedExposureHelper = new ExposureTracker();
        // Exposure tracking is bound to this list and adapter with the DISCOVER source.
        feedExposureHelper.bind(recyclerView, adapter, FeedExposureEntity.Source.DISCOVER);
    }

    public void notifyCurrent(boolean isCurrent) {
    }

    public void setItemCity(LocationCityListEntity.ItemCity itemCity) {
        this.itemCity = itemCity;
    }

    public void showGuid(CommonDataEntity.ListBean listBean) {
    }

    public void setTabData(FindTabListEntity.ListBean tabData) {
        this.tabData = tabData;
    }

    abstract public RecyclerView.LayoutManager generateLayoutManager();

    abstract public RecyclerView.ItemDecoration generateItemDecoration();

    /**
     * Supplies the feed page request for a cursor; requestData and getRecommend rely on it.
     */
    abstract public Flowable<DataResponse<CommonDataEntity>> generateRequestFlow(int cursor, FindTabListEntity.ListBean tabData);

    /**
     * Must lay out the page and complete the callback; cursor START_TAG means a fresh first page.
     */
    abstract public void bindDataToModel(CommonDataEntity data, int cursor, Utils.Callback<Void> callback);

    /**
     * Gates load-more in initView.
     */
    abstract public boolean isRemain();
}
