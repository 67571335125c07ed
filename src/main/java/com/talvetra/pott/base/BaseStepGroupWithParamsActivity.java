package com.talvetra.pott.base;

import app.flow.presenter.BasePresenter;

/**
 * A step host that holds the params its steps (BaseStepWithParamsFragment) share.
 */
public abstract class BaseStepGroupWithParamsActivity<P extends BasePresenter, Params> extends BaseStepGroupActivity<P> {
    public Params stepParams;

    public Params getStepParams() {
        return stepParams;
    }

    public void setStepParams(Params params) {
        this.stepParams = params;
    }
}
