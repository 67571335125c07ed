package com.pelrotia.pott.core.daily;

import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;

public interface DailyContract$Repository extends BaseModel {
    Flowable<DataResponse<DailyRecommendEntity>> getDailyRecommendDetail(String pid, float lat, float lng);

    Flowable<DataResponse<CommentEntity>> loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
}
