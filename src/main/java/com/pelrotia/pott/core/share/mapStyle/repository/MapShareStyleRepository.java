package com.pelrotia.pott.core.share.mapStyle.repository;

import com.pelrotia.pott.core.share.mapStyle.MapShareStyleContract;
import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;
import com.pelrotia.pott.core.share.mapStyle.http.MapShareAPi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import i.a.f_2;

import java.util.List;

/**
 * Each method only forwards its arguments to MapShareAPi from CommonUtils.createCachedService; the
 * presenter subscribes.
 */
public class MapShareStyleRepository implements MapShareStyleContract.Repository {
    @Override
    public f_2<DataResponse<ItemFillMapDataEntity>> getItemFillMapDataInfo(int styleType, double lat, double lng) {
        return CommonUtils.createCachedService(MapShareAPi.class).getItemFillMapDataInfo(styleType, lat, lng);
    }
    
    @Override
    public f_2<DataResponse<BaseResponse>> uploadShareUnlockStatus(int status) {
        return CommonUtils.createCachedService(MapShareAPi.class).uploadShareUnlockStatus(status);
    }
    
    @Override
    public f_2<DataResponse<List<ItemMapShareStyleEntity>>> getAllMapShareInfo() {
        return CommonUtils.createCachedService(MapShareAPi.class).getAllMapShareInfo();
    }
}
