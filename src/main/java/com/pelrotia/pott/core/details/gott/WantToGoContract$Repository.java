package com.pelrotia.pott.core.details.gott;

import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * tab M类
 */

public interface WantToGoContract$Repository extends BaseModel {
    /**
     * Each method matches the WanttgoApi call of the same name and argument order, so a change
     * here needs the same change there.
     */
    f_2<DataResponse<MarkDetailEntity>> getMarkDetail(int colledType, int sort, float lat, float lng, int page);

    /**
     * City comes before country, in the order WanttgoApi.getMarkCity sends them.
     */
    f_2<DataResponse<MarkDetailEntity>> getMarkCity(int sort, float lat, float lng, String city, String country);

    f_2<DataResponse<MarkDetailEntity>> getMarkCountryList(String country, int sort, float lat, float lng);

    f_2<DataResponse<MarkDetailEntity>> getMarkCountryCity(String country, int sort, float lat, float lng);

    f_2<DataResponse<HeadInfo>> getHeadInfo();

    f_2<DataResponse<MapGoneDataEntity>> getMapMarker(String lat, String lng, int level);
}
