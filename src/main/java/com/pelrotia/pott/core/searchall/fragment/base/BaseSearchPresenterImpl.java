/*
 * Presenter base that runs paged searches into one shared LoadMoreAdapter and sends attention or
 * cancelAttention requests. initView attaches the adapter, chooses a two-column staggered grid for
 * fragment index 0 and a vertical list otherwise, and registers load-more. It also stores the
 * progress bar, which search needs, so initView must run first. search records the query, resets
 * on offset 0 and sends the subclass's request. Replies go to onDataResponseSuccess or
 * onDataResponseFailed.
 */
package com.pelrotia.pott.core.searchall.fragment.base;

import app.util.CommonUtils;
import com.pelrotia.pott.common.CommonCoreApi;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.model.BaseLabelPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.common.base.BaseView;
import app.platform.framework.mvp.base.BaseRepository;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;

import io.reactivex.Flowable;

public abstract class BaseSearchPresenterImpl<RE extends BaseRepository, V extends BaseView, E> extends BaseLabelPresenter<RE, V> {

    /**
     * Set only by initView; search and both callbacks dereference it.
     */
    public ProgressBar progressBar;
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    /**
     * Query of the latest search call. Load-more repeats it, and replies for any other query are
     * dropped.
     */
    public String lastContent;

    /**
     * selected true sends attention for userId with an empty second argument; false sends
     * cancelAttention. Either result goes to the caller's subscriber.
     */
    public void attention(boolean selected, String userId, BaseSubscriber<DataResponse<BaseResponse>> subscriber) {
        if (selected) {
            subscribe(CommonUtils.createCachedService(CommonCoreApi.class).attention(userId, ""), subscriber);
        } else {
            subscribe(CommonUtils.createCachedService(CommonCoreApi.class).cancelAttention(userId), subscriber);
        }
    }

    public abstract int getFragmentIndex();

    public void initView(LoadMoreRecyclerView rv, ProgressBar progressBar) {
        rv.setAdapter(adapter);
        // The adapter keeps a reference to the list it is attached to.
        adapter.recyclerView = rv;
        if (getFragmentIndex() == 0) {
            rv.setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL));
            rv.addItemDecoration(new PaddingDecoration(
                    0, 0,
                    ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(30)
            ));
            // The cast requires rv's parent to be a RelativeLayout; other layout params would
            // throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv.getLayoutParams();
            // Edits the existing params object in place, giving the grid a 15dp left margin.
            layoutParams.leftMargin = ScreenUtils.dpToPx(15);
        } else {
            rv.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
            rv.addItemDecoration(new PaddingDecoration(0 ,
                    ScreenUtils.getDimenPixelSize(R.dimen.qb_px_2),
                    0,
                    ScreenUtils.getDimenPixelSize(R.dimen.qb_px_22)));
        }
        // Does nothing once mView is null. Otherwise it fetches the next page of lastContent from
        // the subclass's getStart().
        rv.setOnLoadMoreListener(() -> {
            if (mView != null) search(lastContent, getStart());
        });
        this.progressBar = progressBar;
    }

    public void search(String content, int start) {
        // With no view attached, nothing is requested and lastContent stays unchanged.
        if (mView == null) return;
        lastContent = content;
        // Offset 0 starts a new search, so old items are cleared. Later pages append to what is
        // shown.
        if (start == 0) {
            adapter.clear();
            progressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
        }
        // mView is cast to LoadingView, so the attached view must implement it.
        subscribe(generateRequest(content, start), new BaseSubscriber<DataResponse<E>>((LoadingView) mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Failures hide the progress bar whatever query they belong to.
                progressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(progressBar, View.GONE);
                onDataResponseFailed(msg);
            }

            // Example: search "a", then "b". The reply for "a" arrives while lastContent is "b",
            // so it is ignored and the progress bar stays until "b" answers.
            @Override
            public void onSuccess(DataResponse<E> response) {
                // Ignore responses that belong to an outdated query
                if (mView == null || !content.equals(lastContent)) return;
                progressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(progressBar, View.GONE);
                onDataResponseSuccess(response.data);
            }
        });
    }

    public abstract Flowable<DataResponse<E>> generateRequest(String content, int start);

    public abstract void onDataResponseSuccess(E data);

    public abstract void onDataResponseFailed(String msg);

    /**
     * Offset of the next page; only the load-more callback uses it.
     */
    public abstract int getStart();
}
