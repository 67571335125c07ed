/*
 * Drives a two-column staggered feed, filling a LoadMoreAdapter from a cached first page and then
 * from paged network responses. initRecycleView must run first, because it sets up the recycler
 * and binds the cache, and bindData later uses mLoadMoreRv. Each doRequest result goes through
 * bindData: a START_TAG page replaces `data` and the adapter contents, and any other page is
 * appended. The shared `data` and `remain` fields then decide the next page's start offset, the
 * last feed id sent with it, and whether a short list triggers another fetch on its own.
 */
package com.pelrotia.pott.common.frag;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import app.perf.json.JsonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.platform.framework.mvp.base.BaseRepository;
import app.flow.presenter.BaseSubscriber;
import app.common.album.StringUtils;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.update.ExposureTracker;
import app.filter.ui.SpacingItemDecoration;
import app.ui.list.LoadMoreAdapter;

import io.reactivex.Flowable;

/**
 * Presenter for the two-column feed. It shows the cached response first, then pages through
 * `doRequest`. Every successful first page is written back to the preference cache.
 */
public class CommonDoubleFlowPresenter<RE extends BaseRepository> extends CommonDoubleFlowContract$Presenter<RE> {

    /**
     * Fallback preference key used when no tab is set; see getCacheKey.
     */
    public static final String CACHE_KEY = "CACHE_CommonDoubleFlowPresenter";
    /**
     * Start value meaning "first page": it clears and replaces the list, and the response is
     * cached; the request itself is sent with start 0.
     */
    public static final int START_TAG = -1;
    public LocationCityListEntity.ItemCity itemCity;
    public FindTabListEntity.ListBean tabData;

    public CommonDataEntity data;
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    public LoadMoreRecyclerView mLoadMoreRv;
    public ExposureTracker feedExposureHelper;
    /**
     * Mirrors the last page's is_remain flag, and gates the automatic extra fetch in
     * checkShouldAutoRequestFindData.
     */
    private boolean remain;

    private String getCacheKey() {
        // Gives each tab its own cache entry, keyed by banner name, so feeds for different tabs
        // don't overwrite each other's cached first page.
        return tabData != null ? "FSub_" + tabData.getBannerName() : CACHE_KEY;
    }

    public void initRecycleView(VpSwipeRefreshLayout pullToRefreshLayout, LoadMoreRecyclerView recyclerView) {
        mLoadMoreRv = recyclerView;
        feedExposureHelper = new ExposureTracker();
        feedExposureHelper.bind(recyclerView, adapter, FeedExposureEntity.Source.DISCOVER);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, 0,
                ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(20.0F));

        // Animator disabled, so appended pages and the full replace on START_TAG are not animated.
        recyclerView.setItemAnimator(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnLoadMoreListener(() -> {
            // Next page offset: next_start when the server sent one, otherwise the current list
            // size, and 0 before any data exists. Example: 20 items with next_start 0 gives start
            // 20.
            int start = data != null && data.getList() != null ? (data.getNext_start() == 0 ? data.getList().size() : data.getNext_start()) : 0;
            doRequest(start);
        });
        recyclerView.setAdapter(adapter);
        adapter.refreshLayout = pullToRefreshLayout;

        // 读取缓存到内存
        CommonDataEntity cacheData = JsonUtils.fromJson(AppGlobals.getPottPreferences().getString(getCacheKey()), CommonDataEntity.class);
        // 如果有缓存就显示
        bindData(cacheData, -1);
    }

    /**
     * Entry point for callers. The exposure check is posted only after a first-page (start == -1)
     * response, once the new items are bound.
     */
    public void doRequest(int start) {
        Utils.Callback<CommonDataEntity> callback = (entity) -> {
            if (start == -1) {
                if (feedExposureHelper != null) {
                    feedExposureHelper.postCheckExposure();
                }
            }
        };
        // With no city selected, the search parameter is sent as an empty string.
        doRequest(start, callback, itemCity == null ? "" : itemCity.getSearchParam());
    }

    public void doRequest(int start, final Utils.Callback<CommonDataEntity> cb, String searchParam) {
        // Clamps START_TAG (-1) to 0 for the network call, while `start` itself stays -1 for the
        // cache and replace decisions below.
        int realStart = Math.max(start, 0);
        // Feed id of the last item currently held, or "" when there is no list or it is empty,
        // sent so the server can continue after it.
        String lastFeedId = this.data != null && this.data.getList() != null && this.data.getList().size() != 0 ? this.data.getList().get(this.data.getList().size() - 1).getFeedid() : "";
        CommonDoubleFlowFragment fragment = (CommonDoubleFlowFragment) mView;
        CommonDoubleFlowFragment.FlowService flowService = fragment.flowService;
        Flowable<DataResponse<CommonDataEntity>> multiObservable = flowService == null ? null
                : flowService.requestFlow(realStart, lastFeedId, fragment.tab, searchParam, "");
        // With no flow service or no observable, nothing is requested and the callback is never
        // called.
        if (multiObservable == null) return;
        subscribe(multiObservable, new BaseSubscriber<DataResponse<CommonDataEntity>>((LoadingView) this.mView) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> result) {
                if (result == null) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                // The cache holds only the first page, not the whole list.
                if (start == START_TAG) {
                    AppGlobals.getPottPreferences().put(getCacheKey(), JsonUtils.toJson(result.data));
                }
                if (CommonDoubleFlowPresenter.this.mView != null) {
                    CommonDoubleFlowFragment currentFragment = (CommonDoubleFlowFragment) CommonDoubleFlowPresenter.this.mView;
                    CommonDataEntity entity = result.data;
                    // The banner appears only when the fragment has a flow service and the text is
                    // non-empty.
                    if (currentFragment.flowService != null && entity != null
                            && !TextUtils.isEmpty(entity.getRecommendBannerText())) {
                        currentFragment.recommendBanner.show(entity.getRecommendBannerText());
                    }
                }
                CommonDoubleFlowPresenter.this.bindData(result.data, start);
                adapter.finishRefresh();
                // Always passes START_TAG, whatever page just arrived, so onItemSelected receives
                // the first item of `data` after every successful response.
                CommonDoubleFlowPresenter.this.checkAndShowGuid(START_TAG);
                // 数量不足时自动加载下一页
                checkShouldAutoRequestFindData(adapter.getItemCount());
                if (cb != null) {
                    // Hands the callback the whole accumulated `data`, not only this response's
                    // page.
                    cb.call(data);
                }
            }
        });
    }

    private void checkShouldAutoRequestFindData(int size) {
        if (size <= 10 && remain) {
            // Uses next_start directly, with no fallback to list size. Example: 8 items with
            // remain true requests from next_start, with no callback.
            doRequest(data.getNext_start(), null, itemCity == null ? "" : itemCity.getSearchParam());
        }
    }

    public void checkAndShowGuid(int start) {
        handleBindFindPageGuide(start, data);
    }

    private void handleBindFindPageGuide(int start, CommonDataEntity commonDataEntity) {
        if (START_TAG != start) return;
        // -1 第一次进来
        if (mView == null) {
            return;
        }
        // An empty first page selects nothing.
        if (commonDataEntity.getList().isEmpty()) {
            return;
        }
        CommonDataEntity.ListBean listBean = commonDataEntity.getList().get(0);
        ((CommonDoubleFlowFragment) mView).onItemSelected(listBean);
    }

    private void bindData(CommonDataEntity cacheData, int start) {
        // A null cache or response leaves the current list and flags unchanged.
        if (cacheData == null) return;
        if (START_TAG == start) {
            // 清空
            adapter.clear();
            this.data = cacheData;
        } else {
            // Requires a previous START_TAG bind, because appending needs `data` to be non-null.
            this.data.addList(cacheData.getList());
        }
        this.data.setNext_start(cacheData.getNext_start());
        this.remain = cacheData.is_remain();
        // Load-more is switched off once the server reports nothing remains, which stops
        // onLoadMore paging.
        mLoadMoreRv.setEnableLoadMore(cacheData.is_remain());
        // Only the new page's items get models, since earlier pages are already in the adapter.
        for (CommonDataEntity.ListBean listBean : cacheData.getList()) {
            addModel(listBean);
        }
    }

    private void addModel(CommonDataEntity.ListBean bean) {
        CommonDoubleFlowModel model = new CommonDoubleFlowModel(bean);
        model.presenter = this;
        // Pages without tab data are marked NONE.
        model.pageType = tabData == null ? CommonDoubleFlowModel.PageType.NONE : tabData.generateFrom();
        model.referrer = itemCity == null ? "" : itemCity.getSearchParam();
        adapter.addModel(model);
    }

    public Activity getActivity() {
        // Falls back to the app's top activity when no view is attached.
        return mView == null ? AppGlobals.getTopActivity() : (((CommonDoubleFlowFragment) mView).getActivity());
    }

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public boolean showMark() {
        return false;
    }

    public void setTabData(FindTabListEntity.ListBean tabData) {
        this.tabData = tabData;
    }

    public void setItemCity(LocationCityListEntity.ItemCity itemCity) {
        this.itemCity = itemCity;
    }

    public void setAdapter(LoadMoreAdapter<?> adapter) {
        // Only replaces the field: the recycler keeps the adapter given to it in initRecycleView,
        // so this must be called before that.
        this.adapter = adapter;
    }
}
