package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface FindContract {

    /**
     * Presenter for the find page. It pairs the find repository with a FindFeedListener view.
     */
    public abstract class Presenter<Repository> extends BasePresenter<FindContract.Repository , FindFeedListener>{
    }

    public interface Repository extends BaseModel{
        /**
         * The coordinates are floats, so callers holding doubles narrow them before calling.
         */
        Flowable<DataResponse<FindTabListEntity>> getFindTabList(float latitude, float longitude);
    }
}
