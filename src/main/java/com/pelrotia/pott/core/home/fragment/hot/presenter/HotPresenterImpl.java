/*
 * Drives the hot feed screen. init registers observers that push unread counts, upload results and
 * upload errors to the view. initViewPager builds the tab pager, and after that the presenter
 * passes pull-to-refresh, touch events and at-friend results to the fragment on the current tab.
 * It also shows a collection tip at most once per 24 hours and loads the tab list, falling back to
 * a stored list when offline or when the request fails. adapter, model and viewPager are null
 * until initViewPager and initCollectionTipData have run.
 */
package com.pelrotia.pott.core.home.fragment.hot.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.common.entity.CollectionTipBean;
import com.pelrotia.pott.core.home.fragment.hot.HotContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.model.CollectionTipsModel;
import com.pelrotia.pott.core.home.fragment.hot.repository.HotRepositoryImpl;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.framework.Utils;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.core.home.fragment.hot.PublishView;
import shared.app.core.main.home.feed.hot.subscriber.DiscoveryBannerSubscriber;
import shared.app.core.main.home.feed.hot.tab.HotPagerAdapter;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;
import app.common.SpUtils;
import app.common.album.LocationHelper;
import app.common.album.Router;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;

import java.util.List;

public class HotPresenterImpl extends HotContract.Presenter<HotRepositoryImpl> {
    /**
     * 最后一次提示收藏的时间
     */
    public static final String KEY_LAST_TIP_TIME = "Hot_KEY_LAST_TIP_TIME";

    /**
     * Key under which the last fetched tab list is saved as JSON in the default preferences. This
     * is a different store from the one holding the last tip time.
     */
    public static final String KEY_HOT_TAB_DATA = "key_hot_tab_data";

    /**
     * Null until initViewPager runs. Methods that check it do nothing before then.
     */
    public HotPagerAdapter adapter;
    /**
     * Created in initCollectionTipData and shared by the tip click, showTips and page-change
     * handling.
     */
    public CollectionTipsModel model;
    /**
     * Kept so the tip logic can read the current tab.
     */
    public ViewPager viewPager;

    /**
     * Each observer returns without effect when no view is attached, so events that arrive without
     * a view are dropped.
     */
    @Override
    public void init(PublishView view, Lifecycle lifecycle) {
        super.init(view, lifecycle);
        // Same display steps as getNotify, but fed from a data-change event instead of the local
        // store.
        observeDataChange("KEY_HOME_NOTIFY", Notify.class, notify -> {
            if (mView == null) {
                return;
            }
            mView.showNotify(notify);
            mView.updateProgress(notify.getNotify(), notify.getDynamic());
        });
        observeDataChange("KEY_HOME_POST_PIC_SUCCESS", UploadEntity.class, upload -> {
            if (mView == null) {
                return;
            }
            mView.showUpload(upload);
        });
        observeDataChange("KEY_HOME_POST_PIC_FAILED", String.class, error -> {
            if (mView == null) {
                return;
            }
            mView.showToast(error);
        });
    }

    public HotPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the pager's adapter with one built from tabData. Its dismiss callback closes the
     * view's dialog.
     */
    public void initViewPager(ViewPager mainPage, FragmentManager fragmentManager, List<TabEntity> tabData) {
        this.viewPager = mainPage;
        // Clears page views left from an earlier adapter before the new one is set.
        mainPage.removeAllViews();
        adapter = new HotPagerAdapter(fragmentManager, tabData, () -> mView.dismissDialog());
        mainPage.setAdapter(adapter);
        // Keeps every tab's page alive off screen. For example, 4 tabs give a limit of 4, and a
        // null or empty list gives 2.
        mainPage.setOffscreenPageLimit(CommonUtils.isEmptyList(tabData) ? 2 : tabData.size());
        mainPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching tabs hides the collection tip.
                resetShowTipCollection(position);
            }
        });
    }

    public Activity getActivity() {
        // Returns null when no view is attached, so callers must handle null.
        if (mView == null) {
            return null;
        }
        return mView.getActivity();
    }

    @Override
    public void getNotify() {
        if (mView == null) {
            return;
        }
        // Reads unread counts from the local store rather than the network, then shows them the
        // same way the KEY_HOME_NOTIFY observer does.
        Notify unread = AppGlobals.daoManager.getNotify();
        mView.showNotify(unread);
        mView.updateProgress(unread.getNotify(), unread.getDynamic());
    }


    public void loadFindBannerCityListData(Utils.Callback<LocationCityListEntity> callback) {
        // Two steps: first the current location is requested, then its latitude and longitude are
        // used for the banner city request, whose result goes to callback through
        // DiscoveryBannerSubscriber.
        LocationHelper.getInstance(AppGlobals.context).requestLocation((Utils.Callback<AMapLocation>) aMapLocation ->
                subscribe(mRepository.getDiscoveryBannerCityList(aMapLocation.getLatitude()
                        , aMapLocation.getLongitude()), new DiscoveryBannerSubscriber(this, null, callback)));
    }


    /**
     * false hides the tip and clears the flag. true only sets the flag and does not make the
     * layout visible. Does nothing before initCollectionTipData.
     */
    public void showTips(boolean show) {
        if (model == null) {
            return;
        }
        if (!show) {
            model.hide();
        }
        model.tipShown = show;
    }

    /**
     * Always ends by hiding the tip, whatever the position is.
     */
    private void resetShowTipCollection(int position) {

        if (model.tipShown) {

        }
        model.hide();
    }

    /**
     * position must be a valid index into the adapter's fragments. Does nothing before
     * initViewPager.
     */
    public void doPull(int position) {
        if (adapter == null) {
            return;
        }
        adapter.fragments.get(position).pullRefresh();
    }

    /**
     * Only a NewAttentionFragment on the current tab gets the event. false means it was not
     * consumed, including before initViewPager.
     */
    public boolean dispatchTouchEvent(MotionEvent ev, int currentCheckedPosition) {
        if (adapter == null) {
            return false;
        }
        Fragment fragment = adapter.fragments.get(currentCheckedPosition);
        if (!(fragment instanceof NewAttentionFragment)) {
            return false;
        }
        NewAttentionFragment attentionFragment = (NewAttentionFragment) fragment;
        return attentionFragment.dispatchTouchEvent(ev);
    }

    /**
     * Needs initViewPager to have run, since adapter is used without a null check. Pages other
     * than NewAttentionFragment ignore the result.
     */
    @Override
    public void handleCommentAtFriendResult(Intent data, int currentCheckedPosition) {
        List<? extends Fragment> fragments = adapter.fragments;
        Fragment fragment = fragments.get(currentCheckedPosition);
        if (!(fragment instanceof NewAttentionFragment)) {
            return;
        }
        ((NewAttentionFragment) fragment).onCommentAtFriendResult(data);
    }

    /**
     * Static so it can be called without a presenter. It stores the current time in milliseconds.
     */
    public static void saveLastTipTime() {
        SpUtils spUtils = AppGlobals.getPottPreferences();
        long currentTimeMillis = System.currentTimeMillis();
        spUtils.preferences.edit().putLong(KEY_LAST_TIP_TIME, currentTimeMillis).apply();
    }

    public long getLastTipShowTime() {
        // Returns -1 if no tip has been shown yet, so the elapsed time is huge and the 24-hour
        // check passes.
        return AppGlobals.getPottPreferences().preferences.getLong(KEY_LAST_TIP_TIME, -1L);
    }

    /**
     * The model is created before the request, so the click callback can hide it. A click hides
     * the tip, clears the flag and opens the feed page with the tip's target id and name.
     */
    public void initCollectionTipData(RelativeLayout tipCollectView) {
        model = new CollectionTipsModel(tipCollectView, tip -> {
            model.hide();
            model.tipShown = false;
            Router.openFeedInfo("", "", tip.getGotoX().getPrm().getId(), tip.getGotoX().getPrm().getName(), "");
        });
        ObservableUtil.subscribe(ObservableUtil.instance.getTipCollection(), new BaseSubscriber<DataResponse<CollectionTipBean>>(mView) {
            @Override
            public void onSuccess(DataResponse<CollectionTipBean> dataResponse) {
                // A missing view, response, data or title means nothing is shown and the last tip
                // time is not updated.
                if (mView == null || dataResponse == null) {
                    return;
                }
                if (dataResponse.data == null || TextUtils.isEmpty(dataResponse.data.getTitle())) {
                    return;
                }
                // Needs non-empty tags and more than 86,400,000 ms (24 h) since the last show. For
                // example, last shown at 09:00 and now 08:00 the next day: 23 h have passed, so it
                // is skipped.
                if (!AppGlobals.tagManager.isTagEmpty() && System.currentTimeMillis() - getLastTipShowTime() > 1000 * 60 * 60 * 24) {
                    // show tip
                    CollectionTipsModel tipsModel = model;
                    CollectionTipBean tip = dataResponse.data;
                    ImageLoader.load(tipsModel.viewHolder.itemView.getContext(), false, tip.getImage(), tipsModel.viewHolder.imageAvatar);
                    ImageLoader.load(tipsModel.viewHolder.itemView.getContext(), false, tip.getImageIcon(), tipsModel.viewHolder.imagePoint);
                    tipsModel.viewHolder.tvTitle.setText(tip.getTitle());
                    tipsModel.viewHolder.tvMsg.setText(tip.getDesc());
                    tipsModel.viewHolder.tvAdd.setText(tip.getButtonText());
                    tipsModel.viewHolder.itemView.setOnClickListener(view -> tipsModel.onTipClicked(tip, view));
                    model.tipShown = true;
                    // Needs initViewPager to have set viewPager. This call hides the layout, and
                    // the next line makes it visible again.
                    resetShowTipCollection(viewPager.getCurrentItem());
                    tipCollectView.setVisibility(View.VISIBLE);
                    // Saving the time here means any later fetch within 24 hours is skipped.
                    saveLastTipTime();
                }
            }
        });

    }

    /**
     * Without a network connection, the stored list is returned at once and no request is made.
     */
    public void loadHotPageTabData(Utils.Callback<List<TabEntity>> callback) {
        boolean networkConnected = CommonUtils.isNetworkConnected(AppGlobals.context);
        if (!networkConnected) {
            callback.call(AppGlobals.getHotTabList());
            return;
        }
        subscribe(ObservableUtil.instance.loadHotPageTabData(AppGlobals.getLatitude(), AppGlobals.getLongitude()), new BaseSubscriber<DataResponse<List<TabEntity>>>(mView) {
            @Override
            public void onSuccess(DataResponse<List<TabEntity>> response) {
                // A null or empty response falls back to the stored list and does not overwrite
                // the saved JSON.
                if (response == null || CommonUtils.isEmptyList(response.data)) {
                    callback.call(AppGlobals.getHotTabList());
                    return;
                }
                List<TabEntity> data = response.data;
                SpUtils spUtils = SpUtils.getDefault();
                String json = JsonUtils.toJson(data);
                // Only a non-empty list is saved under KEY_HOT_TAB_DATA, and it is saved before
                // the callback runs.
                spUtils.preferences.edit().putString(KEY_HOT_TAB_DATA, json).apply();
                callback.call(data);
            }

            @Override
            public void onFail(String errMsg) {
                // A failed request also falls back to the stored list, so the caller always gets
                // tabs from one source or the other.
                callback.call(AppGlobals.getHotTabList());
            }
        });
    }

    public interface Refresher {
        void refresh();
    }
}
