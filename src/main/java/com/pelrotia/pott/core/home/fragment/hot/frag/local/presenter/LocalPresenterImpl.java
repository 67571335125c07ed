/*
 * Drives a two-column staggered feed of nearby places topped by a tabbed header. initView wires
 * the list and pull-to-refresh, builds the starting query and requests page zero. Each request
 * goes through the repository, and on success bindLocalPageDataModel either replaces the list
 * (offset 0) or appends to it. The first page is also cached as JSON in shared preferences so the
 * fragment can show it again through getLastCacheData. Header tab clicks check location access,
 * may rebuild the query from the latest photo's place, set the sort type and reload from the top;
 * currentParamBean, localData and currentSite are shared by all these paths.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.presenter;

import android.app.Activity;
import android.util.Pair;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.LocalContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.model.LocalHeaderModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.model.LocalModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.repository.LocalRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.view.LocalFragment;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.http.common.ObservableUtil;
import lib.app.core.global.home.hot.frag.local.support.LocalParamFactory;
import app.jalnovan.main.feature.AppGlobals;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.recycler.AdapterItem;
import app.update.ExposureTracker;
import app.ui.widget.PaddingDecoration;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.common.SpUtils;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LocalPresenterImpl extends LocalContract.Presenter<LocalRepositoryImpl> {
    /**
     * Shared-preferences key for the JSON of the last first page; it is written on each offset-0
     * bind and read by getLastCacheData.
     */
    public static final String KEY_CACHE_ONE_SCREEN_DATA = "key_cache_one_screen_data";
    /**
     * Index of the selected header tab, starting at 0; it is sent to the server as type index+1.
     */
    public int currentPosition;

    /**
     * Last nonzero recommend-site value from a response, loaded lazily from AppGlobals while still
     * 0, and shown as the count in the header title.
     */
    public long currentSite;
    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    public LocalHeaderModel headerModel;
    public CommonDataEntity localData;
    /**
     * Query used by refresh and load-more; the listeners read this field at call time, so
     * replacing it changes every later request.
     */
    public LocalListParamBean currentParamBean;

    @Override
    public void getLocalList(LocalListParamBean paramBean, int vx) {
        // Plain requests never show the sort-change toast.
        getLocalListReal(paramBean, vx, false);
    }

    /**
     * Binds one response page; vx is the list offset the page was requested at, so 0 means a fresh
     * first page and anything else a continuation.
     */
    public void bindLocalPageDataModel(CommonDataEntity data, boolean tip, int vx) {
        // Saved first so the header title built below reads the new count; a value of 0 is
        // ignored.
        saveLocalRecommend(data.getRecommendSite());

        // tip is true only for header-tab switches through doRequest, and the toast names the sort
        // order: one wording for type "1", another for any other type.
        if (tip) {
            StringBuilder builder = new StringBuilder("你已切换至")
                    .append("1".equals(currentParamBean.getType()) ? "热门" : "距离")
                    .append("排序");
            ToastUtils.showToast(builder.toString());
        }

        // At offset 0 the old rows are dropped, and this page becomes the whole data set and is
        // cached.
        if (vx == 0) {
            adapter.clear();

            this.localData = data;

            Pair<String, String> pair = generateHeaderTitle(localData.getRecommendSite());
            // The header is created once, with its title taken from this page; later refreshes
            // leave it alone, and tab switches change it through updateHeader.
            if (headerModel == null) {
                LocalHeaderModel model = new LocalHeaderModel(pair.first, pair.second, currentPosition);
                model.presenter = this;
                headerModel = model;
                adapter.addHeader(model);
            }

            SpUtils.getDefault().preferences.edit().putString(KEY_CACHE_ONE_SCREEN_DATA, JsonUtils.toJson(localData)).apply();
        } else {
            // Load-more pages extend localData so that item-click indices keep matching the
            // adapter rows below the header.
            localData.addList(data.getList());
        }

        // Both branches wrap the page's rows the same way, and each row keeps a back-reference to
        // this presenter.
        List<AdapterItem<?>> models = new ArrayList<>();
        for (int i = 0; i < data.getList().size(); i++) {
            LocalModel model = new LocalModel(data.getList().get(i));
            model.presenter = this;
            models.add(model);
        }
        adapter.addItems(models);
    }

    /**
     * 初始化
     */
    public void initView(SuperSwipeRefreshLayout pullRefreshLayout, LoadMoreRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new PaddingDecoration(0,
                ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(20.0F)));
        recyclerView.setAdapter(adapter);
        pullRefreshLayout.setLoadMoreEnable(false);
        pullRefreshLayout.setRefreshEnable(true);

        // The adapter holds both widgets so that finishRefresh, setLoadState and doRequest's
        // scroll can reach them.
        adapter.refreshLayout = pullRefreshLayout;
        adapter.recyclerView = recyclerView;

        pullRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from offset 0 with the current query.
                getLocalList(currentParamBean, 0);
            }

            @Override
            public void onPullDistance(int distance) {}

            @Override
            public void onPullEnable(boolean enable) {}
        });
        // Load-more passes the number of rows already held as the offset, so with 20 rows loaded
        // it requests from 20; it needs localData from an earlier offset-0 bind.
        recyclerView.setOnLoadMoreListener(() -> getLocalList(currentParamBean, localData.getList().size()));

        // Set after the listeners are registered but before the first request; both read it.
        currentParamBean = LocalParamFactory.create();
        getLocalList(currentParamBean, 0);
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    public void onItemClicked(int position, String from) {
        // Adapter positions count the header rows, so the header count is subtracted: with one
        // header, position 3 opens and reports list item 2.
        Router.openLocalFeed(getActivity(), localData, position - adapter.getHeaderList().size(), currentParamBean, from);

        /*上报*/
        CommonDataEntity.ListBean clicked = localData.getList().get(position - adapter.getHeaderList().size());
        new ExposureTracker().reportExposure(clicked.getFeedid(), clicked.getTopic(), FeedExposureEntity.Type.BIG, FeedExposureEntity.Source.LOCATION);
    }


    public void onHeaderClicked(int position) {
        if (mView == null) {
            return;
        }

        LocalFragment fragment = (LocalFragment) mView;
        // Both fine and coarse location permissions must be granted.
        if (!(fragment.permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")
                && fragment.permissionChecker.isGranted("android.permission.ACCESS_COARSE_LOCATION"))) {
            ToastUtils.showToast(ScreenUtils.getString(R.string.open_location_msg));
            return;
        }

        // A latitude and longitude that are both 0 are treated as having no location fix.
        if (AppGlobals.getLatitude() == 0 && AppGlobals.getLongitude() == 0) {
            ToastUtils.showToast("没有拿到定位信息!");
            return;
        }

        // Tapping the tab that is already selected does nothing.
        if (currentPosition == position) {
            return;
        }

        // At "global" level the query is first narrowed to the country, province and city of the
        // latest photo. With no photo it falls back to the default query and reloads from offset
        // 0, without changing the selected tab or showing a toast.
        if ("global".equals(currentParamBean.getLevel())) {
            AppGlobals.loadLatestPhoto(photoInfoEntity -> {
                if (photoInfoEntity != null) {
                    currentParamBean = LocalParamFactory.create(
                            photoInfoEntity.getCountry(),
                            photoInfoEntity.getProvince(),
                            photoInfoEntity.getCity());
                    currentParamBean.setTitle(ScreenUtils.getString(R.string.home_hot_bar_local));
                    doRequest(position);
                } else {
                    currentParamBean = LocalParamFactory.DEFAULT;
                    getLocalList(currentParamBean, 0);
                }
            });
        } else {
            doRequest(position);
        }
    }

    private void doRequest(int position) {
        this.currentPosition = position;
        // The type has to be set before the header title is built, because getStringStringPair
        // picks its wording from it; tab 0 sends "1" and tab 1 sends "2".
        currentParamBean.setType(position + 1 + "");
        /*设置标题*/
        updateHeader(generateHeaderTitle((int) getLocalRecommend()));

        // Scrolls to the top before reloading; this throws if the list has no layout manager,
        // which initView sets.
        Objects.requireNonNull(adapter.recyclerView.getLayoutManager()).scrollToPosition(0);
        // Sends the stored recommend value back with the query.
        currentParamBean.setLocal_recommend(getLocalRecommend() + "");
        // Reloads from offset 0 with the toast enabled.
        getLocalListReal(currentParamBean, 0, true);
    }

    private void getLocalListReal(LocalListParamBean paramBean, int vx, boolean tip) {
        subscribe(mRepository.getLocalList(paramBean, vx), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> data) {
                // The refresh indicator is stopped even when the view has gone, but rows are bound
                // only while mView is set.
                adapter.finishRefresh();
                if (mView != null) {
                    bindLocalPageDataModel(data.data, tip, vx);
                }
            }

            @Override
            public void onFail(String msg) {
                // Any failure only marks the load state as FAILED.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
            }
        });
    }

    /**
     * Builds the header's title and subtitle, with count appended to the recommend label followed
     * by "个". If the config is missing or its level is "global", the local wording is used only
     * when a latest photo exists; otherwise a global subtitle is used.
     */
    private Pair<String, String> generateHeaderTitle(int count) {
        AppConfigEntity configEntity = AppGlobals.getAppConfigEntity();
        if (configEntity == null
                || configEntity.getLocalRecommend() == null
                || "global".equals(configEntity.getLocalRecommend().getLevel())) {
            if (AppGlobals.lastPhoto != null) {
                return getStringStringPair(count);
            }
            return new Pair<>(ScreenUtils.getString(R.string.local_recommend) + count + "个",
                    "全球的宝藏地点");
        } else {
            return getStringStringPair(count);
        }
    }

    /**
     * The subtitle depends on the sort type: type "1" names the current place from the query, and
     * any other type uses nearest-first wording.
     */
    private Pair<String, String> getStringStringPair(int count) {
        if ("1".equals(currentParamBean.getType())) {
            return new Pair<>(ScreenUtils.getString(R.string.local_recommend) + count + "个",
                    currentParamBean.getName() + "和周边的宝藏地点");
        } else {
            return new Pair<>(ScreenUtils.getString(R.string.local_recommend) + count + "个",
                    "离你最近宝藏地点");
        }
    }

    /**
     * A value of 0 is skipped so that a response without it keeps the previous count; any other
     * value is stored here and in AppGlobals.
     */
    private void saveLocalRecommend(long recommendSite) {
        if (recommendSite == 0) {
            return;
        }

        this.currentSite = recommendSite;

        AppGlobals.setRecommendSiteTimestamp(currentSite);
    }

    /**
     * While currentSite is 0 it is filled from AppGlobals, and the result is then kept in the
     * field.
     */
    private long getLocalRecommend() {
        if (currentSite == 0) {
            currentSite = AppGlobals.getRecommendSiteTimestamp();
        }
        return currentSite;
    }

    public CommonDataEntity getLastCacheData() {
        // An empty default is used when nothing has been cached, and the caller checks the parsed
        // result for null.
        String json = SpUtils.getDefault().preferences.getString(KEY_CACHE_ONE_SCREEN_DATA, "");
        return JsonUtils.fromJson(json, CommonDataEntity.class);
    }

    /**
     * Needs headerModel, which exists after the first offset-0 bind; tab switches come only from
     * the header, so it is set by then.
     */
    private void updateHeader(Pair<String, String> pair) {
        headerModel.title = pair.first;
        headerModel.message = pair.second;
        headerModel.tabIndex = currentPosition;
        adapter.updateItem(headerModel);
    }

    public Activity getActivity() {
        // Returns null once the view is detached; onItemClicked passes the result straight to
        // Router.
        return mView == null ? null : ((LocalFragment) mView).getHostActivity();
    }
}
