package com.app.base.mvp.contract;

import com.app.base.http.HttpResponse;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

/**
 * BaseSubscriber for a request whose reply is an HttpResponse of T.
 */
public abstract class ResponseSubscriber<T> extends BaseSubscriber<HttpResponse<T>> {

    public ResponseSubscriber(LoadingView loadingView) {
        super(loadingView);
    }
}
