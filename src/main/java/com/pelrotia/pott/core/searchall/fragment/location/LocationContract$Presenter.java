/*
 * Abstract location presenter, bound to the location repository and view types, whose subclasses
 * must implement the paged location search.
 */
package com.pelrotia.pott.core.searchall.fragment.location;

import app.search.location.api.LocationView;
import app.flow.presenter.BasePresenter;

public abstract class LocationContract$Presenter<Repository>  extends BasePresenter<LocationContract$Repository,LocationView> {

    public abstract void getSearchLocation(String id, int startIndex);
}
