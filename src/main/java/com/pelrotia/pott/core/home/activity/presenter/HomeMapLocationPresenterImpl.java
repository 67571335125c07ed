/*
 * Requests map location data for a start value and a time, then passes the payload to the location
 * view along with the same start. Only success is handled here, and the view is skipped when none
 * is attached.
 */
package com.pelrotia.pott.core.home.activity.presenter;

import com.pelrotia.pott.core.home.activity.HomeMapCardLocationContract;
import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;
import com.pelrotia.pott.core.home.activity.repository.HomeMapLocationRepositoryImpl;

import app.home.tips.LocationView;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class HomeMapLocationPresenterImpl extends HomeMapCardLocationContract.Presenter<HomeMapLocationRepositoryImpl> {
    public void getMapLocationList(final int start, String time) {
        subscribe(mRepository.getMapLocationList(start, time), new BaseSubscriber<DataResponse<MapLocationEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<MapLocationEntity> dataResponse) {
                if (HomeMapLocationPresenterImpl.this.mView == null) {
                    return;
                }
                // start is captured from this call, so overlapping requests each report their own
                // start value.
                HomeMapLocationPresenterImpl.this.mView.showLocation(dataResponse.data, start);
            }
        });
    }
}
