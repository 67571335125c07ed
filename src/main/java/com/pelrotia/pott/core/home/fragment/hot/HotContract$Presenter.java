package com.pelrotia.pott.core.home.fragment.hot;

import android.content.Intent;

import app.flow.presenter.BasePresenter;
import g.c0.a.j.d0.b.publish.PublishView;

/**
 * The model type is always HotContract$Repository, whatever the Repository parameter is.
 */
public abstract class HotContract$Presenter<Repository> extends BasePresenter<HotContract$Repository, PublishView> {
    public abstract void getNotify();

    public abstract void handleCommentAtFriendResult(Intent intent, int requestCode);
}
