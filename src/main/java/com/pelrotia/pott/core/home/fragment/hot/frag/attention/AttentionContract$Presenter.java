package com.pelrotia.pott.core.home.fragment.hot.frag.attention;

import android.content.Intent;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import g.c0.a.j.d0.b.b.attention.AttentionView;

public abstract class AttentionContract$Presenter<Repository> extends BasePresenter<AttentionContract$Repository, AttentionView> {
    public abstract void getLike(int page);

    /**
     * This form lets the caller mark the page request as a refresh; the one-argument form does not
     * take that choice.
     */
    public abstract void getLike(int page, boolean isRefresh);

    public abstract void handleCommentAtFriendResult(Intent intent);

    /**
     * The caller's subscriber receives the like response for the item at position.
     */
    public abstract void onLikeClicked(int position, BaseSubscriber<DataResponse<Object>> baseSubscriber);
}
