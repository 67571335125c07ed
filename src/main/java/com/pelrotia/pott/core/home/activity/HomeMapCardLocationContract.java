/*
 * Declares how the map card loads the places of one shooting day: the presenter takes a start and
 * a day for a LocationView, and the repository returns one page of places as a Flowable.
 */
package com.pelrotia.pott.core.home.activity;

import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.home.tips.LocationView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface HomeMapCardLocationContract {

    abstract class Presenter<Repository> extends BasePresenter<HomeMapCardLocationContract.Repository, LocationView> {
        /**
         * time is the shooting day the places belong to; start pages through them.
         */
        public abstract void getMapLocationList(int start, String time);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<MapLocationEntity>> getMapLocationList(int start, String date);
    }
}
