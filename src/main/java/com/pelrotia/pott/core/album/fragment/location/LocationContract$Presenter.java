/*
 * Abstract presenter that ties the location repository contract to LocationView through
 * BasePresenter.
 */
package com.pelrotia.pott.core.album.fragment.location;

import app.flow.presenter.BasePresenter;
import app.album.location.LocationView;

public abstract class LocationContract$Presenter<Repository> extends BasePresenter<LocationContract$Repository, LocationView> {
}
