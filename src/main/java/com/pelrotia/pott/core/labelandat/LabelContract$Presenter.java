package com.pelrotia.pott.core.labelandat;

import app.label.view.LabelListView;
import app.flow.presenter.BasePresenter;

/**
 * Presenter for the label list; unlike the chat group presenter, getData takes no arguments.
 */
public abstract class LabelContract$Presenter<Repository> extends BasePresenter<LabelContract$Repository, LabelListView> {
    public abstract void getData();
}
