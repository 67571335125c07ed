/*
 * Declares the interest-tag picker: the presenter loads the tag list for a HobbyView and submits
 * the chosen tags, while the repository returns the list and takes the selection as one JSON
 * string.
 */
package com.pelrotia.pott.core.home.activity;

import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;
import com.pelrotia.pott.core.home.activity.entity.HobbySubmitEntity;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.home.tips.HobbyView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface HobbyContract {

    /**
     * The type parameter named Repository shadows the nested interface, so the base class has to
     * name HobbyContract.Repository in full.
     */
    abstract class Presenter<Repository> extends BasePresenter<HobbyContract.Repository, HobbyView> {
        public abstract void getHobbyList();

        /**
         * callback gets whether the server took the selection.
         */
        public abstract void submitHobby(Utils.Callback<Boolean> callback);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<HobbyEntity>> getHobbyList();

        /**
         * hobbyIds is the JSON of the selected tags.
         */
        Flowable<DataResponse<HobbySubmitEntity>> submitHobby(String hobbyIds);
    }
}
