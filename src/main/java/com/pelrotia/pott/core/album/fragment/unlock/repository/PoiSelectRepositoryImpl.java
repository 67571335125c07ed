package com.pelrotia.pott.core.album.fragment.unlock.repository;

import com.pelrotia.pott.core.album.fragment.unlock.PoiSelectContract$Repository;

/**
 * Repository with no data operations of its own.
 */
public class PoiSelectRepositoryImpl implements PoiSelectContract$Repository {

    public PoiSelectRepositoryImpl() {
    }
}
