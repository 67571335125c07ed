/*
 * Presenter for the photo-selection contract whose photo load does nothing when called.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import com.pelrotia.pott.core.photoselect.repository.PhotoSelectImpl;

public class HomePhotoSelectPresenterImpl extends PhotoSelectContract.Presenter<PhotoSelectImpl> {

    @Override
    public void getPhotos() {

    }
}
