package com.pelrotia.pott.common.frag;

import com.pelrotia.pott.common.flow.FeedFlowListener;
import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;

/**
 * 两列列表Presenter
 */
public abstract class CommonDoubleFlowContract$Presenter<Repository extends BaseModel>
        extends BasePresenter<CommonDoubleFlowContract$Repository, FeedFlowListener> {
}
