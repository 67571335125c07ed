package com.pelrotia.pott.core.share.mapStyle;

import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface MapShareStyleContract$Repository extends BaseModel {

    /**
     * 上报分享卡片解锁状态到服务端
     */
    Flowable<DataResponse<BaseResponse>> uploadShareUnlockStatus(int cardId);

    /**
     * 加载POTT的地图足迹分享卡片信息
     */
    Flowable<DataResponse<List<ItemMapShareStyleEntity>>> getAllMapShareInfo();

    /**
     * 加载POTT的地图足迹填充图数据
     */
    Flowable<DataResponse<ItemFillMapDataEntity>> getItemFillMapDataInfo(int lineColorType, double latitudeA, double longitudeA);
}
