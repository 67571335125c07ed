package com.pelrotia.pott.core.home.fragment.map;

import app.client.core.feature.map.ui.contract.MapView;
import app.flow.presenter.BasePresenter;

public abstract class MapContract$Presenter<Repository> extends BasePresenter<MapContract$Repository, MapView> {
    /**
     * Markers depend on centre coordinates and zoom; forceUpdate is chosen by the caller.
     */
    public abstract void calculateMarkers(double latitude, double longitude, int zoomLevel, boolean forceUpdate);
}
