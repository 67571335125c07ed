package com.pelrotia.pott.core.searchall.fragment.location;

import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchFragment;
import com.pelrotia.pott.core.searchall.fragment.location.presenter.LocationPresenterImpl;

import app.search.location.api.LocationView;

/**
 * 地点
 */
public class SearchLocationFragment extends BaseSearchFragment<LocationPresenterImpl> implements LocationView {

}
