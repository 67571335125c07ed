/*
 * Fetches the daily recommendation detail and its paged comment list. Each call builds a PGCApi
 * service through CommonUtils.createCachedService and returns that service's Flowable unchanged.
 * The class keeps no state, so the two calls can come in any order.
 */
package com.pelrotia.pott.core.daily.repository;

import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.daily.DailyContract;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.http.PGCApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Description: 每日推荐 数据源
 */

public class DailyRepositoryImpl implements DailyContract.Repository {

    @Override
    public Flowable<DataResponse<DailyRecommendEntity>> getDailyRecommendDetail(String pgcId, float lat, float lnt) {
        return CommonUtils.createCachedService(PGCApi.class).getDailyRecommendDetail(pgcId, lat, lnt);
    }

    @Override
    public Flowable<DataResponse<CommentEntity>> loadCommentDataList(String feedID, int page){
        return CommonUtils.createCachedService(PGCApi.class).loadCommentDataList(feedID, page);
    }
}
