/*
 * Declares the contract between a screen's presenter and its data source for moments and
 * notifications. The Repository returns paged results as RxJava Flowables of DataResponse. The
 * Presenter is bound to that Repository and a NotifyView, and exposes matching load calls.
 */
package com.pelrotia.pott.core.recommend;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.model.response.DataResponse;
import app.notify.view.NotifyView;

import io.reactivex.Flowable;

public class RecommendContract {

    public interface Repository extends BaseModel {

        Flowable<DataResponse<MomentsEntity>> getMoments(int page, int pageSize);

        Flowable<DataResponse<NotifyEntity>> getNotify(int page);

    }

    public abstract class Presenter<Repository> extends BasePresenter<RecommendContract.Repository, NotifyView> {

        /**
         * isShowLoading lets a caller ask for a loading indicator with this load; getNotify takes
         * only a page.
         */
        public abstract void getMoments(int page, int pageSize, boolean isShowLoading);

        public abstract void getNotify(int page);


    }
}
