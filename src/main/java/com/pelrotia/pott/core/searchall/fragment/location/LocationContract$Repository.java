package com.pelrotia.pott.core.searchall.fragment.location;

import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Data source for location search. It offers a location-only list and the combined search, each
 * paged by an integer argument.
 */
public interface LocationContract$Repository extends BaseModel {

    /**
     * @param name 搜索关键字
     * @param page 页码
     */
    f_2<DataResponse<SearchLocationEntity>> getSearchLocation(String name, int page);

    /**
     * 全部数据请求
     */
    f_2<DataResponse<SearchAllEntity>> getSearchAll(String key, int startIndex);
}
