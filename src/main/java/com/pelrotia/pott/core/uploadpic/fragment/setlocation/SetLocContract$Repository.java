/*
 * Data-source contract for the set-location screen. Each method returns a Flowable of an
 * HttpResponse that wraps either a city search result, a HistoryUploadCityEntity, or a place
 * search result. The parameters are tagged with Retrofit @Field names: keyword, start, country and
 * city.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import app.platform.framework.mvp.base.BaseRepository;
import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;

public interface SetLocContract$Repository extends BaseRepository {

    Flowable<HttpResponse<SearchCityEntity>> getSearchCity(@Field("keyword") String keyword, @Field("start") int start);

    Flowable<HttpResponse<HistoryUploadCityEntity>> getUploadHistoryCity();

    Flowable<HttpResponse<PoiSearchResult>> getPoi(@Field("keyword") String keyword,
                                              @Field("start") int start,
                                              @Field("country") String country,
                                              @Field("city") String city);
}
