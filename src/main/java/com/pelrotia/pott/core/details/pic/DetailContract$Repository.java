package com.pelrotia.pott.core.details.pic;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import lib.framework.base.http.ApiResponse;
import lib.framework.base.mvp.core.BaseRepository;

import h.a.f_2;

import java.util.List;

import retrofit2.http.Field;

/**
 * Data source for the detail presenter. Each call returns an f_2 stream of ApiResponse. Paged
 * calls take a "start" offset, but the parameter position varies between methods, so match each
 * signature exactly.
 */
public interface DetailContract$Repository extends BaseRepository {
    f_2<ApiResponse<CommonDataEntity>> getDetailByFeedIdS(@Field("feedid") List<String> feedIds);
    f_2<ApiResponse<CommonDataEntity>> getFeedByMapSite(String first, String second, int start, String third);
    f_2<ApiResponse<CommonDataEntity>> getFeedByMark(int start, String uid, String lat, String lng, String bid, String sid, String tagUuid, String begTime);
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByCountryOrCity(String uid, int start, String country, String city, String distinct);
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByMapMark(String distinct, String country, String city, String bid, String sid, int start);
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByNewTask(int start);
    /**
     * No offset is taken, so this call cannot page.
     */
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByNewTaskMask(float lat, float lng);
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByRecommend(int start);
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByThemeId(String themeId, int start);
    f_2<ApiResponse<CommonDataEntity>> getPicDetailByUser(String uid, String targetUid, int start);
    /**
     * This is the only call that returns SearchAllEntity instead of CommonDataEntity.
     */
    f_2<ApiResponse<SearchAllEntity>> getSearchAll(String keyword, int start);
    f_2<ApiResponse<CommonDataEntity>> getSearchHeader(SearchLocationEntity.ListBean.KeyBean keyBean, String keyword, int start);
}
