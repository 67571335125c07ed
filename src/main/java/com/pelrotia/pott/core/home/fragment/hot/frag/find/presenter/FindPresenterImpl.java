/*
 * Drives the discovery feed: it sets up a three-column grid, loads recommendation pages plus a
 * banner, and lays the items out in the adapter. getRecommend chains the page request and the
 * banner request off the main thread, then renders on the main thread. On refresh it resets the
 * shared state, moves items flagged showBig into bigPicList and hands the first two remaining
 * items to the banner. getRecommend and getRecommendMore then add one-span small tiles. At
 * multiples of mShowBigGapCount small tiles they add a full-width row that pairs the next big
 * picture with the next two items. lastBigIndex, bigCount and isRightBig carry across pages, so
 * this pattern continues through load-more.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.presenter;

import android.app.Dialog;

import androidx.recyclerview.widget.GridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.model.LeftRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.model.NewRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.model.RecommendBannerModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.repository.FindRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindFragment;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import common.app.core.report.ClickReporter;
import common.app.core.feature.hot.home.find.recommend.list.model.RightBigRecommendModel;
import common.app.core.util.SpHelper;
import common.app.core.util.publish.PublishLauncher;
import common.app.core.util.widget.recycler.adapter.FindRecommendAdapter;
import common.app.core.util.widget.recycler.model.RecommendModel;
import common.app.core.util.widget.GridSpacingDecoration;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import common.ui.helper.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * @功能描述 发现页-presenter
 */
public class FindPresenterImpl extends FindContract.Presenter<FindRepositoryImpl> implements RecommendBannerModel.Callback {

    /**
     * Created in initView, so initView must run before any load or click handler touches it.
     */
    public FindRecommendAdapter adapter;

    /**
     * Small items in grid order since the last refresh; its list size decides where big rows go.
     * It is recreated only on a refresh in getRecommend, so the other paths depend on an earlier
     * refresh.
     */
    public CommonDataEntity reCommendData;

    /**
     * Copy of the first page taken on refresh, falling back to the same object if deepCopy throws;
     * load-more then adds every item it shows, big rows included.
     */
    public CommonDataEntity reCommendDataAll;

    /**
     * Set inside flatMap before the banner request, so onSuccess always sees the page that pairs
     * with its banner.
     */
    public CommonDataEntity data;	//滑动列表序列入口

    /**
     * Items with showBig == 1, used in order through bigCount.
     */
    public List<CommonDataEntity.ListBean> bigPicList = new ArrayList<>();

    /**
     * Gap block number (small count / mShowBigGapCount) of the last big row; it stops a second big
     * row at the same block, because big rows do not grow reCommendData.
     */
    public int lastBigIndex = -1;//判断现在需要插入第index个大图

    /**
     * Index of the next unused entry in bigPicList.
     */
    public int bigCount = 0;  //大图已经插入到第几个坐标

    /**
     * Small items already placed; load-more drops incoming non-big items already listed here.
     */
    public List<CommonDataEntity.ListBean> smallPicList = new ArrayList<>();

    /**
     * Example: showBigGapLine 2 gives 2 × 3 columns = 6; 0 falls back to 9.
     */
    public int mShowBigGapCount;//插入大图间隔数

    /**
     * Reset to 0 on pull refresh and pre-incremented on each load-more.
     */
    public int mPage;//分页字段

    public int itemSize; // 正方形的item宽高大小

    /**
     * Banner model from the latest refresh; bannerCloseClick also reads it.
     */
    public RecommendBannerModel recommendBannerModel;

    /**
     * Alternates big-row layouts; it flips after each big row and is not reset on refresh.
     */
    public boolean isRightBig = true;

    public Dialog dialog;

    public static final String KEY_RECOMMEND_SWITCH = "key_recommend_switch";

    /**
     * Preference key under which bannerCloseClick stores the time the banner was closed.
     */
    public static final String HOT_BANNER_HIDE = "hot_banner_hide";

    /**
     * Kept as a field so pull refresh can clear its cached offsets.
     */
    public GridSpacingDecoration gridSpacingItemDecoration;

    public FindRecommendAdapter getAdapter() {
        return adapter;
    }
    public void initView(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        adapter = new FindRecommendAdapter();
        // Casting mView means the view must be a FindFragment.
        GridLayoutManager manager = new GridLayoutManager(((FindFragment) mView).getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        gridSpacingItemDecoration = new GridSpacingDecoration(3, ScreenUtils.dp2px(1), false);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshEnable(true);
        // The adapter keeps the refresh layout for its own use.
        adapter.refreshLayout = refreshLayout;
        ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Only NewRecommendModel small tiles take one span; headers, footers, banner and
                // big rows fill all three columns.
                if (!((FindRecommendAdapter) Objects.requireNonNull(recyclerView.getAdapter())).isHeader(i) && !((FindRecommendAdapter) recyclerView.getAdapter()).isFooter(i)) {
                    Object obj = ((FindRecommendAdapter) Objects.requireNonNull(recyclerView.getAdapter())).getItem(i);
                    return obj instanceof NewRecommendModel ? 1 : ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                }
                return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            }
        });
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 0 and resets the list.
                mPage = 0;
                //清除间隔数据，防止数据错乱
                gridSpacingItemDecoration.offsets.clear();
                getRecommend(mPage,true);
            }
        });
        // Pre-increment: the first load-more after a refresh asks for page 1.
        recyclerView.setOnLoadMoreListener(() -> getRecommendMore(++mPage));

    }

    /**
     * 获得发现页推荐列表
     *
     * isRefresh 是否刷新 刷新需要重置数据
     */
    @Override
    public void getRecommend(int page, boolean isRefresh) {

        // Page request, then the banner request inside flatMap; the results arrive on the main
        // thread only after both succeed.
        mRepository.getRecommend(page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(entity -> {
                    data = entity.data;
                    // Example: 1080 px screen with 1 dp = 3 px gives (1080 − 6) / 3 = 358 px per
                    // square tile.
                    itemSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(1)*2)/3; // 正方形的item宽高大小
                    return mRepository.getBanner();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())// 订阅结果展示，主现成运行
                .subscribe(new BaseSubscriber<DataResponse<BannerEntity>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        adapter.setLoadState(FindRecommendAdapter.LoadState.FAILED);
                    }

                    @Override
                    public void onSuccess(DataResponse<BannerEntity> result) {
                        BannerEntity banner = result.data;
                        data.bannerEntity = banner;

                        mShowBigGapCount = data.getShowBigGapLine() == 0 ? 9 : data.getShowBigGapLine()*3;

                        List<CommonDataEntity.ListBean> lists = new ArrayList<>();
                        // lists is filled below before the model is shown, and the model holds
                        // that same list; the banner list is null when no banner came back.
                        RecommendBannerModel model = new RecommendBannerModel(((FindFragment) mView).getActivity(), banner != null ? banner.getList() : null, lists);
                        model.presenter = FindPresenterImpl.this;

                        if(isRefresh){//下拉刷新重置数据
                            adapter.clear();
                            bigPicList.clear();
                            lastBigIndex = -1;
                            bigCount = 0;
                            try {
                                // Copied before big items are stripped, so reCommendDataAll keeps
                                // the full first page.
                                reCommendDataAll = CommonUtils.deepCopy(data);
                            } catch (Exception e) {
                                reCommendDataAll = data;
                            }
                            // Big items are pulled out only when the page has more than one item,
                            // so a single showBig item stays a small tile.
                            if(data.getList() != null && data.getList().size() > 1){
                                Iterator<CommonDataEntity.ListBean> i = data.getList().iterator();
                                while (i.hasNext()){
                                    CommonDataEntity.ListBean bean = i.next();
                                    if(bean.getShowBig() == 1){
                                        bigPicList.add(bean);
                                        i.remove();
                                    }
                                }
                            }
                            //前两张图交给banner展示
                            if (data.getList() != null
                                    && data.getList().size() >= 2) {
                                // Example: after stripping, 5 items leave 2 for the banner and 3
                                // for the grid; subList views keep both parts tied to one backing
                                // list.
                                lists.addAll(data.getList().subList(0, 2));
                                data.setList(data.getList().subList(2, data.getList().size()));
                                smallPicList.addAll(data.getList());
                            } else if (!CommonUtils.isEmptyList(data.getList()) && data.getList().size() < 2) {
                                lists.addAll(data.getList().subList(0, data.getList().size()));
                                data.getList().clear();
                            }

                            reCommendData = new CommonDataEntity();
                            reCommendData.setList(new ArrayList<>());

                            // The previous refresh's banner goes through toggleBanner before the
                            // new model replaces it.
                            if (recommendBannerModel != null) adapter.toggleBanner(recommendBannerModel);

                            recommendBannerModel = model;

                            if (data.bannerEntity != null
                                    && data.bannerEntity.getList() != null
                                    && data.bannerEntity.getList().size() > 0) {
                                // Header only when the banner entity has entries; otherwise the
                                // new model goes through toggleBanner.
                                adapter.addBannerHeader(model);
                            } else {
                                adapter.toggleBanner(model);
                            }
                        }
                        

                        reCommendData.setNext_start(data.getNext_start());

                        int size = data.getList().size();

                        for (int i = 0; i < size; i++) {
                            // Example with gap 9: at 9 small tiles, block 1 differs from
                            // lastBigIndex, a big picture remains and two items are left, so a big
                            // row goes in. The size stays 9 afterward, and lastBigIndex = 1 then
                            // blocks a repeat.
                            if (reCommendData.getList().size() >= mShowBigGapCount
                                    && reCommendData.getList().size() % mShowBigGapCount == 0
                                    && bigPicList.size() > bigCount
                                    && size - i >= 2
                                    && lastBigIndex != reCommendData.getList().size() / mShowBigGapCount) {

                                lastBigIndex = reCommendData.getList().size() / mShowBigGapCount;

                                List<CommonDataEntity.ListBean> smallItems = new ArrayList<>();
                                // The next two page items become the big row's companions instead
                                // of small tiles.
                                smallItems.addAll(data.getList().subList(i, i + 2));

                                if (isRightBig) {
                                    isRightBig = false;
                                    RecommendModel itemModel = new RightBigRecommendModel(((FindFragment) mView).getActivity(),
                                            bigPicList.get(bigCount), smallItems);
                                    itemModel.presenter = (FindPresenterImpl.this);
                                    adapter.add(itemModel);
                                } else {
                                    isRightBig = true;
                                    RecommendModel itemModel = new LeftRecommendModel(((FindFragment) mView).getActivity(),
                                            bigPicList.get(bigCount), smallItems);
                                    itemModel.presenter = (FindPresenterImpl.this);
                                    adapter.add(itemModel);
                                }

                                smallPicList.addAll(smallItems);
                                bigCount++;
                                // Together with the loop's own increment, this skips the second
                                // companion.
                                i++;

                            } else {
                                reCommendData.getList().add(data.getList().get(i));
                                RecommendModel itemModel = new NewRecommendModel(itemSize, data.getList().get(i));
                                itemModel.presenter = (FindPresenterImpl.this);
                                adapter.add(itemModel);
                            }
                        }
                        ((FindFragment) mView).setHasMore(data.is_remain());
                        adapter.notifyDataChanged();
                        checkShouldAutoRequestFindData(isRefresh);
                    }
                });
    }

    /**
     * 检查当前条目，如果不足20个 继续自动加载
     */
    private void checkShouldAutoRequestFindData(boolean isRefresh) {
        // After a refresh with 20 or fewer adapter items, exactly one more page is requested;
        // getRecommendMore does not call this check again.
        if (isRefresh && adapter.items.size() <= 20)
            getRecommendMore(++mPage);
    }

    /**
     * 加载更多
     */
    @Override
    public void getRecommendMore(int page) {
        // The base class's subscribe helper runs the request; onFail marks the footer as failed.
        subscribe(mRepository.getRecommend(page), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {

            @Override
            public void onFail(String err) {
                adapter.setLoadState(FindRecommendAdapter.LoadState.FAILED);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> result) {
                // The view may be detached by the time the response arrives.
                if (mView == null) return;
                CommonDataEntity banner = result.data;
                reCommendDataAll.addListRemoveSame(banner.getList());
                // Local copy that shadows the field, with the same formula.
                int itemSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(1) * 2) / 3;

                // Big items join bigPicList once each; small items already shown are dropped, so
                // overlapping pages do not repeat tiles.
                if (banner.getList() != null
                        && banner.getList().size() > 1) {
                    Iterator<CommonDataEntity.ListBean> i = banner.getList().iterator();
                    while (i.hasNext()) {
                        CommonDataEntity.ListBean bean = i.next();
                        if (bean.getShowBig() == 1) {
                            if (!bigPicList.contains(bean))
                                bigPicList.add(bean);
                            i.remove();
                        } else if (smallPicList.contains(bean)) {
                            i.remove();
                        }
                    }
                }

                reCommendData.setNext_start(banner.getNext_start());

                int size = banner.getList().size();

                for (int i = 0; i < size; i++) {
                    // Unlike the first page, there is no minimum-size check, so a big row can lead
                    // a page. Example: after a refresh with an empty grid and lastBigIndex −1,
                    // size 0 gives 0 % 9 == 0 and block 0 ≠ −1, so the first row is big.
                    if (reCommendData.getList().size() % mShowBigGapCount == 0
                            && bigPicList.size() > bigCount
                            && size - i >= 2
                            && lastBigIndex != reCommendData.getList().size() / mShowBigGapCount) {

                        lastBigIndex = reCommendData.getList().size() / mShowBigGapCount;

                        List<CommonDataEntity.ListBean> smallItems = new ArrayList<>();
                        smallItems.addAll(banner.getList().subList(i, i + 2));

                        if (isRightBig) {
                            isRightBig = false;
                            RecommendModel itemModel = new RightBigRecommendModel(((FindFragment) mView).getActivity(),
                                    bigPicList.get(bigCount), smallItems);
                            itemModel.presenter = (FindPresenterImpl.this);
                            adapter.add(itemModel);
                        } else {
                            isRightBig = true;
                            RecommendModel itemModel = new LeftRecommendModel(((FindFragment) mView).getActivity(),
                                    bigPicList.get(bigCount), smallItems);
                            itemModel.presenter = (FindPresenterImpl.this);
                            adapter.add(itemModel);
                        }

                        // reCommendDataAll records the big picture and its two companions in
                        // display order.
                        reCommendDataAll.getList().add(bigPicList.get(bigCount));
                        reCommendDataAll.getList().addAll(smallItems);
                        smallPicList.addAll(smallItems);
                        bigCount++;
                        i++;

                    } else {
                        reCommendData.getList().add(banner.getList().get(i));
                        reCommendDataAll.getList().add(banner.getList().get(i));
                        RecommendModel itemModel = new NewRecommendModel(itemSize, banner.getList().get(i));
                        itemModel.presenter = FindPresenterImpl.this;
                        adapter.add(itemModel);
                    }
                }
                ((FindFragment) mView).setHasMore(banner.is_remain());
                adapter.notifyDataChanged();
            }
        });
    }

    /**
     * Opens the publish screen at the tapped position, then sends a click report whose response is
     * ignored.
     */
    public void onRecommendItemClick(String content, String fId, int position, String caoliu_name, String feedImg) {
        if (mView == null) return;
        PublishLauncher.launch(((FindFragment) mView).getActivity(), position, content, caoliu_name, feedImg);
        ClickReporter.send(ClickReporter.Request.of(content, fId), new BaseSubscriber<DataResponse<String>>(null){
            @Override
            public void onSuccess(DataResponse<String> resultEntity) {
            }
        });

    }

    /**
     * Same as above, but reports first and always opens the publish screen at position 0.
     */
    public void onRecommendAllItemClick(String content, String fId, String caoliu_name, String feedImg) {
        if (mView == null) return;
        ClickReporter.send(ClickReporter.Request.of(content, fId), new BaseSubscriber<DataResponse<String>>(null){
            @Override
            public void onSuccess(DataResponse<String> resultEntity) {
            }
        });
        PublishLauncher.launch(((FindFragment) mView).getActivity(), 0, content, caoliu_name, feedImg);

    }

    /**
     * The dialog registers three views for clicks; only confirm_tv removes the banner.
     */
    public void bannerCloseClick() {
        dialog = CommonUtils.createDialog(((FindFragment) mView).getActivity(), R.layout.weight_not_like_view,
                new int[]{R.id.cancel_tv, R.id.confirm_tv, R.id.path_text}, v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (v.getId() == R.id.confirm_tv && adapter != null) {
                        adapter.toggleBanner(recommendBannerModel);
                        // 关闭banner后把其中的图片插回列表头部
                        List<CommonDataEntity.ListBean> banners = recommendBannerModel.items;
                        for (int i = 0; i < banners.size(); i++) {
                            // Inserting at i keeps their original order at the head of the grid.
                            // It also raises reCommendData's size, which shifts where later big
                            // rows land.
                            reCommendData.getList().add(i, banners.get(i));
                            RecommendModel itemModel = new NewRecommendModel(itemSize, banners.get(i));
                            // Inside a lambda, this is still the presenter.
                            itemModel.presenter = this;
                            adapter.insert(i, itemModel);
                        }
                        long currentTime = System.currentTimeMillis();
                        // Saves the close time under HOT_BANNER_HIDE in the "Pott" preferences.
                        SpHelper.get("Pott").prefs.edit().putLong(HOT_BANNER_HIDE, currentTime).apply();
                    }
                    // Any of the three registered views closes the dialog, whether or not it
                    // confirmed.
                    dialog.cancel();
                });
    }

}
