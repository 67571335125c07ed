package com.pelrotia.pott.core.daily;

import app.flow.presenter.BasePresenter;
import app.search.ui.SearchUserView;
import retrofit2.http.Field;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface DailyContract {

    public abstract class Presenter<Repository> extends BasePresenter<DailyContract.Repository, SearchUserView> {
        public abstract void getDailyRecommendDetail(String pid, float lat, float lng);

        public abstract void handleClickShareDaily();

        public abstract void loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
    }

    public interface Repository extends BaseModel {
        Flowable<DataResponse<DailyRecommendEntity>> getDailyRecommendDetail(String pid, float lat, float lng);

        Flowable<DataResponse<CommentEntity>> loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
    }
}
