/*
 * Presenter for a three-column discovery grid. On a first page it caches the response and resets
 * the adapter. It moves items flagged showBig into bigPicList and gives the first two remaining
 * items to the banner. It then lays out the rest as one-cell NewRecommendModel items. At every
 * mShowBigGapCount of those it inserts a full-width row that pairs the next big item with two
 * small items, alternating right and left layouts. reCommendData holds the one-cell items across
 * pages and drives paging, and notifyCurrent stops or resumes left-layout videos as the tab's
 * visibility changes.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.LeftRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.NewRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.RecommendBannerModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.repository.FindSubRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import lib.app.core.feature.home.fragment.hot.find.view.FindSubView;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.RightRecommendModel;
import app.common.SpUtils;
import app.common.album.Router;
import app.ui.widget.SectionSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.startup.helper.AppContext;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.recycler.AdapterItem;
import app.filter.ui.ImageLoader;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FindSubPresenterImpl extends BaseFindSubPresenterImpl<FindSubRepositoryImpl, FindSubView> implements RecommendBannerModel.BannerCallback {

    public static final String KEY_RECOMMEND_SWITCH = "key_recommend_switch";
    public static final String HOT_BANNER_HIDE = "hot_banner_hide";//热门banner关闭时间

    /**
     * One-cell items laid out so far, plus the next start and remain flag; cached for the feed
     * opened by a grid tap.
     */
    public CommonDataEntity reCommendData;
    /**
     * Deep copy of the first page taken before big and banner items are split off, then extended
     * with later one-cell items; if copying throws, it is the same object as data.
     */
    public CommonDataEntity reCommendDataAll;

    public SectionSpacingDecoration gridSpacingItemDecoration;
    public RecommendBannerModel recommendBannerModel;
    public boolean isCurrent;
    public Dialog dialog;
    /**
     * Cell width in pixels, set in initView.
     */
    public int itemSize;

    public List<CommonDataEntity.ListBean> bigPicList = new ArrayList<>();
    /**
     * lastBigIndex stores size / gap at the last big row, so the same list size cannot insert two
     * rows; the gap is set in bindDataToModel.
     */
    public int lastBigIndex = -1, mShowBigGapCount;//每间隔多少张图插入大气泡, 默认9
    public int bigCount = 0;//已插入多少组大气泡布局
    /**
     * Items already shown on a first page or in big rows; on later first pages, items found here
     * are dropped unless they belong to the current user. It is never cleared.
     */
    public List<CommonDataEntity.ListBean> smallPicList = new ArrayList<>();
    /**
     * Toggles after each big row: right layout, then left, then right again.
     */
    public boolean isRightBig = true; //第一个展示的是右边的大气泡图


    /**
     * Fetches the next page at once while the adapter holds at most 20 items and the server
     * reports more, so a short page chains further requests.
     */
    private void checkShouldAutoRequestFindData(int count) {
        if (count <= 20 && reCommendData.is_remain()) {
            getRecommend(reCommendData.getNext_start(), null);
        }
    }

    /**
     * Any of the three views closes the dialog; only confirm hides the banner.
     */
    public void bannerCloseClick() {
        // 提示用户
        dialog = DialogHelper.createDialog(mView.getActivity(), R.layout.dialog_close_hot_banner, new int[]{R.id.tv_cancel, R.id.tv_confirm, R.id.fl_bg}, v -> {
            VdsAgent.lambdaOnClick(v);
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                if (null != adapter) {
                    // 隐藏banner
                    adapter.removeModel(recommendBannerModel);
                    // The banner's items go back to the top of the grid in order, at indices 0, 1,
                    // and so on, in both reCommendData and the adapter.
                    List<CommonDataEntity.ListBean> list = recommendBannerModel.recommendList;
                    for (int i = 0; i < list.size(); i++) {
                        reCommendData.getList().add(i, list.get(i));
                        LoadMoreAdapter<?> loadMoreAdapter = this.adapter;
                        NewRecommendModel newRecommendModel = new NewRecommendModel(itemSize, list.get(i));
                        newRecommendModel.clickListener = (commonBean, index) ->
                                onRecommendItemClick(commonBean.getFeedid(), commonBean.getTopic(), index, commonBean.getRecommendType(), commonBean.getRecommendParams());
                        loadMoreAdapter.insertModel(i, newRecommendModel);
                    }
                    // 记录banner关闭时间
                    SpUtils spUtils = SpUtils.getInstance("Pott");
                    // The close time is saved in the "Pott" preferences under HOT_BANNER_HIDE.
                    spUtils.preferences.edit().putLong(HOT_BANNER_HIDE, System.currentTimeMillis()).apply();
                }
            }
            dialog.cancel();
        });
    }

    @Override
    public void bindDataToModel(CommonDataEntity data, int cursor, Utils.Callback<Void> callback) {
        // A response arriving after the view is gone is dropped, and the callback is not called.
        if (data == null || mView == null) {
            return;
        }

        this.data = data;
        // A gap line of 0 defaults to 9 items; otherwise it counts rows of three, so 4 gives 12.
        this.mShowBigGapCount = this.data.getShowBigGapLine() == 0 ? 9 : this.data.getShowBigGapLine() * 3;
        this.data.bannerEntity = bannerData;
        if (reCommendData != null && cursor != START_TAG) {
            this.reCommendData.addListRemoveSame(this.data.getList());
        }
        if (cursor == START_TAG) {
            if (bannerData != null) {
                mView.showBanner(data);
            }
            // Cached before items are split or removed, so the cache holds the full page with its
            // banner.
            AppGlobals.getPottPreferences().put("FSub_" + tabData.getBannerName(), JsonUtils.toJson(this.data));


            final RecommendBannerModel[] newRecommendBannerModel = new RecommendBannerModel[1];
            List<CommonDataEntity.ListBean> recommendList = new ArrayList<>();
            if (bannerData != null) {
                // The banner model receives recommendList while it is still empty; the list is
                // filled a few steps below.
                newRecommendBannerModel[0] = new RecommendBannerModel(mView.getActivity(), bannerData.getList(), recommendList);
                newRecommendBannerModel[0].listener = this;
            }
            // A first page resets the adapter and all big-row state, so the layout starts over.
            adapter.clearModels();
            bigPicList.clear();
            isRightBig = true;
            lastBigIndex = -1;
            bigCount = 0;

            try {
                reCommendDataAll = ImageLoader.deepCopy(this.data);
            } catch (Exception e) {
                reCommendDataAll = this.data;
            }
            // Extraction runs only on pages of two or more items; a single big item stays in the
            // grid.
            if (this.data.getList() != null && this.data.getList().size() > 1) {
                Iterator<CommonDataEntity.ListBean> iterator = this.data.getList().iterator();
                while (iterator.hasNext()) {
                    CommonDataEntity.ListBean bean = iterator.next();
                    if (bean.getShowBig() == 1) {
                        bigPicList.add(bean);
                        iterator.remove();
                    } else {
                        // Drops items already shown before unless their uid matches the current
                        // user.
                        if (smallPicList.contains(bean) && !TextUtils.equals(bean.getUid(), ImageLoader.getCurrentUid())) {
                            iterator.remove();
                        }
                    }
                }
            }

            // With a banner to show, the first two remaining items go to its recommend list, and the
            // grid starts after them. A single item goes to the banner only, leaving the grid empty.
            if (bannerData != null && !CommonUtils.isEmptyList(bannerData.getList()) && this.data.getList() != null && this.data.getList().size() >= 2) {
                recommendList.addAll(this.data.getList().subList(0, 2));
                this.data.setList(this.data.getList().subList(2, this.data.getList().size()));
                smallPicList.addAll(this.data.getList());
            } else if (bannerData != null && !CommonUtils.isEmptyList(bannerData.getList())) {
                if (!CommonUtils.isEmptyList(this.data.getList()) && this.data.getList().size() < 2) {
                    recommendList.addAll(this.data.getList().subList(0, this.data.getList().size()));
                    this.data.getList().clear();
                }
            }

            //清除list数据
            reCommendData = new CommonDataEntity();
            reCommendData.setList(new ArrayList<>());

            // Removes the banner model from the previous first page before the new one becomes
            // current.
            if (recommendBannerModel != null) {
                adapter.removeModel(recommendBannerModel);
            }
            recommendBannerModel = newRecommendBannerModel[0];

            // The banner header is added only when the banner has a non-empty list.
            if (this.data.bannerEntity != null && this.data.bannerEntity.getList() != null
                    && this.data.bannerEntity.getList().size() > 0 && newRecommendBannerModel[0] != null) {
                adapter.addHeaderModel(newRecommendBannerModel[0]);
            } else {
                if (null != newRecommendBannerModel[0]) {
                    adapter.removeModel(newRecommendBannerModel[0]);
                }
            }
        } else {
            // On later pages, big items are always taken out of the page, but each one is added to
            // bigPicList only once.
            if (this.data.getList() != null && this.data.getList().size() > 1) {
                Iterator<CommonDataEntity.ListBean> iterator = this.data.getList().iterator();
                while (iterator.hasNext()) {
                    CommonDataEntity.ListBean bean = iterator.next();
                    if (bean.getShowBig() == 1) {
                        if (!bigPicList.contains(bean)) {
                            bigPicList.add(bean);
                        }
                        iterator.remove();
                    }
                }
            }
        }

        // Covers binding a non-first page before any first page has set reCommendData.
        if (reCommendData == null) {
            reCommendData = new CommonDataEntity();
            reCommendData.setList(new ArrayList<>());
        }
        // Paging state is taken from the latest page.
        reCommendData.setNext_start(this.data.getNext_start());
        reCommendData.set_remain(this.data.is_remain());

        int size = this.data.getList().size();
        for (int i = 0; i < size; i++) {
            // Example with a gap of 9: once reCommendData holds 9 items, a big item is unused, two
            // page items remain, and lastBigIndex is not 1, the next two items form a big row.
            // They are not added to reCommendData, so its size stays 9. lastBigIndex is now 1,
            // which blocks a second row, and the next item takes the size to 10.
            if (reCommendData.getList().size() >= mShowBigGapCount
                    && reCommendData.getList().size() % mShowBigGapCount == 0
                    && bigPicList.size() > bigCount
                    && size - i >= 2
                    && lastBigIndex != reCommendData.getList().size() / mShowBigGapCount) {
                lastBigIndex = reCommendData.getList().size() / mShowBigGapCount;
                // Copies the two small items at i and i + 1; the i++ below skips the second one.
                ArrayList<CommonDataEntity.ListBean> smallList = new ArrayList<>(this.data.getList().subList(i, i + 2));
                if (isRightBig) {
                    isRightBig = false;
                    LoadMoreAdapter<?> loadMoreAdapter = this.adapter;
                    RightRecommendModel model = new RightRecommendModel(mView.getActivity(), bigPicList.get(bigCount), smallList);
                    model.presenter = this;
                    loadMoreAdapter.addModel(model);
                } else {
                    isRightBig = true;
                    LoadMoreAdapter<?> loadMoreAdapter = this.adapter;
                    LeftRecommendModel model = new LeftRecommendModel(mView.getActivity(), bigPicList.get(bigCount), smallList);
                    model.presenter = this;
                    loadMoreAdapter.addModel(model);
                }
                smallPicList.addAll(smallList);
                bigCount++;
                i++;
            } else {
                reCommendData.getList().add(this.data.getList().get(i));
                reCommendDataAll.getList().add(this.data.getList().get(i));
                LoadMoreAdapter<?> loadMoreAdapter = this.adapter;
                NewRecommendModel newRecommendModel = new NewRecommendModel(itemSize, this.data.getList().get(i));
                newRecommendModel.clickListener = (commonBean, index) ->
                        onRecommendItemClick(commonBean.getFeedid(), commonBean.getTopic(), index, commonBean.getRecommendType(), commonBean.getRecommendParams());
                loadMoreAdapter.addModel(newRecommendModel);
            }
        }
        // Updates the view's remain flag, then refreshes the adapter before the auto-paging check
        // reads its item count.
        mView.setRemain(this.data.is_remain());
        adapter.notifyDataChanged();

        // 自动翻页
        checkShouldAutoRequestFindData(adapter.getItemCount());
        if (null != callback) {
            callback.onResult(null);
        }
    }

    @Override
    public RecyclerView.ItemDecoration generateItemDecoration() {
        // Three columns with 1 dp spacing; the instance is kept so refresh can clear its position
        // cache.
        this.gridSpacingItemDecoration = new SectionSpacingDecoration(3, ScreenUtils.dpToPx(1f), false);
        return gridSpacingItemDecoration;
    }

    @Override
    public RecyclerView.LayoutManager generateLayoutManager() {
        return new GridLayoutManager(AppContext.context, 3);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> generateRequestFlow(int cursor, FindTabListEntity.ListBean bean) {
        // Uses the tabData field rather than the bean argument; the first page sends offset 0.
        return mRepository.getFeedListByChannel(Math.max(cursor, 0), tabData, getRecommendCity());
    }

    @Override
    public boolean isRemain() {
        return reCommendData.is_remain();
    }

    @Override
    public void initView(SuperSwipeRefreshLayout layout, LoadMoreRecyclerView recyclerView) {
        super.initView(layout, recyclerView);

        // Screen width minus two 1 dp gaps, split three ways; for example, 1080 px at 3 px per dp
        // gives (1080 - 6) / 3 = 358.
        itemSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(1f) * 2) / 3;
        ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Placeholder rows, loaded rows and every model that is not a NewRecommendModel,
                // such as the banner or big rows, span all three columns; grid cells span one.
                return ((LoadMoreAdapter<?>) Objects.requireNonNull(recyclerView.getAdapter())).isItemPlaceholder(position) || ((LoadMoreAdapter<?>) recyclerView.getAdapter()).isItemLoaded(position) || !(((LoadMoreAdapter<?>) Objects.requireNonNull(recyclerView.getAdapter())).getModel(position) instanceof NewRecommendModel) ? ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() : 1;
            }
        });

        // Replaces the base refresh listener so the decoration's position cache is cleared before
        // the first page reloads.
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                gridSpacingItemDecoration.positionCache.clear();
                requestData(START_TAG);
            }
        });
    }

    @Override
    public void onRecommendAllItemClick(String feedId, String publishId, String recommendSource, String recommendInfo) {
        if (mView != null) {
            // Reports the click with the DISCOVER source and ignores the result, then opens the
            // feed at position 0.
            ObservableUtil.subscribe(ObservableUtil.instance.clickFeed(feedId, publishId, FeedExposureEntity.Source.DISCOVER.getSource()), new BaseSubscriber(null) {
                @Override
                public void onSuccess(Object response) {
                }
            });
            String city = itemCity == null ? "" : itemCity.getSearchParam();
            Router.openRecommendFeed(mView.getActivity(), 0, feedId, recommendSource, recommendInfo, tabData.getTypeId(), city);
        }
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    @Override
    public void notifyCurrent(boolean current) {
        isCurrent = current;
        if (this.adapter == null) {
            return;
        }
        List items = this.adapter.models;
        if (CommonUtils.isEmptyList(items)) {
            return;
        }
        if (!isCurrent) {
            // Only left layouts are handled: a left layout stops its player when it has a bound
            // holder and is a video item.
            for (AdapterItem item : (List<AdapterItem>) items) {
                if (item instanceof LeftRecommendModel) {
                    LeftRecommendModel recommendModel = (LeftRecommendModel) item;
                    if (recommendModel.currentHolder != null && recommendModel.isVideoItem()) {
                        recommendModel.currentHolder.mVideoView.stopPlayer();
                    }
                }
            }
        } else {
            // Becoming current asks every left layout to play its video.
            for (AdapterItem item : (List<AdapterItem>) items) {
                if (item instanceof LeftRecommendModel) {
                    LeftRecommendModel recommendModel = (LeftRecommendModel) item;
                    recommendModel.playVideo();
                }
            }
        }
    }

    @Override
    public void onRecommendItemClick(String feedId, String publishId, int position, String recommendSource, String recommendInfo) {

        LocationCityListEntity.ItemCity itemCity = FindSubPresenterImpl.this.itemCity;
        String city = "";
        if (itemCity != null) {
            city = itemCity.getSearchParam();
        }
        if (this.mView == null) {
            return;
        }
        // Caches reCommendData under slot 1 before opening the feed at the tapped grid position.
        Router.cacheEntity(1, reCommendData);
        Router.openRecommendFeed(this.mView.getActivity(), position, feedId, recommendSource, recommendInfo, this.tabData.getTypeId(), city);
        ObservableUtil.subscribe(ObservableUtil.instance.clickFeed(feedId, publishId, FeedExposureEntity.Source.DISCOVER.getSource()), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object result) {
            }
        });

    }

    @Override
    public void showGuid(CommonDataEntity.ListBean listBean) {
        super.showGuid(listBean);
        // The guide receives the cell size, the first item and the tab's type id.
        mView.showGuide(itemSize, listBean, tabData.getTypeId());
    }
}
