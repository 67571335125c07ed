package com.pelrotia.pott.core.home.fragment.hot.frag.location;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationParams;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;
import app.flow.presenter.BasePresenter;
import lib.app.main.core.home.fragment.hot.frag.location.HomeLocationView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationHighQualityFeedEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface HomeLocationContract {

    /**
     * Only the paged recommend load must be implemented. The two filter-tab loads default to doing
     * nothing, so subclasses override just the ones they use.
     */
    public abstract class Presenter<Repository> extends BasePresenter<HomeLocationContract.Repository, HomeLocationView> {
        public abstract void loadHomeRecommendLocationData(HomeLocationParams params, int start);

        /**
         * With no override the callback is never invoked, so a caller waiting on it gets no result.
         */
        public void loadFirstFilterTabData(Utils.Callback<LocationCityListEntity> callback) {
        }

        public void loadLocationTypeFilterTabData(String city, Utils.Callback<HomeLocationTypeEntity> callback) {
        }
    }

    /**
     * The paged calls take a start offset. Only getHomeLocationDataList also takes a sortId.
     */
    public interface Repository extends BaseModel {
        Flowable<DataResponse<RecommendLocationEntity>> getHomeLocationDataList(double latitude, double longitude, String city, int typeId, int sortId, int start);

        /**
         * Same arguments as getHomeLocationDataList minus sortId, and it yields the feed entity
         * instead of RecommendLocationEntity.
         */
        Flowable<DataResponse<LocationHighQualityFeedEntity>> getNotOpenCityDataList(double latitude, double longitude, String city, int typeId, int start);

        /**
         * No city and no start: a single unpaged result per coordinate pair.
         */
        Flowable<DataResponse<LocationCityListEntity>> getLocationCityDataList(double latitude, double longitude);

        /**
         * Keyed by city alone. No coordinates are sent.
         */
        Flowable<DataResponse<HomeLocationTypeEntity>> getLocationTypeFilterTabData(String city);

        Flowable<DataResponse<LocationHighQualityFeedEntity>> getFindLocationDataList(double latitude, double longitude, String city, int start);
    }
}
