/*
 * Uses the base location presenter unchanged, with HomeLocationRepository as its repository type.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.repository.HomeLocationRepository;

public class HomeLocationPresenter extends BaseLocationPresenter<HomeLocationRepository> {
}
