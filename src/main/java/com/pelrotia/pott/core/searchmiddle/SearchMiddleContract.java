package com.pelrotia.pott.core.searchmiddle;

import app.search.middle.SearchMiddleView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface SearchMiddleContract {

    public abstract class Presenter<Repository> extends BasePresenter<SearchMiddleContract.Repository, SearchMiddleView> {

        /**
         * start is the value sent as the request's start field; the search screen always passes 0.
         */
        public abstract void searchKeyword(String twirl, float latitude, float longitude, int start);

        /**
         * Called once from initViews with the current coordinates.
         */
        public abstract void getHotWord(float latitude, float longitude);
    }

    /**
     * Coordinates are floats to match the request fields, and every result is a DataResponse wrapped
     * in Flowable.
     */
    public interface Repository extends BaseModel {

        Flowable<DataResponse<SearchMiddleModel>> searchKeyword(String twirl, float latitude, float longitude, int start);

        Flowable<DataResponse<HotWordBean>> getHotWord(float latitude, float longitude);
    }
}
