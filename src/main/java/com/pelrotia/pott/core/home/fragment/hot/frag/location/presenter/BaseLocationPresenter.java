/*
 * Drives the location tab's list. It asks for the device position, then picks one of two server
 * feeds depending on whether the selected city is open, and turns each response page into adapter
 * items. Every load path first enables load-more, lets the binder turn it off when the page
 * reports nothing remaining, and stores the page's next start. A request with start 0 resets the
 * adapter and the refreshing state before binding, while later pages append. The not-open feed
 * also keeps its raw entries in commonDataEntity, so a click can open the detail page with the
 * whole list and an index.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.details.location.main.model.LocalLikeModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.HomeLocationContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationParams;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationHighQualityFeedEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemRecommendLocationModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.LocationRecommendTopTipModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.SpecialRecommendLocationModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.SubmitLocationTipCardModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.repository.HomeLocationRepository;
import com.pelrotia.pott.framework.Utils;

import app.update.ExposureTracker;
import lib.app.main.common.model.SpaceModel;
import lib.app.main.core.home.fragment.hot.frag.location.HomeLocationView;
import lib.app.main.core.home.fragment.hot.frag.location.subscriber.LocationCityListSubscriber;
import app.common.album.LocationHelper;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.util.CommonUtils;

public class BaseLocationPresenter<Re extends HomeLocationRepository> extends HomeLocationContract.Presenter<Re> {

    /**
     * Offset returned by the last bound page; it is set only after that page's items have been
     * added.
     */
    public int nextStart;

    public LoadMoreAdapter<?> adapter;

    /**
     * Holds every not-open-city feed entry bound since the last first-page load. A click passes it
     * and an index to the detail page, so its order must match the order of the LocalLikeModel
     * rows.
     */
    public CommonDataEntity commonDataEntity;

    public ExposureTracker feedExposureHelper;

    public BaseLabelPresenter<?> labelPresenter;

    public BaseLocationPresenter() {
        adapter = new LoadMoreAdapter<>();
        labelPresenter = new BaseLabelPresenter<>();
        commonDataEntity = new CommonDataEntity();
        // Starts with an empty list, so the first-page clear and later indexOf lookups always have
        // a list to work on.
        commonDataEntity.setList(new ArrayList<>());
        feedExposureHelper = new ExposureTracker();
    }

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public void getCurrentLocation(final Utils.Callback<AMapLocation> onSuccess) {
        LocationHelper.getInstance(AppGlobals.context)
                .requestLocation(onSuccess);
    }

    @Override
    public void loadLocationTypeFilterTabData(String cityName, Utils.Callback<HomeLocationTypeEntity> onSuccess) {
        // Failure reports null through the same callback, so a caller gets either the tab data or
        // null and must treat null as failure.
        subscribe(mRepository.getLocationTypeFilterTabData(cityName), new BaseSubscriber<DataResponse<HomeLocationTypeEntity>>(null) {
            @Override
            public void onFail(String msg) {
                if (onSuccess != null) {
                    onSuccess.onResult(null);
                }
            }

            @Override
            public void onSuccess(DataResponse<HomeLocationTypeEntity> result) {
                if (onSuccess != null) {
                    onSuccess.onResult(result.data);
                }
            }
        });
    }

    @Override
    public void loadFirstFilterTabData(Utils.Callback<LocationCityListEntity> onSuccess) {
        getCurrentLocation(new Utils.Callback<AMapLocation>() {
            @Override
            public void onResult(AMapLocation result) {
                // The city list is requested only after a position fix arrives, using that fix's
                // latitude and longitude.
                subscribe(mRepository.getLocationCityDataList(result.getLatitude(), result.getLongitude()), new LocationCityListSubscriber(BaseLocationPresenter.this, null, onSuccess));
            }
        });
    }

    public int getNextStart() {
        return nextStart;
    }

    @Override
    public void loadHomeRecommendLocationData(final HomeLocationParams params, final int start) {
        // Load-more is switched on before each request; the binders switch it off again when a
        // page has nothing remaining.
        if (mView != null) {
            mView.setLoadMoreEnabled(true);
        }
        getCurrentLocation(new Utils.Callback<AMapLocation>() {
            @Override
            public void onResult(AMapLocation result) {
                boolean selectCityIsOpen = params.isSelectCityIsOpen();
                // Exposure tracking runs only for the not-open feed; the open-city branch turns it
                // off before binding recommend cards.
                if (selectCityIsOpen) {
                    feedExposureHelper.trackEnabled = false;
                    handleOpenCityLocationData(params, start, result);
                } else {
                    feedExposureHelper.trackEnabled = true;
                    handleNotOpenCityLocationData(params, start, result);
                }
            }
        });
    }

    private void handleOpenCityLocationData(final HomeLocationParams params, final int start, AMapLocation result) {
        subscribe(mRepository.getHomeLocationDataList(result.getLatitude(), result.getLongitude(),
                params.getSelectCity(), params.getSortId(), params.getTypeId(), start), new BaseSubscriber<DataResponse<RecommendLocationEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<RecommendLocationEntity> result) {
                if (result == null || result.data == null) return;
                if (BaseLocationPresenter.this.mView != null && start == 0) {
                    BaseLocationPresenter.this.mView.stopRefreshing();
                    adapter.resetLoadMore();
                    BaseLocationPresenter.this.mView.setListPadding(0);
                }
                // On a first page the old items are cleared only when the list already holds
                // recommend cards or the new page has entries. An empty first page with no cards
                // leaves the current items on screen.
                if (start == 0 && (hasRecommendLocationCard() || !CommonUtils.isEmptyList(result.data.getList()))) {
                    adapter.clearItems();
                    if (BaseLocationPresenter.this.mView != null) {
                        BaseLocationPresenter.this.mView.showGuide(params.getSelectCity());
                    }
                }
                // Binding runs before nextStart is updated, and the sid check inside it compares
                // against the items still in the adapter.
                bindHomeRecommendLocationDataModel(start, result.data);
                nextStart = result.data.getNextStart();
            }
        });
    }

    private void handleNotOpenCityLocationData(final HomeLocationParams params, final int start, AMapLocation result) {
        // cityPage is 1 when the located city equals the selected city and 0 otherwise;
        // TextUtils.equals also counts two nulls as equal, which gives 1.
        boolean condition = TextUtils.equals(params.getLocationCity(), params.getSelectCity());
        int cityPage = condition ? 1 : 0;
        subscribe(mRepository.getNotOpenCityDataList(result.getLatitude(), result.getLongitude(),
                params.getSelectCity(), cityPage, start), new BaseSubscriber<DataResponse<LocationHighQualityFeedEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<LocationHighQualityFeedEntity> result) {
                if (result == null || result.data == null) return;
                if (start == 0) {
                    if (BaseLocationPresenter.this.mView != null) {
                        BaseLocationPresenter.this.mView.stopRefreshing();
                    }
                    adapter.resetLoadMore();
                    adapter.clearItems();
                    if (BaseLocationPresenter.this.mView != null) {
                        BaseLocationPresenter.this.mView.setListPadding(ScreenUtils.dp2px(15.0F));
                    }
                    // The accumulated entry list is emptied together with the adapter, so click
                    // indices restart from 0 for the new feed.
                    CommonUtils.nullToEmptyList(commonDataEntity.getList()).clear();
                    // On a first page, today's special cards are added first, then the top tip
                    // card, then the feed rows.
                    bindSpecialRecommendLocationModel(result.data.getTodayRecommendList());
                }
                handleAppendFirstCardModel(start, params);
                bindNotOpenCityHighQualityFeed(result.data);
                nextStart = result.data.getNextStart();
                if (start == 0) {
                    // Exposure is checked once, after the first page's rows are on the adapter.
                    feedExposureHelper.postCheckExposure();
                }
            }
        });
    }


    /**
     * Called for every page, but it adds the tip card only when start is 0 or less, so later pages
     * never repeat it.
     */
    public void handleAppendFirstCardModel(int start, HomeLocationParams params) {
        if (start <= 0) {
            adapter.addItem(new LocationRecommendTopTipModel(params.getSelectCity()));
        }
    }

    /**
     * 绑定推荐位置获数据
     */
    private void bindHomeRecommendLocationDataModel(int start, RecommendLocationEntity entity) {
        // A page with nothing remaining disables load-more before its items are added.
        boolean isRemain = entity.isRemain();
        if (!isRemain && mView != null) {
            mView.setLoadMoreEnabled(false);
        }
        List<RecommendLocationEntity.ItemRecommendLocationData> dataList = entity.getList();
        boolean hasSpecialRData = false;
        // Example: with start 0 and items [special, normal, normal], index 0 becomes a special
        // card and sets hasSpecialRData, so the normal item at index 1 gets showGuide. Without a
        // special item, the item at index 0 gets it.
        for (int i = 0; i < dataList.size(); i++) {
            RecommendLocationEntity.ItemRecommendLocationData item = dataList.get(i);
            // 如果是 添加推荐卡片的地区 第二次滑动过来需要重复的卡片
            if (isAppendThisLocationCardModel(item.getSid())) {
                continue;
            }
            if (item.isSpecialRecommend()) {
                // 添加特殊推荐位数据
                bindSpecialRecommendLocationModel(Collections.singletonList(item));
                hasSpecialRData = true;
                continue;
            }
            ItemRecommendLocationModel itemModel = new ItemRecommendLocationModel(item, ScreenUtils.getScreenWidth());
            itemModel.showGuide = (start == 0) && (hasSpecialRData ? (i == 1) : (i == 0));
            adapter.addItem(itemModel);
            adapter.addItem(new SpaceModel(ScreenUtils.dp2px(10.0F), R.color.common_color_BackGround));

            // The index is the raw list position and counts skipped and special items. If the item
            // at index 4 was skipped or special, continue bypasses this check and no submit tip
            // card is added. Reaching this line means a recommend card was just added, so the card
            // check passes.
            if (start == 0 && i == 4) {
                if (hasRecommendLocationCard()) {
                    adapter.addItem(new SubmitLocationTipCardModel());
                    adapter.addItem(new SpaceModel(ScreenUtils.dp2px(10.0F), R.color.common_color_BackGround));
                }
            }
        }
    }

    private boolean isAppendThisLocationCardModel(String sid) {
        // Scans every current adapter item and compares the sid of each recommend card. Only
        // ItemRecommendLocationModel rows are checked, so special cards with the same sid do not
        // count as duplicates.
        for (app.recycler.AdapterItem<?> item : adapter.items) {
            if (!(item instanceof ItemRecommendLocationModel)) {
                continue;
            }
            if (TextUtils.equals(((ItemRecommendLocationModel) item).data.getSid(), sid)) return true;
        }
        return false;
    }

    /**
     * 判断当前列表是否有推荐卡片
     */
    private boolean hasRecommendLocationCard() {
        for (app.recycler.AdapterItem<?> item : adapter.items) {
            // Returns true as soon as any ItemRecommendLocationModel is present; special cards and
            // spacers are ignored.
            if (item instanceof ItemRecommendLocationModel) return true;
        }
        return false;
    }

    /**
     * 绑定未开通地区的数据
     */
    public void bindNotOpenCityHighQualityFeed(LocationHighQualityFeedEntity entity) {
        // Load-more is turned off even when the page is empty and nothing else is bound.
        if (!entity.isRemain() && mView != null) {
            mView.setLoadMoreEnabled(false);
        }
        if (CommonUtils.isEmptyList(entity.getList())) {
            return;
        }
        // Entries are added to the shared list before the rows are built, so row order and list
        // order stay the same for the click lookup.
        commonDataEntity.addList(entity.getList());
        for (final CommonDataEntity.ListBean bean : entity.getList()) {
            LocalLikeModel model = new LocalLikeModel(bean);
            model.clickListener = (position, text) -> {
                // The activity is looked up when the click happens; if it is missing or finishing,
                // the click is dropped.
                Activity activity = AppGlobals.getTopActivity();
                if (activity == null || activity.isFinishing()) return;
                // the row's adapter position counts the header rows above the photos
                onItemClicked(activity, commonDataEntity.getList().indexOf(bean), bean);
            };
            // All rows share the single labelPresenter created in the constructor.
            model.presenter = labelPresenter;
            adapter.addItem(model);
        }
    }

    /**
     * 绑定特殊推荐位数据
     */
    public void bindSpecialRecommendLocationModel(List<RecommendLocationEntity.ItemRecommendLocationData> list) {
        if (CommonUtils.isEmptyList(list)) {
            return;
        }
        for (RecommendLocationEntity.ItemRecommendLocationData item : list) {
            adapter.addItem(new SpecialRecommendLocationModel(item));
            adapter.addItem(new SpaceModel(ScreenUtils.dp2px(12.0F), R.color.common_color_white));
        }
    }

    /**
     * 是否选中了开通的城市
     */
    public boolean selectCityIsOpen(List<LocationCityListEntity.ItemCity> cities, String cityName) {
        // Uses an exact, case-sensitive name match; a null city list is treated as empty and gives
        // false.
        for (LocationCityListEntity.ItemCity itemCity : CommonUtils.nullToEmptyList(cities)) {
            if (TextUtils.equals(itemCity.getName(), cityName)) return true;
        }
        return false;
    }

    public ExposureTracker getFeedExposureHelper() {
        return feedExposureHelper;
    }

    public void onItemClicked(Activity activity, int position, CommonDataEntity.ListBean bean) {
        // A negative position, such as indexOf returning -1 for a bean not in the list, ends the
        // click without navigating.
        if (position < 0)
            return;
        int localLikeSize = CommonUtils.nullToEmptyList(commonDataEntity.getList()).size();
        // The position is capped at the last index of the accumulated list; for example, position
        // 7 with 5 entries opens entry 4.
        position = Math.min(position, localLikeSize - 1);
        CommonDataEntity.ListBean itemBean = commonDataEntity.getList().get(position);
        String gotoType = itemBean.getAddress_goto_type();
        String gotoId = itemBean.getAddress_goto_id();
        // The goto type and id come from the entry at the capped position, while the feed id comes
        // from the clicked bean itself.
        Router.openLocDetail(activity, "new", commonDataEntity, position, gotoType, gotoId, bean.getFeedid());
    }
}
