/*
 * Shows a tabbed page: a ViewPager of sub-fragments under either a SlidingTabLayout or a row of
 * hand-built tab views, with pull-to-refresh and an upload progress bar. initParams sets up the
 * upload model and refresh listener, then loadTabList asks the presenter for the tab entity,
 * builds the fragments and adapter, and chooses a tab strip by whether the list is of local type.
 * Page changes go through onPageChanged, which tells each sub-fragment whether it is visible,
 * recolours the custom tabs and may open hobby selection. City updates and a pending upload are
 * sent to the current page.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import lib.app.core.feature.home.fragment.hot.find.view.FindSubView;
import com.talvetra.pott.base.mvp.BaseMVPFragment;
import com.momocv.R;
import com.pelrotia.pott.common.frag.CommonDoubleFlowFragment;
import com.pelrotia.pott.core.home.activity.view.HobbySelectActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.UploadProgressModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.view.FindSubFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.HomeLocationFragment;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.home.tips.HomeTipState;
import app.jalnovan.main.feature.AppGlobals;
import app.photo.upload.TagManager;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.log.upload.LogReporter;
import app.perf.DebugLog;
import com.pelrotia.pott.common.event.FindUploadFinishEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FindFragment extends BaseCommonFragment<FindPresenterImpl> implements FindFeedListener {
    public FindTabListEntity tabList;
    @BindView(R.id.slidingTabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.llTab)
    public LinearLayout llTab;
    @BindView(R.id.scrollView)
    public HorizontalScrollView scrollView;

    @BindView(R.id.layout_upload)
    public LinearLayout layoutUpload;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

   public HomeTabPagerAdapter pagerAdapter;

    public ArrayList<Fragment> fragments = null;

    public List<View> tabViews = new ArrayList<>();

    public LocationCityListEntity.ItemCity cityOne;
    public LocationCityListEntity.ItemCity cityTwo;
    /**
     * This is created in initParams only when an activity is attached; while it is null,
     * startPendingUpload logs an error and skips the upload.
     */
    public UploadProgressModel uploadModel;

    /**
     * An upload that waits for the tab list, with pendingIndex as the page to select first;
     * startPendingUpload runs it after each tab load and clears it once started.
     */
    public TagManager.UploadItem pendingItem;
    public int pendingIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_2;
    }

    @Override
    public void initParams() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // When an upload finishes, the item is posted on the default EventBus and the home tip
        // callback is cleared.
        uploadModel = new UploadProgressModel(layoutUpload, true, item -> {
            EventBus.getDefault().post(new FindUploadFinishEvent(item));
            HomeTipState.tipCallback = null;
        });
        uploadModel.setupViews();
        uploadModel.activity = activity;
        swipeLayout.setRefreshEnable(true);
        // A pull stops the spinner at once and reloads the tabs; loadTabList turns pulling off
        // again once a non-null entity arrives.
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(false);
                loadTabList();
            }
        });
        loadTabList();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    /**
     * Maps the current page to a city: the first tab with gotoX 1 gives cityOne, gotoX 2 gives
     * cityTwo, and any other page gives an empty city. findTabIndex returns 0 when no tab matches,
     * so without a gotoX 1 tab, page 0 still yields cityOne because that check runs first.
     */
    public LocationCityListEntity.ItemCity getCurrentCity(){
        if (viewPager == null) return new LocationCityListEntity.ItemCity("", "");
        int currentItem = viewPager.getCurrentItem();
          if (currentItem == findTabIndex(tabList, 1)){
              return cityOne;
          }else if (currentItem == findTabIndex(tabList, 2)){
              return cityTwo;
          }else {
              return new LocationCityListEntity.ItemCity("", "");
          }
    }

    public final void loadTabList() {
        // Each callback replaces tabList and rebuilds the fragments and the adapter; a null entity
        // still gets the two fallback pages.
        presenter.getFindTabList(tabList -> {
            if (tabList != null){
                // Pull-to-refresh stays enabled only while the entity is null, so an empty result
                // can be retried by pulling.
                swipeLayout.setRefreshEnable(false);
            }
            this.tabList = tabList;
            //设置样式
            slidingTabLayout.setTabViewResId(R.layout.fragment_find);
            slidingTabLayout.setVisibility(tabList != null && !CommonUtils.isEmptyList(tabList.getList()) ? View.VISIBLE : View.GONE);
            //配置fragment
            fragments = presenter.generateFragments(tabList);
            viewPager.setOffscreenPageLimit(fragments.size());
            pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager(),
                    tabList != null && !CommonUtils.isEmptyList(tabList.getList()) ? tabList.generateTabTitles() : new String[]{"推荐", "本地"}, fragments);
            viewPager.setAdapter(pagerAdapter);

            if (tabList != null && tabList.isLocalType()){
                scrollView.setVisibility(View.VISIBLE);
                slidingTabLayout.setVisibility(View.GONE);
                // For local-type lists, one inflated view per list entry is added to llTab, and
                // the SlidingTabLayout stays hidden.
                for (int i = 0; i < tabList.getList().size(); i++) {
                    final int index = i;
                    FindTabListEntity.ListBean listBean = tabList.getList().get(i);
                    View tabView = View.inflate(getContext(), R.layout.fragment_find, null);
                    tabViews.add(tabView);
                    TextView title = tabView.findViewById(R.id.tvTitle);
                    title.setText(listBean.getBannerName());
                    tabView.setOnClickListener(v -> {
                        // A tab with gotoX 3 does not switch pages; instead it opens
                        // HomeLocationFragment in the HomeActivity header, with the tab bean as
                        // JSON under key_select_item_type_filter.
                        if (listBean.getGotoX() == 3){
                            if (getActivity() instanceof HomeActivity){
                                Bundle bundle = new Bundle();
                                bundle.putString("key_select_item_type_filter", JsonUtils.toJson(listBean));
                                ((HomeActivity) getActivity()).showFragment(HomeLocationFragment.class, R.id.header, bundle);
                            }
                        }else {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    llTab.addView(tabView);
                }
                highlightTab(0);
            }else {
                scrollView.setVisibility(View.GONE);
                slidingTabLayout.setVisibility(View.VISIBLE);
                slidingTabLayout.setViewPager(viewPager);
            }
            //显示默认频道
            if (tabList != null){
                // onPageChanged is also called directly, so sub-fragment visibility and the
                // highlight are set even if the pager reports no page change.
                viewPager.setCurrentItem(tabList.getDefaultFrame());
                onPageChanged(tabList.getDefaultFrame());
            }
            // A queued upload starts only once the pages exist, so its pendingIndex can be
            // selected; with nothing pending, this returns at once.
            startPendingUpload(pendingIndex, pendingItem);
        });
    }


    /**
     * Colours every custom tab title, black for the selected one and color_190 for the rest; an
     * index past the last tab view changes nothing, e.g. index 3 with three tabs.
     */
    public final void highlightTab(int selectTabIndex){
        if (tabViews.size() <= selectTabIndex) return;
        //设置支持选中
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            TextView title = view.findViewById(R.id.tvTitle);
            title.setTextColor(CommonUtils.getColor(i == selectTabIndex ? cn.com.chinatelecom.account.sdk.R.color.black : R.color.color_190));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull makes a null root from the base class fail here rather than inside
        // ButterKnife.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    /**
     * Tells each FindSubFragment whether it sits at position, and lazy-loads only the
     * CommonDoubleFlowFragment at that position. A position at or past the fragment count skips
     * everything, including the highlight and the hobby check.
     */
    public final void onPageChanged(int position) {
        DebugLog.debug("onPageSelected: ", String.valueOf(position));
        if (fragments != null && fragments.size() > position) {
            for (int i = 0; i < this.fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof FindSubFragment){
                    ((FindSubFragment) fragment).onUserVisible(position == i);
                }
                if (fragment instanceof CommonDoubleFlowFragment){
                    ((CommonDoubleFlowFragment) fragment).lazyLoad(position == i ? true : false);
                }
            }

            highlightTab(position);
            tryShowHobby(position, true);
        }
    }

    @Override
    public void refreshCity() {
        LocationCityListEntity.ItemCity currentCity = getCurrentCity();
        // A null city from getCurrentCity becomes an empty name and code.
        String name = currentCity == null ? "" : currentCity.getName();
        String code = currentCity == null ? "" : currentCity.getSearchParam();
        updateCity(name, code);
    }

    @Override
    public void updateCity(String name, String code) {
        // Only the current page's fragment is updated, and only if it is a FindSubView.
        int currentItem = viewPager.getCurrentItem();
        // fragments is null before the first tab load, so no update happens then.
        if (fragments != null && fragments.size() > currentItem) {
            Fragment fragment = fragments.get(currentItem);
            if (fragment instanceof FindSubView){
                ((FindSubView) fragment).updateCity(name, code);
            }
        }
    }

    //查询tab角标
    public final int findTabIndex(FindTabListEntity tabList, int gotoX){
        //查询选中的tab
        List<FindTabListEntity.ListBean> list = tabList == null ? Collections.emptyList(): tabList.getList();
        // Returns the index of the first tab whose gotoX matches, or 0 for a null entity, an empty
        // list or no match; e.g. gotoX values [2, 1, 3] give 1 for gotoX 1 and 0 for gotoX 5.
        if (CommonUtils.isEmptyList(list)) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGotoX() == gotoX){
                return i;
            }
        }
        return 0;
    }

    //显示兴趣选择
    public final void tryShowHobby(int position, boolean tipHobby) {
        // With tipHobby set, nothing happens while the fragment is not visible to the user; hobby
        // selection opens only on the gotoX 1 tab's page, and only when AppGlobals says so.
        if (!getUserVisibleHint() && tipHobby) return;
        if (findTabIndex(tabList, 1) == position && AppGlobals.shouldShowHobby()) {
            HobbySelectActivity.start();
        }
    }

    public void startPendingUpload(int pendingIndex,TagManager.UploadItem pendingItem) {
        if (pendingItem == null) return;
        // The page switches before the model check, so a missing uploadModel still moves the pager
        // but leaves pendingItem set for a later call.
        viewPager.setCurrentItem(pendingIndex);
        if (uploadModel == null) {
            LogReporter.error("NOTIFY_TAG","uploadProgressModel==null");
            return;
        }
        uploadModel.startUploadWithOptions(pendingItem, false, null);
        this.pendingItem = null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }
}
