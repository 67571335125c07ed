package com.pelrotia.pott.core.daily;

import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

import retrofit2.http.Field;

public interface DailyContract$Repository extends BaseModel {
    f_2<DataResponse<DailyRecommendEntity>> getDailyRecommendDetail(String pid, float lat, float lng);

    f_2<DataResponse<CommentEntity>> loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
}
