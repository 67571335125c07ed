/*
 * Repository for the photo edit page contract, declaring no members itself.
 */
package com.pelrotia.pott.core.photoselect.repository;

import com.pelrotia.pott.core.photoselect.PhotoEditPageContract$Repository;

public class PhotoEditRepository implements PhotoEditPageContract$Repository {
}
