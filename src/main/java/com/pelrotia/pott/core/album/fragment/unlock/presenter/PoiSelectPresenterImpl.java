/*
 * Presenter for the unlock point-of-interest list. initView builds the list adapter and wires up
 * the refresh and list widgets. onItemClicked puts a chosen point and the stored label into
 * DescParams and starts TakePictureActivity. The label comes from setLabelBean, so it is null if
 * that was never called. Activity access goes through mView, so with no attached view getActivity
 * returns null and clicks do nothing.
 */
package com.pelrotia.pott.core.album.fragment.unlock.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.fragment.unlock.PoiSelectContract$Presenter;
import com.pelrotia.pott.core.album.fragment.unlock.repository.PoiSelectRepositoryImpl;
import com.pelrotia.pott.core.photoselect.view.TakePictureActivity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.album.unlock.UnlockActivityView;
import app.album.unlock.more.EmptyLoadMoreListener;
import app.ui.list.LoadMoreAdapter;

public class PoiSelectPresenterImpl extends PoiSelectContract$Presenter<PoiSelectRepositoryImpl> {

    /**
     * Created by initView and null until then.
     */
    public LoadMoreAdapter adapter;
    public LabelBean labelBean;

    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    public void initView(
            SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        adapter = new LoadMoreAdapter<>();

        // Uses getActivity(), so the view should be attached before initView runs; with no view
        // the layout manager gets null.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null item animator turns off item change and move animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is enabled and load-more on the refresh layout is disabled; the refresh
        // callbacks below do nothing.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setRefreshEnable(true);
        adapter.refreshLayout = refreshLayout;
        refreshLayout.setOnPullRefreshListener(
                new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onPullDistance(int distance) {
                    }

                    @Override
                    public void onPullEnable(boolean enable) {
                    }
                });
        // The list's own load-more hook is a shared no-op listener.
        recyclerView.setOnLoadMoreListener(EmptyLoadMoreListener.INSTANCE);
    }

    public void onItemClicked(PoiSearchResult.PoiItem poiItem) {
        // Without a view there is no activity to start from, so the click is dropped.
        if (mView == null) {
            return;
        }

        DescParams descParams = new DescParams();
        descParams.setPoiData(poiItem);
        descParams.addLabel(labelBean);
        TakePictureActivity.start(getActivity(), true, descParams);
    }

    public void setLabelBean(LabelBean labelBean) {
        this.labelBean = labelBean;
    }
}
