/*
 * Contract for the album-select presenter: its view is a FilterCallback, and it must load photos
 * marked against the paths already selected.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import app.photo.callback.FilterCallback;
import app.flow.presenter.BasePresenter;

import java.util.List;

public abstract class SimpleAlbumSelectContract$Presenter<Repository> extends BasePresenter<SimpleAlbumSelectContract$Repository, FilterCallback> {
    public abstract void loadAllPhotoData(List<String> selectedList);
}
