/*
 * Hosts the hot page's top-level tabs in a ViewPager, with a badge on the follow tab, a city
 * filter overlay used by the find tab, and a card with a frame animation that appears after an
 * upload unlocks a city. Setup runs in order: initParams creates the CityFilterHelper and asks the
 * presenter for tab data, and the presenter's callback setupTabs builds the pager, titles, badge
 * and page listener, then applies any pending page switch. Fields currentPosition, pendingTab and
 * tabList are shared by the tab-switching methods, while HomeTipState's static indexes are read
 * and reset by applyPendingPageSwitch. EventBus is registered in onCreateView and unregistered in
 * onDestroyView, so mask-alpha and filter-button events arrive only while the view exists.
 */
package com.pelrotia.pott.core.home.fragment.hot.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.talvetra.pott.base.mvp.BaseMVPFragment;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.NotifyFindCityFilterStatusEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event.UpdateMaskAlphaEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.BaseLocationFilterView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.BaseLocationFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.HomeLocationFragment;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.NotifyTabLayout;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;
import com.pelrotia.pott.framework.widget.frame_new.MyImageFrameCustomView;

import app.util.CommonUtils;
import com.pelrotia.pott.common.event.ShareEvent;
import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.core.home.fragment.hot.PublishView;
import app.main.core.module.home.hot.view.tab.CityFilterHelper;
import app.main.core.module.home.hot.view.tab.FindBannerCallback;
import shared.app.core.main.home.feed.hot.tab.HotPagerAdapter;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;
import app.client.main.core.home.notify.NotifyEntity;
import app.home.tips.HomeTipState;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import app.common.album.Router;
import app.cache.loader.BitmapLoader;
import app.cache.loader.BitmapPool;
import app.cache.loader.LoaderThread;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.ui.widget.DialogHelper;
import app.extra.view.click.util.ClickUtils;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotFragment extends BaseCommonFragment<HotPresenterImpl> implements PublishView {
    private static final String TAG = "HotFragment";

    @BindView(R.id.parent)
    public FrameLayout parent;

    @BindView(R.id.view_pager_5)
    public ViewPagerFixed mViewPager;

    @BindView(R.id.notify_tab_layout)
    public NotifyTabLayout notifyTabLayout;
    @BindView(R.id.layout_alpha_mask_bg)
    public FrameLayout layoutAlphaMaskBg;

    @BindView(R.id.layout_city_filter_container)
    public FrameLayout layoutCityFilterContainer;

    /**
     * Index of the selected top-level page, written by setupTabs, setTabIndex and the page
     * listener. getLocationFragment, getAttentionFragment and the touch/result handlers read it
     * instead of asking the pager.
     */
    public int currentPosition;

    /**
     * Tab asked for through setTabIndex. It is kept even when the tabs are not loaded yet, so
     * setupTabs can start on it; null means the first tab.
     */
    public TabEntity.TabType pendingTab;

    /**
     * Created in initParams around the filter container and given the same presenter; null before
     * that.
     */
    public CityFilterHelper cityFilterHelper;

    /**
     * Null until setupTabs runs, which makes setTabIndex return early.
     */
    public List<TabEntity> tabList;

    @BindView(R.id.layout_tip_collection)
    public RelativeLayout layoutTipCollection;
    /**
     * Acts as the city-filter button; its visibility follows NotifyFindCityFilterStatusEvent.
     */
    @BindView(R.id.swipe_layout)
    public ImageView imageIconCityFilter;

    @BindView(R.id.rl_card_city)
    public RelativeLayout rlCardCity;
    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.image_add)
    public ImageView imageToRight;
    @BindView(R.id.frame_anim)
    public MyImageFrameCustomView frameAnim;
    /**
     * Number of unlock results shown since the city card was last clicked, which is when it is
     * reset to 0.
     */
    public int unlockCount;

    /**
     * Names of those unlocked cities joined with "、", shown in tvMsg; replaced with a new builder
     * on card click.
     */
    public StringBuilder unlockCityNames = new StringBuilder();

    /**
     * Stays true until the first onResume finishes. It skips the notify refresh on that resume and
     * the follow-tab pull refresh before it.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.item_notify_find_new_friend;
    }

    @Override
    public void initViews() {
        // A click loads the banner city list through the presenter. Before the list is shown, the
        // FindFragment's cityTwo becomes the list's current city, and the helper gets cityOne's
        // name (or "" if none). The chosen city then goes to onCitySelected.
        ClickUtils.setOnClick(imageIconCityFilter, (Utils.Callback<Void>) aVoid -> {
            // The helper is captured when clicked. If its presenter is null nothing is loaded, so
            // the callback never runs.
            CityFilterHelper helper = cityFilterHelper;
            Utils.Callback<LocationCityListEntity> callback = cityListEntity -> {
                if (cityFilterHelper == null) {
                    return;
                }

                FindFragment findFragment = getFindFragment();
                if (findFragment != null) {

                    findFragment.cityTwo = cityListEntity.getCurrentCity();

                    LocationCityListEntity.ItemCity selectedCity = findFragment.cityOne;

                    cityFilterHelper.cityName = (selectedCity == null ? "" : selectedCity.getName());
                }

                // showCityList reports the pick as (isCurrentCity, city), matching
                // onCitySelected's parameters.
                cityFilterHelper.showCityList(cityListEntity, this::onCitySelected);
            };
            if (helper.mPresenter != null) {
                ((HotPresenterImpl) helper.mPresenter).loadFindBannerCityListData(new FindBannerCallback(callback));
            }
        });
    }

    /**
     * Stores the pick in cityTwo when it is the current city, otherwise in cityOne. It renames the
     * first inner tab after cityOne, then jumps the FindFragment's pager to the tab found by
     * findTabIndex with 1 (other city) or 2 (current city). Nothing happens without a presenter, a
     * FindFragment, its tab list and pager.
     */
    public final void onCitySelected(boolean isCurrentCity, LocationCityListEntity.ItemCity city) {
        if (mPresenter == null) {
            return;
        }

        FindFragment findFragment = getFindFragment();
        if (findFragment == null) {
            return;
        }

        // 设置tab名称
        if (findFragment.tabList != null
                && findFragment.viewPager != null
                && !CommonUtils.isEmptyList(findFragment.tabList.getList())) {
            //设定城市 的名字

            if (isCurrentCity) {
                findFragment.cityTwo = city;
            } else {
                findFragment.cityOne = city;
            }

            // The title always uses cityOne, even when the current city was picked; an empty name
            // leaves the titles unchanged.
            LocationCityListEntity.ItemCity selectedCity = findFragment.cityOne;
            String cityName = selectedCity == null ? "" : selectedCity.getName();

            //设置城市名称。
            if (findFragment.pagerAdapter != null
                    && findFragment.slidingTabLayout != null
                    && !TextUtils.isEmpty(cityName)) {

                // Only the first title changes and the rest are copied over, e.g. titles [A, B, C]
                // with cityName X become [X, B, C]. The tab strip is then told to redraw from
                // pagerAdapter.titles.
                String[] oldTitles = findFragment.pagerAdapter.titles;
                String[] newtitles = new String[oldTitles.length];
                newtitles[0] = cityName;
                if (oldTitles.length - 1 >= 0) {
                    System.arraycopy(oldTitles, 1, newtitles, 1, oldTitles.length - 1);
                    findFragment.pagerAdapter.titles = newtitles;

                    findFragment.slidingTabLayout.notifyDataSetChanged();
                }
            }
            int footprintIndex = findFragment.findTabIndex(findFragment.tabList, 1);
            if (isCurrentCity) {
                footprintIndex = findFragment.findTabIndex(findFragment.tabList, 2);
            }
            // The inner pager is moved first, then onPageChanged is called directly so the
            // FindFragment reacts to the new index at once.
            findFragment.viewPager.setCurrentItem(footprintIndex);
            findFragment.onPageChanged(footprintIndex);

            // Passes the picked city, not cityOne, so a current-city pick still updates the search
            // with that city's name and search parameter.
            findFragment.updateCity(city.getName(), city.getSearchParam());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {

        // The unlock card stays hidden until showUpload has something to show.
        rlCardCity.setVisibility(View.GONE);

        cityFilterHelper = new CityFilterHelper(layoutCityFilterContainer);
        // The helper needs the presenter before setupTabs runs, because the filter click reads
        // helper.mPresenter.
        cityFilterHelper.mPresenter = mPresenter;
        // setupTabs runs as the presenter's callback once tab data arrives.
        mPresenter.loadHotPageTabData(this::setupTabs);
    }

    /**
     * Reloads only when the page at currentPosition is a HomeLocationFragment; otherwise it does
     * nothing.
     */
    public void refreshLocation() {
        BaseLocationFragment locationFragment = getLocationFragment();
        if (locationFragment == null) {
            return;
        }

        locationFragment.reloadLocation();
    }

    /**
     * Clears the follow-tab badge and zeroes the follow count in both the notify manager's entity
     * and the global Notify. The change is saved only when the Notify has an nid; a null nid is
     * logged instead. Finally the host activity's badge is updated, so this needs an attached
     * HomeActivity or requireNonNull throws.
     */
    public final void resetFollowTab() {
        notifyTabLayout.setBadgeText(AppGlobals.getFollowTabPosition((List) null),"");
        if (AppGlobals.notifyManager.entity != null) {
            AppGlobals.notifyManager.entity.setFollow(new NotifyEntity.FollowBean());
        }
        Notify notify = AppGlobals.getNotify();
        notify.setFollow(0);
        String nid = notify.getNid();
        if (nid == null) {
            LogReporter.error("EXCEPTION", "nid null ???");
        } else {
            AppGlobals.updateNotifyNid(notify);
        }
        ((HomeActivity) Objects.requireNonNull(getActivity())).updateNotifyBadge(1);
    }

    /**
     * Dismisses the filters of the page at currentPosition when it is a HomeLocationFragment, and
     * does nothing otherwise.
     */
    public void refreshAttention() {
        BaseLocationFragment locationFragment = getLocationFragment();
        if (locationFragment == null) {
            return;
        }

        locationFragment.dismissFilters();
    }

    /**
     * Scans every adapter page rather than the selected one. Returns the last FindFragment in the
     * list, or null with no adapter or no pages.
     */
    public final FindFragment getFindFragment() {
        HotPagerAdapter adapter = mPresenter.getAdapter();
        if (adapter == null) {
            return null;
        }

        List<BaseMVPFragment> fragments = mPresenter.getAdapter().fragments;

        if (CommonUtils.isEmptyList(fragments)) {
            return null;
        }

        FindFragment findFragment = null;
        for (BaseMVPFragment fragment : fragments) {
            if (fragment instanceof FindFragment) {
                findFragment = (FindFragment) fragment;
            }
        }

        return findFragment;
    }

    /**
     * Looks only at the page at currentPosition, so a HomeLocationFragment elsewhere in the list
     * gives null.
     */
    public final HomeLocationFragment getLocationFragment() {
        if (mPresenter == null || mPresenter.getAdapter() == null) {
            return null;
        }

        Fragment fragment = mPresenter.getAdapter().getItem(currentPosition);

        if (!(fragment instanceof HomeLocationFragment)) {
            return null;
        }

        return (HomeLocationFragment) fragment;
    }


    public final NewAttentionFragment getAttentionFragment() {
        if (mPresenter == null || mPresenter.getAdapter() == null) {
            return null;
        }

        Fragment fragment = mPresenter.getAdapter().getItem(currentPosition);

        if (!(fragment instanceof NewAttentionFragment)) {
            return null;
        }

        return (NewAttentionFragment) fragment;
    }

    /**
     * 判断过滤器是否显示
     *
     * @return 是否显示
     */
    public boolean isLocationFilterVisible() {
        // Ignores the selected page and hands off to hideFiltersIfShown on the first
        // HomeLocationFragment in the adapter's list, returning its result. It is false with no
        // adapter, no pages or no such fragment.
        if (mPresenter == null || mPresenter.getAdapter() == null) {
            return false;
        }

        List<BaseMVPFragment> fragments = mPresenter.getAdapter().fragments;

        if (CommonUtils.isEmptyList(fragments)) {
            return false;
        }

        for (BaseMVPFragment fragment : fragments) {
            if (fragment instanceof HomeLocationFragment) {
                return ((HomeLocationFragment) fragment).hideFiltersIfShown();
            }
        }

        return false;
    }

    /**
     * Uses the pager's live current item, not currentPosition.
     */
    public boolean isFindFragmentSelected() {
        if (mPresenter == null || mPresenter.getAdapter() == null || mViewPager == null) {
            return false;
        }

        return mPresenter.getAdapter().getItem(mViewPager.getCurrentItem()) instanceof FindFragment;
    }

    /**
     * Runs a page switch stored in HomeTipState. With a tip callback and loaded pages, it shows
     * page lastIndex, applies the tip state and sets lastIndex to -1 so it runs once. If lastIndex
     * is already -1 it returns without trying the other branch. Otherwise, when currentIndex >= 0,
     * it opens the find tab and moves the find pager to currentIndex.
     */
    public final void applyPendingPageSwitch() {
        String msg = "notifyAttentionFragUploadPic: " + HomeTipState.lastIndex + "    "
                + AppGlobals.getFollowTabPosition((List) null);

        if (HomeTipState.tipCallback != null
                && mPresenter != null
                && mPresenter.getAdapter() != null
                && !CommonUtils.isEmptyList(mPresenter.getAdapter().fragments)) {

            if (HomeTipState.lastIndex == -1) {
                return;
            }

            mViewPager.setCurrentItem(HomeTipState.lastIndex);
            mPresenter.getAdapter().applyTipState(HomeTipState.lastIndex, HomeTipState.currentIndex, HomeTipState.tipCallback);

            HomeTipState.lastIndex = -1;
        } else if (mPresenter != null
                && mPresenter.getAdapter() != null
                && HomeTipState.currentIndex >= 0) {

            // Finds the find tab by searching tabList, so this relies on setupTabs having run.
            mViewPager.setCurrentItem(AppGlobals.getFindTabPosition(tabList));
            int findPageIndex = HomeTipState.currentIndex;
            FindFragment findFragment = mPresenter.getAdapter().findFragment;
            if (findFragment != null) {
                ViewPager findViewPager = findFragment.viewPager;
                if (findViewPager != null) {
                    findViewPager.setCurrentItem(findPageIndex);
                    findFragment.onPageChanged(findPageIndex);
                }

                // Reset only when a FindFragment exists, so a later call (e.g. the next onResume)
                // retries the switch.
                HomeTipState.currentIndex = -1;
            }
        }
    }

    /**
     * 供外部设置当前Tab的接口
     */
    public void setTabIndex(TabEntity.TabType key){
        // Stored before the checks, so a request made before the tabs load is applied by
        // setupTabs.
        pendingTab = key;

        if (key == null) {
            return;
        }


        if (mViewPager == null) {
            return;
        }

        if (CommonUtils.isEmptyList(tabList)) {
            return;
        }

        // Falls back to index 0 when the tab is not in tabList.
        currentPosition = AppGlobals.indexOfTab(tabList, key, 0);
        mViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void dismissDialog() {
        // Closing the dialog clears the follow-tab badge and count through resetFollowTab.
        resetFollowTab();
    }

    @Override
    public void showToast(String string) {
        ToastUtils.showToast(string);
    }

    /**
     * Receives the loaded tabs and selects pendingTab's index, or 0 when it is null. The presenter
     * builds the adapter first, because titles, tip data and every getAdapter() lookup below need
     * it. The current item is set before the listener is added, so onPageSelected does not fire
     * for this first selection.
     */
    public final void setupTabs(final List<TabEntity> tabs) {
        tabList = tabs;

        TabEntity.TabType defaultTab = pendingTab;
        currentPosition = (defaultTab == null)
                ? 0 : AppGlobals.indexOfTab(tabs, defaultTab, 0);


        // 设置数据,方便Adapter处理
        mPresenter.initViewPager(mViewPager,getChildFragmentManager(), tabs);

        mPresenter.initCollectionTipData(layoutTipCollection);

        // Index of the follow tab in these tabs. The badge below is set only when it is 0 or more.
        final int followPosition = AppGlobals.getFollowTabPosition(tabs);

        // Copies the adapter's title list into the array form addTabs takes.
        List<String> titles = mPresenter.getAdapter().titles;
        String[] tabTitles = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            tabTitles[i] = titles.get(i);
        }

        notifyTabLayout.addTabs(tabTitles);
        notifyTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(currentPosition);
       mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
           @Override
           public void onPageSelected(int position) {

               // Called before currentPosition is updated, so it dismisses filters on the page
               // being left.
               refreshAttention();


               currentPosition = position;

               if (currentPosition == followPosition) {
                   // Saves a lasting "enter_attention" flag once the follow tab is reached.
                   SpUtils.getDefault().preferences.edit().putBoolean("enter_attention", true).apply();
               }

               // Any page other than the first closes and clears the shared DialogHelper dialog.
               if (position != 0) {
                   if (DialogHelper.dialog != null) {
                       DialogHelper.dialog.dismiss();
                       DialogHelper.dialog = null;
                   }
               }
           }
       });

        int follow = AppGlobals.getNotify().getFollow();
        if (followPosition >= 0) {
            // Counts above 99 are capped, e.g. 150 shows "99+" and 7 shows "7".
            notifyTabLayout.setBadgeText(followPosition, follow > 99 ? "99+" : "" + follow);
        }

        parent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // The notify manager is refreshed here only when the follow tab is the first tab.
        if (followPosition == 0) {
            AppGlobals.notifyManager.refresh();
        }
        // Runs after the adapter exists, because applyPendingPageSwitch needs its pages.
        applyPendingPageSwitch();
    }

    /**
     * 遮罩透明度变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskAlpha(UpdateMaskAlphaEvent event) {
        // Re-binds the mask's click handler on each event; a tap hides the city filter if it is
        // showing. The mask takes clicks only when its target alpha is above 0. With a duration it
        // animates from → to; with none it snaps to fully shown or hidden, e.g. to = 0.4 gives
        // alpha 1.
        ClickUtils.setOnClick(layoutAlphaMaskBg, (Utils.Callback<Void>) aVoid -> {
            if (cityFilterHelper != null) {
                BaseLocationFilterView filterView = cityFilterHelper.filterView;
                if (filterView != null && filterView.isFilterShown()) {
                    cityFilterHelper.filterView.hide((Animation.AnimationListener) null);
                }
            }
        });

        layoutAlphaMaskBg.setClickable(event.getTo() > 0);

        if (event.getDuration() > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutAlphaMaskBg, View.ALPHA.getName(),
                    event.getFrom(), event.getTo());

            animator.setDuration(event.getDuration());
            animator.start();
        } else {
            boolean visible = event.getTo() > 0;
            layoutAlphaMaskBg.setAlpha(visible ? 1 : 0f);
        }
    }

    /**
     * 监听城市筛选按钮显示状态
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyCityFilterButtonStatus(NotifyFindCityFilterStatusEvent e) {
        // The event can arrive before views are bound.
        if (imageIconCityFilter == null) {
            return;
        }

        // INVISIBLE, not GONE, keeps the button's layout space.
        imageIconCityFilter.setVisibility(e.isShowButton() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 点击搜索按钮
     */
    @OnClick(R.id.hot_view)
    public void onClick() {
        Router.openSearchMiddle();
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onPullRefresh() {
        // Refreshes the page the pager shows; does nothing before the pager is bound.
        if (mViewPager != null) {
            mPresenter.doPull(mViewPager.getCurrentItem());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before registering, so main-thread subscribers can use them.
        // Unregistering in onDestroyView keeps events from reaching unbound views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLocationRedPointChanged(ShareEvent event) {}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tips are asked for only when the fragment becomes visible and the tag manager is ready.
        if (!hidden && AppGlobals.tagManager.isReady()) {
            mPresenter.showTips(false);
        }

        // The hidden state is passed on to the page at currentPosition when it is a location or
        // attention page.
        if (getLocationFragment() != null) {
            getLocationFragment().onHiddenChanged(hidden);
        }

        if (getAttentionFragment() != null) {
            getAttentionFragment().onHiddenChanged(hidden);
        }
    }

    @OnPageChange(R.id.view_pager_5)
    public void onPageChanged(int position) {
        // Bound to the outer pager. On the follow tab, a nonzero follow count triggers a pull
        // refresh, except before the first onResume finishes. The badge is then reset and the
        // publish prompt shown. On the find tab it calls tryShowHobby for the inner page; on any
        // other tab it hides an open city filter.
        if (position == AppGlobals.getFollowTabPosition((List) null)) {
            if (AppGlobals.getNotify().getFollow() > 0 && !firstLoad) {
                LogReporter.error(TAG, "onPageChanged: 关注帧有小红点进行更新 ");
                onPullRefresh();
            }
            resetFollowTab();
            AppGlobals.showNotifyPrompt(getActivity(), AppGlobals.NotifyType.PUBLISH);
        }

        FindFragment findFragment = getFindFragment();

        // The find position comes from AppGlobals with a null list, not from tabList.
        boolean isFindFragmentFront = position == AppGlobals.getFindTabPosition((List) null);

        if (isFindFragmentFront && findFragment != null) {
            ViewPager findViewPager = findFragment.viewPager;
            if (findViewPager != null) {
                findFragment.tryShowHobby(findViewPager.getCurrentItem(), false);
            }
        }

        if (cityFilterHelper != null && !isFindFragmentFront) {
            BaseLocationFilterView filterView = cityFilterHelper.filterView;
            if (filterView != null && filterView.isFilterShown()) {
                cityFilterHelper.filterView.hide((Animation.AnimationListener) null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending switch is retried on every resume. The notify refresh is skipped on the
        // first one, since setupTabs handles that case.
        applyPendingPageSwitch();

        if (!firstLoad) {
            AppGlobals.notifyManager.refresh();
        }

        firstLoad = false;
    }

    @Override
    public void updateProgress(final int total, final int current) {

    }

    @Override
    public void showNotify(Notify notify) {
        // Ignores the notify argument and shows the global follow count without the 99+ cap.
        notifyTabLayout.setBadgeText(AppGlobals.getFollowTabPosition((List) null), AppGlobals.getNotify().getFollow() + "");
    }

    @Override
    public void showUpload(final UploadEntity entity) {
        // When the upload unlocked a city, its unlock-click time is saved as 0, the card shows the
        // running count and names, and a one-shot frame animation plays from the "sahua" asset
        // folder. When it unlocked no city and has no mark address, the card and animation are
        // hidden. With only a mark address they are left as they are. Every call ends with the
        // publish prompt and clears the first-unlock flag.
        if (!TextUtils.isEmpty(entity.getUnlock_city())) {
            //解锁城市并打卡
            AppGlobals.daoManager.saveUnlockCityClickUploadTime(entity.getUnlock_city(), 0);
            AppGlobals.mediaTaskHelper.setOnFinishCallback(null);
            //解锁新城市显示卡片刷新成功部分
            rlCardCity.setVisibility(View.VISIBLE);
            boolean isFirstUnlock = SpUtils.getInstance("Pott").preferences.getBoolean("SP_KEY_IS_FIRST_UNLOCK", true);
            // A click opens the location view at zoom 11. It centres on the first list item's sid
            // coordinates when there is one, otherwise on the global location. It then hides the
            // card and resets the count and names.
            rlCardCity.setOnClickListener((v) -> {
                double unLockSIdLat = AppGlobals.getLatitude();
                double unLockSIdLng = AppGlobals.getLongitude();
                if (entity.getList() != null && entity.getList().size() >= 1) {
                    unLockSIdLat = entity.getList().get(0).sid_lat;
                    unLockSIdLng = entity.getList().get(0).sid_lng;
                }
                ((HomeActivity) Objects.requireNonNull(getActivity())).openLocationWithMark(unLockSIdLat, unLockSIdLng, 11, isFirstUnlock);

                rlCardCity.setVisibility(View.GONE);
                //每次点击之后清空城市记录
                unlockCityNames = new StringBuilder();
                unlockCount = 0;
            });
            unlockCount++;

            frameAnim.setVisibility(View.VISIBLE);
            // The separator goes only between names, e.g. unlocking A then B before a click shows
            // "A、B" with count 2.
            if (unlockCityNames.toString().length() > 0) {
                unlockCityNames.append("、").append(entity.getUnlock_city());
            } else {
                unlockCityNames.append(entity.getUnlock_city());
            }
            imageAvatar.setImageResource(R.mipmap.icon_card_city);
            rlCardCity.setBackground(ScreenUtils.getResources().getDrawable(R.color.color_yellow_hot));
            tvTitle.setText(MessageFormat.format("成功打卡{0}个地点", unlockCount));
            tvTitle.setTextColor(ScreenUtils.getColor(cn.com.chinatelecom.account.sdk.R.color.black));
            tvMsg.setTextColor(ScreenUtils.getColor(cn.com.chinatelecom.account.sdk.R.color.black));
            tvMsg.setText(MessageFormat.format("已打卡 : {0}", unlockCityNames.toString()));
            imageToRight.setImageResource(R.mipmap.icon_to_right_gray);
            //城市解锁动画
            Context context = Objects.requireNonNull(getContext());
            String[] frameFiles;
            try {
                // A missing folder turns into an IllegalArgumentException instead of an empty
                // animation.
                frameFiles = context.getAssets().list("sahua");
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("file not found");
            }
            BitmapLoader loader = new BitmapLoader(2, context, "sahua");
            // Looping and the setup below are changed only while the loader is not already
            // loading.
            if (!loader.loading) {
                loader.loop = false;
            }
            loader.autoRecycle = false;

            BitmapLoader.LoadCallback loadCallback = new BitmapLoader.LoadCallback() {
                @Override
                public void onFinish() {
                    frameAnim.setVisibility(View.GONE);
                }

                @Override
                public void onFrame(BitmapDrawable drawable) {
                }
            };

            // 每帧间隔（毫秒）
            loader.minFrameDelay = 1000.0F / 70 + 0.5F;
            if (!loader.loading) {
                // Restarts at frame 0 for a single run. onFinish hides frameAnim. The loader joins
                // its thread's listener list and takes the listed frame names.
                loader.index = 0;
                loader.repeatCount = 1;
                if (loader.pool == null) {
                    loader.pool = new BitmapPool();
                }
                loader.callback = loadCallback;
                loader.minFrameDelay = 1000.0F / 70 + 0.5F;
                LoaderThread loaderThread = loader.thread;
                loaderThread.ensureListeners();
                loaderThread.listeners.add(loader);
                loader.assetNames = frameFiles;
            }
            frameAnim.setLoader(loader);

            // After the first unlock the card hides itself after 3000 ms; the first time it stays
            // until clicked.
            if (!isFirstUnlock) {
                UiThreadPoster.postDelayed(() -> rlCardCity.setVisibility(View.GONE), 3000L);
            }
        } else if (TextUtils.isEmpty(entity.getUnlock_mark_address())) {
            rlCardCity.setVisibility(View.GONE);
            frameAnim.setVisibility(View.GONE);
        }
        AppGlobals.showNotifyPrompt(getActivity(), AppGlobals.NotifyType.PUBLISH);
        SpUtils.getInstance("Pott").preferences.edit().putBoolean("SP_KEY_IS_FIRST_UNLOCK", false).apply();
    }

    /**
     * Touches go to the presenter only while the follow tab is selected; otherwise it returns
     * false.
     */
    public boolean handleTouchEvent(MotionEvent ev) {

        int followPosition = AppGlobals.getFollowTabPosition((List) null);

        if (currentPosition == followPosition && mPresenter != null) {
            return mPresenter.dispatchTouchEvent(ev, currentPosition);
        }

        return false;
    }

    public void handleCommentAtFriendResult(Intent data) {
        int followPosition = AppGlobals.getFollowTabPosition((List) null);

        if (currentPosition != followPosition) {
            return;
        }

        mPresenter.handleCommentAtFriendResult(data, currentPosition);
    }
}
