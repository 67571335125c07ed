/*
 * Gives the presenter its three server calls as Flowables: the style list, card fill data for a
 * style type and coordinates, and the unlock report. Each method gets the MapShareAPi service from
 * CommonUtils.createCachedService and returns the call's Flowable without subscribing. Nothing is
 * sent until the presenter subscribes.
 */
package com.pelrotia.pott.core.share.mapStyle.repository;

import com.pelrotia.pott.core.share.mapStyle.MapShareStyleContract;
import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.http.MapShareAPi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

public class MapShareStyleRepository implements MapShareStyleContract.Repository {
    @Override
    public Flowable<DataResponse<ItemFillMapDataEntity>> getItemFillMapDataInfo(int styleType, double lat, double lng) {
        return CommonUtils.createCachedService(MapShareAPi.class).getItemFillMapDataInfo(styleType, lat, lng);
    }
    
    @Override
    public Flowable<DataResponse<BaseResponse>> uploadShareUnlockStatus(int status) {
        return CommonUtils.createCachedService(MapShareAPi.class).uploadShareUnlockStatus(status);
    }
    
    @Override
    public Flowable<DataResponse<List<ItemMapShareStyleEntity>>> getAllMapShareInfo() {
        return CommonUtils.createCachedService(MapShareAPi.class).getAllMapShareInfo();
    }
}
