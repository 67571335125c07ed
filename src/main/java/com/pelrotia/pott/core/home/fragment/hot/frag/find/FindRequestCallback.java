package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

/**
 * Hands the find tab list to the callback; a failed request hands null, so the page falls back to
 * its default tabs.
 */
public class FindRequestCallback extends BaseSubscriber<DataResponse<FindTabListEntity>> {
    public final Utils.Callback<FindTabListEntity> callback;

    public FindRequestCallback(Utils.Callback<FindTabListEntity> callback, LoadingView view) {
        super(view);
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResponse<FindTabListEntity> response) {
        callback.onResult(response == null ? null : response.data);
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        callback.onResult(null);
    }
}
