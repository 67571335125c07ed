/*
 * Subscriber that passes its LoadingView to BaseSubscriber. onSuccess casts the result to
 * DataResponse, so any other non-null result type throws a ClassCastException there.
 */
package com.pelrotia.pott.common.flow;

import com.pelrotia.pott.common.frag.CommonDoubleFlowModel;

import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

public class FeedFlowCallback extends BaseSubscriber {

    public FeedFlowCallback(CommonDoubleFlowModel doubleFlowModel, LoadingView feedFlowListener) {
        super(feedFlowListener);
    }

    @Override
    public void onSuccess(Object t) {
        DataResponse data = (DataResponse) t;
    }
}
