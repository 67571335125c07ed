package com.pelrotia.pott.core.details.location.main;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface LocDetailContract$Repository extends BaseModel {
    /**
     * Argument order here is id, index, next, unlike the presenter's id, next, index.
     */
    Flowable<DataResponse<CommonDataEntity>> getFeed(String id, int index, String next);

    Flowable<DataResponse<CommonDataEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, float width, float height);

    Flowable<DataResponse<CommonDataEntity>> getFeedBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, String next, int index);

    /**
     * Coordinates come as doubles, with latitude first.
     */
    Flowable<DataResponse<StoreDetailEntity>> getStoreDetail(double lat, double lng, String id);

    /**
     * This overload takes no next; the three-argument form below also takes next.
     */
    Flowable<DataResponse<UserListEntity>> getUserList(String id, int index);

    Flowable<DataResponse<UserListEntity>> getUserList(String id, String next, int index);
}
