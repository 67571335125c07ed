/*
 * Applies one page of recommended-user results to the attention presenter's adapter and sets its
 * canLoadMoreFollowUser flag. The page is fixed at construction, so each page request needs its
 * own instance.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.follow;

import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.ui.list.LoadMoreAdapter;

/**
 * Reply of the users recommended to someone who follows nobody yet: page 0 replaces the feed,
 * later pages append; the remain flag decides whether more pages load.
 */
public class FollowUserFeedCallback extends BaseSubscriber<DataResponse<FollowRecommendUserEntity>> {
    public final AttentionPresenterImpl presenter;
    public final int page;

    public FollowUserFeedCallback(AttentionPresenterImpl presenter, LoadingView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(DataResponse<FollowRecommendUserEntity> response) {
        LoadMoreAdapter<?> adapter = presenter.adapter;
        // The refresh indicator stops on every success, before page 0 clears the list, so an empty
        // reply still ends the refresh.
        adapter.finishRefresh();
        if (page == 0) {
            adapter.clear();
        }
        FollowRecommendUserEntity data = response.data;
        // A reply without data stops further paging; on page 0 the list has already been cleared
        // and stays empty.
        if (data == null) {
            presenter.canLoadMoreFollowUser = false;
            return;
        }
        presenter.canLoadMoreFollowUser = data.isRemain();
        presenter.bindRecommendUserFollowData(data, page);
    }

    @Override
    public void onFail(String msg) {
        // A failure only marks the load-more footer as failed; canLoadMoreFollowUser keeps its
        // earlier value.
        presenter.adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
    }
}
