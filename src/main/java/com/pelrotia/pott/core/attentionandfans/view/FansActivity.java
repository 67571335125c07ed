/*
 * Builds a two-tab pager whose content the presenter supplies, and labels tab 0 followers and tab
 * 1 followed. initViews must run before initData, which reads t_uid and page from the intent,
 * selects that tab and starts loading both lists from offset 0. Messages and errors from the
 * presenter are shown as toasts.
 */
package com.pelrotia.pott.core.attentionandfans.view;

import android.app.Activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import com.google.android.material.tabs.TabLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;
import com.pelrotia.pott.core.attentionandfans.presenter.FansPresenterImpl;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.util.ToastUtils;
import fans.contract.FansListView;

/**
 * A user's followers and followed users, one tab each. Opened with the user (t_uid) and the tab
 * to show first (page: 0 followers, 1 followed).
 */
public class FansActivity extends BaseCommonActivity<FansPresenterImpl> implements FansListView {

    public ImageView backIcon;
    public TextView title;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Set from the t_uid extra in initData; null when the extra is missing.
     */
    public String uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        // no ButterKnife binding class is generated here: the views are looked up
        backIcon = findViewById(R.id.back_icon);
        title = findViewById(R.id.title);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backIcon.setOnClickListener(v -> finish());
        // The presenter gives the pager its adapter first, so setupWithViewPager can create the
        // tabs from it.
        presenter.initViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // The tabs are looked up one by one, because getTabAt returns null when the pager has
        // fewer pages.
        TabLayout.Tab fansTab = tabLayout.getTabAt(0);
        TabLayout.Tab followTab = tabLayout.getTabAt(1);
        if (fansTab != null) fansTab.setText(R.string.fans);
        if (followTab != null) followTab.setText(R.string.attention);
    }

    @Override
    public void initData() {
        uid = getIntent().getStringExtra("t_uid");
        // An index of 0 or no extra keeps the followers tab selected.
        viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
        presenter.getFans(uid, 0);
        presenter.getAttention(uid, 0);
    }

    @Override
    public void onFansAdded(FansEntity entity) {
    }

    @Override
    public void onFansRemoved(FansEntity entity) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
