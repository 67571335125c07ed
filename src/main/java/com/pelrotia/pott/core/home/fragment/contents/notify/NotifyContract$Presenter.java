package com.pelrotia.pott.core.home.fragment.contents.notify;

import app.flow.presenter.BasePresenter;
import app.notify.view.NotifyView;

public abstract class NotifyContract$Presenter <Repository> extends BasePresenter<NotifyContract$Repository, NotifyView> {

    public abstract void getNotifyBanner();

    public abstract void getNotify(boolean isFirstLoad);

    /**
     * start is the paging cursor, 0 for the first page. This matches how NotifyCommentPresenter
     * passes it.
     */
    public abstract void getNotifyByType(int start, int type);

}
