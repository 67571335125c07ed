package com.pelrotia.pott.core.details.pic;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import lib.framework.base.http.ApiResponse;
import lib.framework.base.mvp.core.BaseRepository;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;

/**
 * Data source for the detail presenter. Each call returns an Flowable stream of ApiResponse. Paged
 * calls take a "start" offset, but the parameter position varies between methods, so match each
 * signature exactly.
 */
public interface DetailContract$Repository extends BaseRepository {
    Flowable<ApiResponse<CommonDataEntity>> getDetailByFeedIdS(@Field("feedid") List<String> feedIds);
    Flowable<ApiResponse<CommonDataEntity>> getFeedByMapSite(String first, String second, int start, String third);
    Flowable<ApiResponse<CommonDataEntity>> getFeedByMark(int start, String uid, String lat, String lng, String bid, String sid, String tagUuid, String begTime);
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByCountryOrCity(String uid, int start, String country, String city, String distinct);
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByMapMark(String distinct, String country, String city, String bid, String sid, int start);
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNewTask(int start);
    /**
     * No offset is taken, so this call cannot page.
     */
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNewTaskMask(float lat, float lng);
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByRecommend(int start);
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByThemeId(String themeId, int start);
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByUser(String uid, String targetUid, int start);
    /**
     * This is the only call that returns SearchAllEntity instead of CommonDataEntity.
     */
    Flowable<ApiResponse<SearchAllEntity>> getSearchAll(String keyword, int start);
    Flowable<ApiResponse<CommonDataEntity>> getSearchHeader(SearchLocationEntity.ListBean.KeyBean keyBean, String keyword, int start);
}
