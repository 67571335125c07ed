/*
 * Ties the photos contract presenter to the photos repository implementation and adds no behaviour
 * of its own.
 */
package com.pelrotia.pott.core.album.activity.presenter;

import com.pelrotia.pott.core.album.fragment.photos.PhotosContract;
import com.pelrotia.pott.core.album.fragment.photos.repository.PhotosRepositoryImpl;

public class AlbumPresenterImpl extends PhotosContract.Presenter<PhotosRepositoryImpl> {
}
