package com.pelrotia.pott.core.home.fragment.hot.frag.location;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationParams;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BasePresenter;
import app.home.publish.location.HomeLocationModel;

/**
 * Only the paged recommend load must be implemented. The two filter-tab loads default to doing
 * nothing, so subclasses override just the ones they use.
 */
public abstract class HomeLocationContract$Presenter<Repository> extends BasePresenter<HomeLocationContract$Repository, HomeLocationModel> {
    public abstract void loadHomeRecommendLocationData(HomeLocationParams params, int start);

    /**
     * With no override the callback is never invoked, so a caller waiting on it gets no result.
     */
    public void loadFirstFilterTabData(Utils.Callback<LocationCityListEntity> callback) {
    }

    public void loadLocationTypeFilterTabData(String city, Utils.Callback<HomeLocationTypeEntity> callback) {
    }
}
