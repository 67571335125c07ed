/*
 * Abstract presenter contract for comment notifications, tied to NotifyDetailView; implementations
 * load one page of a notify type from an offset, with an optional hasData callback.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.comment;

import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BasePresenter;
import app.notify.view.detail.NotifyDetailView;

public abstract class NotifyCommentContract$Presenter<Repository> extends BasePresenter<Repository, NotifyDetailView> {
    public abstract void loadNotifyCommentData(int type, int start, Utils.Callback<Boolean> hasData);
}
