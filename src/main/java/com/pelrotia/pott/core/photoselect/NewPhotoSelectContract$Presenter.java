/*
 * Presenter contract of the camera screen, which only has to say whether to show the focus view.
 */
package com.pelrotia.pott.core.photoselect;

import app.flow.presenter.BasePresenter;

import lib.app.base.feature.photo.TakePictureHost;

/**
 * Presenter contract of the camera screen.
 */
public abstract class NewPhotoSelectContract$Presenter<Repository> extends BasePresenter<NewPhotoSelectContract$Repository, TakePictureHost> {
    public abstract boolean shouldShowCameraFocusView();
}
