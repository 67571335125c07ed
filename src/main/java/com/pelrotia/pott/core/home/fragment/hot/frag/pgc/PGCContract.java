package com.pelrotia.pott.core.home.fragment.hot.frag.pgc;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface PGCContract {

    /**
     * Ties this presenter to the PGC repository contract; the view only follows the loading.
     */
    abstract class Presenter<Repository> extends BasePresenter<PGCContract.Repository, LoadingView> {
    }

    interface Repository extends BaseModel {
        /**
         * Loads topics for pageIndex, wrapped in a DataResponse of PGCEntity.
         */
        Flowable<DataResponse<PGCEntity>> getTopicList(int pageIndex);
    }
}
