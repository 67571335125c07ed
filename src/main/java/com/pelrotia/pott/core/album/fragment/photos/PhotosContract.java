package com.pelrotia.pott.core.album.fragment.photos;

import app.album.folder.PhotoFolderView;
import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;

public interface PhotosContract {

    /**
     * Presenter of the album's photo and video grids; the album itself comes from the device, so the
     * repository asks nothing of the server.
     */
    abstract class Presenter<Repository> extends BasePresenter<PhotosContract.Repository, PhotoFolderView> {
    }

    interface Repository extends BaseModel {
    }
}
