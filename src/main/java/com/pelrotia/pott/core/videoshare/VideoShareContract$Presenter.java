package com.pelrotia.pott.core.videoshare;

import map.view.MapView;
import app.flow.presenter.BasePresenter;

/**
 * Abstract presenter linking the share repository contract to a MapView.
 */
public abstract class VideoShareContract$Presenter<Repository> extends BasePresenter<VideoShareContract$Repository, MapView> {
}
