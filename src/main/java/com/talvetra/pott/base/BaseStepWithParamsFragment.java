package com.talvetra.pott.base;

import android.content.Context;

import app.flow.presenter.BasePresenter;

/**
 * A step of a flow whose steps share one params object, held by the host
 * (BaseStepGroupWithParamsActivity): each step reads and changes the same instance.
 */
public abstract class BaseStepWithParamsFragment<P extends BasePresenter, Params> extends BaseStepFragment<P> {
    public Params stepParams;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseStepGroupWithParamsActivity) {
            stepParams = ((BaseStepGroupWithParamsActivity<?, Params>) context).getStepParams();
        }
    }

    public Params getParams() {
        return stepParams;
    }
}
