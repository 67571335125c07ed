package com.pelrotia.pott.core.details.location.map;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import reactive.core.Observable2;

/**
 * Repository calls return Observable2 streams of DataResponse, one page per call.
 */
public interface LocDetailContract.Repository extends BaseModel {
    Observable2<DataResponse<CommonDataEntity>> getFeed(String id, String param, int page);

    Observable2<DataResponse<UserListEntity>> getUserList(String id, String param, int page);
}
