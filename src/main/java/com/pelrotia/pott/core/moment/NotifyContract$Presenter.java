package com.pelrotia.pott.core.moment;

import f.c0.a.f.b0.NotifyView;

import app.flow.presenter.BasePresenter;

/**
 * Contract for loading the moments feed and the notification list in pages.
 */
public abstract class NotifyContract.Presenter<Repository> extends BasePresenter<NotifyContract.Repository, NotifyView> {
    public abstract void getMoments(int displayDirectly, int start, boolean refresh);

    public abstract void getNotify(int start);
}
