/*
 * Loads a daily recommendation list into a StackLayout card adapter. It keeps the read index, a
 * tip-shown flag and the next update time in app preferences. init compares the current time in
 * seconds with the stored next update time: once that time has passed, reset clears the index and
 * the tip flag and loads from 0; otherwise loading resumes at the stored index. Each successful
 * load stores the server's next time. initViewPager must run before any load, because the
 * callbacks use mAdapter.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.presenter;

import android.app.Activity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendTodayContract$Presenter;
import com.pelrotia.pott.core.searchuser.fragment.recommand.adapter.Adapter;
import com.pelrotia.pott.core.searchuser.fragment.recommand.http.RecommendForUApi;
import com.pelrotia.pott.core.searchuser.fragment.recommand.repository.RecommendTodayRepository;
import com.pelrotia.pott.framework.widget.stack_layout.StackLayout;

import app.update.ExposureTracker;
import app.startup.helper.AppContext;
import app.common.SpUtils;
import app.ui.recycler.transform.ScaleTransformer;
import app.ui.recycler.transform.RotationTransformer;
import app.ui.recycler.adapter.ViewTransformer;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.searchuser.recommend.RecommendTabView;

import java.util.ArrayList;

public class RecommendTodayPresenter extends RecommendTodayContract$Presenter<RecommendTodayRepository> {


    public static final String KEY_INDEX = "RecommendTodayPresenter_INDEX_KEY";
    public static final String KEY_TIPS_INDEX = "RecommendTodayPresenterTIP_INDEX_KEY";
    /**
     * Holds the next update time in seconds, matching the currentTimeMillis / 1000 comparison in
     * init.
     */
    public static final String KEY_TIPS_NEXT_UPDATE_TIME = "RecommendTodayPresenterNEXT_UPDATE_TIME";

    public CommonDataEntity data;
    /**
     * Set on a getReadIndex call while it is still 0; if the stored index is 0 it stays 0, and the
     * next call tries again.
     */
    public int startReadIndex;


    public ExposureTracker feedExposureHelper;
    public Adapter mAdapter;

    public CommonDataEntity getData() {
        return data;
    }

    public ExposureTracker getFeedExposureHelper() {
        return feedExposureHelper;
    }

    public Adapter getMAdapter() {
        return mAdapter;
    }

    public Activity getActivity() {
        if (mView == null) {
            return null;
        }
        return mView.getActivity();
    }

    public void initViewPager(StackLayout viewPager) {
        feedExposureHelper = new ExposureTracker();
        mAdapter = new Adapter();
        mAdapter.beans = new ArrayList<>();
        viewPager.setAdapter(mAdapter);
        viewPager.setTransformers(new ViewTransformer[]{new ScaleTransformer(), new RotationTransformer()});
    }


    public int getReadIndex() {
        // Returns the stored index every time; only the first non-zero value is kept in
        // startReadIndex.
        int anInt = AppContext.getPottPreferences().preferences.getInt(KEY_INDEX, 0);

        if (startReadIndex == 0) {
            startReadIndex = anInt;
        }
        return anInt;
    }

    public int getStartReadIndex() {
        return startReadIndex;
    }

    public void hasShowTips() {
        AppContext.getPottPreferences().preferences.edit().putBoolean(KEY_TIPS_INDEX, true).apply();
    }

    public boolean getTipsHasShow() {
        return AppContext.getPottPreferences().preferences.getBoolean(KEY_TIPS_INDEX, false);
    }

    public long getNextUpdateTime() {
        return AppContext.getPottPreferences().preferences.getLong(KEY_TIPS_NEXT_UPDATE_TIME, 0L);
    }

    public int getTotal() {
        if (data == null) {
            // 50 is the total reported before any data has loaded.
            return 50;
        }
        return data.getTotal();
    }

    public void init() {
        long currentTimeMills = System.currentTimeMillis();
        long nextUpdateTime = getNextUpdateTime();
        // Converts milliseconds to seconds. A never-written time reads as 0, so any current time
        // is later and the first run resets.
        long currentTime = currentTimeMills / 1000;
        if (currentTime > nextUpdateTime) {
            reset();
        } else {
            loadRecommendToday(true, getReadIndex());
        }
    }

    public void reset() {
        //重置bean序号，从0开始加载
        data = null;
        AppContext.getPottPreferences().preferences.edit().putInt(KEY_INDEX, 0).apply();
        AppContext.getPottPreferences().preferences.edit().putBoolean(KEY_TIPS_INDEX, false).apply();
        //刷新数据
        loadRecommendToday(true, 0);
    }

    public void loadRecommendToday(final boolean isRefresh, int start) {
        // The callbacks act, and the next time is saved, only while the view is attached; a
        // failure is ignored.
        subscribe(CommonUtils.createCachedService(RecommendForUApi.class).getTodayRecommendList(start), new BaseSubscriber<DataResponse<CommonDataEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonDataEntity> data) {
                if (mView != null) {
                    if (isRefresh) {
                        bindRefreshData(data.data);
                    } else {
                        // Appending replaces data with the latest page, so getTotal, getNextTime
                        // and updateBean then read that page.
                        RecommendTodayPresenter.this.data = data.data;
                        mAdapter.beans.addAll(RecommendTodayPresenter.this.data.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                    // log text is built but never printed
                    new StringBuilder("onSuccess: ").append(RecommendTodayPresenter.this.data.getNextTime()).toString();
                    SpUtils preferences = AppContext.getPottPreferences();
                    long nextTime = RecommendTodayPresenter.this.data.getNextTime();
                    // Saves the next update time that init checks on the next launch.
                    preferences.preferences.edit().putLong(KEY_TIPS_NEXT_UPDATE_TIME, nextTime).apply();
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Replaces the adapter's list with the new page, notifies its observable, passes the stored
     * read index to the view, then selects the first card. mView must be non-null;
     * loadRecommendToday checks that before calling this.
     */
    public void bindRefreshData(CommonDataEntity data) {
        this.data = data;
        mAdapter.beans = this.data.getList();
        mAdapter.observable.notifyChanged();
        mView.updateTab(getReadIndex());
        //滚到第一个
        mView.selectTab(0);
    }


    /**
     * Call only after a load has set data.
     */
    public void updateBean(CommonDataEntity.ListBean listBean) {
        data.updateBean(listBean);
    }
}
