/*
 * Pairs the daily-recommendation presenter with its view and repository. The presenter loads the
 * detail for a pid at the user's position, shares it, and pages its comments by start offset. The
 * repository returns the matching DataResponse streams.
 */
package com.pelrotia.pott.core.daily;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;
import retrofit2.http.Field;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface DailyContract {

    public abstract class Presenter<Repository> extends BasePresenter<DailyContract.Repository, DailyContract.View> {
        /**
         * lat and lng come in as floats; DailyRecommendActivity narrows the global coordinates
         * from double.
         */
        public abstract void getDailyRecommendDetail(String pid, float lat, float lng);

        public abstract void handleClickShareDaily();

        /**
         * Takes the same pid and start offset as the repository's loadCommentDataList.
         */
        public abstract void loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
    }

    /**
     * The daily page: toasts and scrolling to a comment row the presenter just inserted.
     */
    public interface View extends LoadingView {
        void showToast(String toast);

        void scrollToPosition(int position);
    }

    public interface Repository extends BaseModel {
        Flowable<DataResponse<DailyRecommendEntity>> getDailyRecommendDetail(String pid, float lat, float lng);

        Flowable<DataResponse<CommentEntity>> loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
    }
}
