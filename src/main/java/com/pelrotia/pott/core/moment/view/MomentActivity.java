/*
 * The moments screen. initViews finds the views and hands the swipe layout and list to the
 * presenter. initData then loads the first page as a refresh. The presenter reports each page
 * through showMoments and each failure through showMomentsError.
 */
package com.pelrotia.pott.core.moment.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.presenter.MomentPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.util.ToastUtils;

/**
 * The moments of the people the user follows (opened from the "dynamic" notification): a list
 * that pulls to refresh and loads more at its end; an empty first page shows a note.
 */
public class MomentActivity extends BaseCommonActivity<MomentPresenterImpl> implements MomentView {

    public SuperSwipeRefreshLayout swipeLayout;
    public LoadMoreRecyclerView recyclerView;
    public TextView textEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.moment);
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        swipeLayout = findViewById(R.id.swipe_layout);
        recyclerView = findViewById(R.id.recyclerView);
        textEmpty = findViewById(R.id.text_empty);
        // This must come before initData, whose request needs the adapter and list that
        // initRecycler sets up.
        presenter.initRecycler(swipeLayout, recyclerView);
    }

    @Override
    public void initData() {
        presenter.getMoments(0, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMoments(MomentsEntity moments, boolean refresh) {
        if (refresh) {
            // Only a refreshed page decides the note: an empty first page, with 0 items, shows it,
            // while an empty later page leaves it as it was.
            int visibility = moments.getList() == null || moments.getList().isEmpty() ? View.VISIBLE : View.GONE;
            textEmpty.setVisibility(visibility);
            // Reports the same visibility change to the GrowingIO agent.
            VdsAgent.onSetViewVisibility(textEmpty, visibility);
        }
    }

    @Override
    public void showMomentsError(String message) {
        ToastUtils.showToast(message);
    }
}
