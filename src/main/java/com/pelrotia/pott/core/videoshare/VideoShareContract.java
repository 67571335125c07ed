package com.pelrotia.pott.core.videoshare;

import map.view.MapView;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseModel;

public interface VideoShareContract {

    /**
     * Abstract presenter linking the share repository contract to a MapView.
     */
    public abstract class Presenter<Repository> extends BasePresenter<VideoShareContract.Repository, MapView> {
    }

    /**
     * Repository contract for the share screen; it adds nothing to BaseModel.
     */
    public interface Repository extends BaseModel {
    }
}
