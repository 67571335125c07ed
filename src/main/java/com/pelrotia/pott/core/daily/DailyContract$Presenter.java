package com.pelrotia.pott.core.daily;

import app.flow.presenter.BasePresenter;
import app.search.ui.SearchUserView;

import retrofit2.http.Field;

public abstract class DailyContract$Presenter<Repository> extends BasePresenter<DailyContract$Repository, SearchUserView> {
    public abstract void getDailyRecommendDetail(String pid, float lat, float lng);

    public abstract void handleClickShareDaily();

    public abstract void loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
}
