/*
 * Empty repository for the album's location tab; it adds no requests of its own.
 */
package com.pelrotia.pott.core.album.fragment.location.repository;

import com.pelrotia.pott.core.album.fragment.location.LocationContract$Repository;

public class LocationRepositoryImpl implements LocationContract$Repository {
}
