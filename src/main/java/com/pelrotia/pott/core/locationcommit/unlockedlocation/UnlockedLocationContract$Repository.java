/*
 * Repository contract that the presenter calls for this flow. It mirrors the API calls, but
 * submission takes a parameter object and a list of strings rather than separate form values.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation;

import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.SelectLocationTypeData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationPicsData;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import app.location.submit.SubmitLocationParam;

import io.reactivex.Flowable;

import java.util.List;

public interface UnlockedLocationContract$Repository extends BaseModel {
    Flowable<DataResponse<List<SelectLocationTypeData>>> selectLocationType();
    /**
     * 获取待推荐地点的列表
     */
    Flowable<DataResponse<UnLockLocationData>> getUnlockedLocationList(int start);

    /**
     * 获取待推荐地点的图片地址
     */
    Flowable<DataResponse<UnLockLocationPicsData>> getUnlockLocationPicList(String sid);

    /**
     * An implementation must unpack submitLocationParam and mUrlList into the commit endpoint's
     * nine form fields, including the single bgImages string.
     */
    Flowable<DataResponse<Object>> submitRecommendLocation(SubmitLocationParam submitLocationParam, List<String> mUrlList);
}
