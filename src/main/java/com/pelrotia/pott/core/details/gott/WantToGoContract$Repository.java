/*
 * Declares the data source for the screen. Each method returns a Flowable of a DataResponse
 * wrapper, and its parameters mirror the matching network call one for one. The presenter's base
 * class is typed on this interface, so any implementation can be swapped in.
 */
package com.pelrotia.pott.core.details.gott;

import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * tab M类
 */

public interface WantToGoContract$Repository extends BaseModel {
    /**
     * The first parameter is the collection type. It is sent to the server under the field name
     * type.
     */
    Flowable<DataResponse<MarkDetailEntity>> getMarkDetail(int colledType, int sort, float lat, float lng, int page);

    /**
     * City comes before country here, matching the order of the form fields in the network
     * interface.
     */
    Flowable<DataResponse<MarkDetailEntity>> getMarkCity(int sort, float lat, float lng, String city, String country);

    Flowable<DataResponse<MarkDetailEntity>> getMarkCountryList(String country, int sort, float lat, float lng);

    Flowable<DataResponse<MarkDetailEntity>> getMarkCountryCity(String country, int sort, float lat, float lng);

    Flowable<DataResponse<HeadInfo>> getHeadInfo();

    /**
     * Level is passed through as an integer next to the string coordinates, for a map marker
     * query.
     */
    Flowable<DataResponse<MapGoneDataEntity>> getMapMarker(String lat, String lng, int level);
}
