package com.pelrotia.pott.core.home.fragment.hot.frag.findsub;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Data source for find sub pages: the feed list for a channel tab and the banner theme list.
 */
public interface FindContract.Repository extends BaseModel {

    Flowable<DataResponse<CommonDataEntity>> getFeedListByChannel(int type, FindTabListEntity.ListBean tabData2, String newCity);

    Flowable<DataResponse<BannerEntity>> getBanner();
}
