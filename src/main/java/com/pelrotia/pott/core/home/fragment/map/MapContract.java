package com.pelrotia.pott.core.home.fragment.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.talvetra.pott.base.LiveDataBus;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.core.base.module.home.map.contract.MapHomeView;
import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface MapContract {

    abstract class Presenter<Repository> extends BasePresenter<MapContract.Repository, MapHomeView> {
        public Lifecycle lifecycle;

        /**
         * Hands in the view and the lifecycle that bounds the observers of observeDataChange.
         */
        public void init(MapHomeView view, Lifecycle lifecycle) {
            setView(view);
            this.lifecycle = lifecycle;
        }

        public <T> void observeDataChange(String key, Class<T> type, Observer<T> observer) {
            LiveDataBus.get().with(key, type).observe(() -> lifecycle, observer);
        }
        /**
         * Markers depend on centre coordinates and zoom; forceUpdate is chosen by the caller.
         */
        public abstract void calculateMarkers(double latitude, double longitude, int zoomLevel, boolean forceUpdate);
    }

    /**
     * Data source for the map presenter.
     */
    interface Repository extends BaseModel {
        Flowable<DataResponse<BaseResponse>> cancelCard(String cardId);

        Flowable<DataResponse<MapCardDataEntity>> getMapCardData(double latitude, double longitude, int start);

        /**
         * Unlike getMapCardData, coordinates and level are passed as strings, so callers format them
         * first.
         */
        Flowable<DataResponse<MapGoneDataEntity>> getMapGoneData(String latitude, String longitude, String level, String tUid);
    }
}
