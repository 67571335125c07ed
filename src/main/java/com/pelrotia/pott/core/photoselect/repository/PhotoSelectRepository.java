/*
 * Repository for the new photo select contract, declaring no members itself.
 */
package com.pelrotia.pott.core.photoselect.repository;

import com.pelrotia.pott.core.photoselect.NewPhotoSelectContract$Repository;

public class PhotoSelectRepository implements NewPhotoSelectContract$Repository {
}
