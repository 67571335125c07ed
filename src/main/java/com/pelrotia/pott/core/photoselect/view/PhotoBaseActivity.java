/*
 * Base for step-group photo activities: onCreate sets the content layout from getContentLayout and
 * then calls the initViews hook, and takePhotoUri survives recreation through the saved-state
 * bundle.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.net.Uri;
import android.os.Bundle;

import com.talvetra.pott.base.BaseStepGroupActivity;

import app.flow.presenter.BasePresenter;

public abstract class PhotoBaseActivity<P extends BasePresenter> extends BaseStepGroupActivity<P> {

    public Uri takePhotoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void initViews() {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when saved state exists, so the bundle is present; the value is
        // null if none was stored.
        takePhotoUri = savedInstanceState.getParcelable("takePhotoUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("takePhotoUri", takePhotoUri);
    }
}
