/*
 * Search-all location fragment that, after the base parameter setup, attaches the presenter's feed
 * exposure helper to the list view and the presenter's adapter with the SEARCH exposure source.
 */
package com.pelrotia.pott.core.searchall.fragment.location;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchFragment;
import com.pelrotia.pott.core.searchall.fragment.location.presenter.LocationAllPresenterImpl;

import app.search.location.api.LocationView;

public class SearchAllLocationFragment extends BaseSearchFragment<LocationAllPresenterImpl> implements LocationView {

    @Override
    public void initParams() {
        super.initParams();
        mPresenter.getFeedExposureHelper().bind(rv, mPresenter.getAdapter(), FeedExposureEntity.Source.SEARCH);
    }
}
