/*
 * Repository for the photos contract with no members; it adds no behavior of its own.
 */
package com.pelrotia.pott.core.album.fragment.photos.repository;

import com.pelrotia.pott.core.album.fragment.photos.PhotosContract;

public class PhotosRepositoryImpl implements PhotosContract.Repository {
}
