/*
 * Abstract base that specialises the common BaseLabelPresenter to detail repositories and a
 * LocationView view, adding no members.
 */
package com.pelrotia.pott.core.details.base;

import app.location.home.LocationView;
import app.flow.presenter.BaseModel;

public abstract class BaseDetailContract$Presenter<Repository extends BaseModel>
        extends com.pelrotia.pott.common.model.BaseLabelPresenter<BaseDetailContract$Repository, LocationView> {

}
