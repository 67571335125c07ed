package com.pelrotia.pott.core.setting;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Grid of the photos the user liked, loaded page by page.
 */
public interface MyLikePhotoContract {

    interface View extends LoadingView {
        /**
         * A tap on a photo: its feed id and every photo loaded so far.
         */
        void onPhotoItemClick(String feedId, CommonDataEntity entity);

        /**
         * A page request finished, whether it loaded or failed.
         */
        void onPageRequestFinished();

        /**
         * A page loaded.
         */
        void onPageLoaded();
    }

    abstract class Presenter<Repository> extends BasePresenter<MyLikePhotoContract.Repository, MyLikePhotoContract.View> {
        public abstract void loadMyLikePhotoData(String uid, int page, String type);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<CommonDataEntity>> loadMyLikePhotoData(String key, int count, String args);
    }
}
