/*
 * Declares the local feed's presenter, bound to a PageView, and a repository with two requests
 * that both take vx.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.model.response.DataResponse;
import io.reactivex.Flowable;
import lib.app.core.global.home.hot.frag.local.support.PageView;

public interface LocalContract {

    /**
     * Members of an interface are implicitly public, and a nested class is also static, so the
     * missing modifiers change nothing.
     */
    abstract class Presenter<Repository> extends BasePresenter<LocalContract.Repository, PageView> {

        /** Loads the local feed for the given place and sort, from offset vx. */
        public abstract void getLocalList(LocalListParamBean paramBean, int vx);
    }

    interface Repository extends BaseModel {

        Flowable<DataResponse<CommonDataEntity>> getLocalList(LocalListParamBean paramBean, int vx);

        /**
         * Takes only vx and no place or sort, unlike getLocalList.
         */
        Flowable<DataResponse<LocalListEntity>> getLocalLocationList(int vx);
    }
}
