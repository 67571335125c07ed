/*
 * Repository contract for location search, exposing two Flowable requests: a paged location search
 * by name, and an all-results search by key and start index, each wrapped in a DataResponse.
 */
package com.pelrotia.pott.core.searchall.fragment.location;

import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.platform.framework.mvp.base.BaseRepository;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface LocationContract$Repository extends BaseRepository {

    /**
     * @param name 搜索关键字
     * @param page 页码
     */
    Flowable<DataResponse<SearchLocationEntity>> getSearchLocation(String name, int page);

    /**
     * 全部数据请求
     */
    Flowable<DataResponse<SearchAllEntity>> getSearchAll(String key, int startIndex);
}
