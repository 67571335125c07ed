package com.pelrotia.pott.core.labelandat;

import app.label.view.LabelListView;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseModel;

public interface LabelContract {

    /**
     * Presenter for the label list; unlike the chat group presenter, getData takes no arguments.
     */
    public abstract class Presenter<Repository> extends BasePresenter<LabelContract.Repository, LabelListView> {
        public abstract void getData();
    }

    /**
     * Model contract for the label screen; it declares nothing beyond BaseModel.
     */
    public interface Repository extends BaseModel {

    }
}
