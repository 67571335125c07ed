package com.pelrotia.pott.core.details.location.map;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface LocDetailContract {

    public abstract class Presenter<Repository> extends BasePresenter<LocDetailContract.Repository, Object> {
        /**
         * Loads one page of feed for the id; page selects which slice the repository fetches.
         */
        public abstract void getFeed(String id, String param, int page);

        public abstract void getUserList(String id, String param, int page);

        public abstract void initRecycleView(LoadMoreRecyclerView recyclerView);

        public abstract void requestMark(String id, String param);
    }

    /**
     * Repository calls return Flowable streams of DataResponse, one page per call.
     */
    public interface Repository extends BaseModel {
        Flowable<DataResponse<CommonDataEntity>> getFeed(String id, String param, int page);

        Flowable<DataResponse<UserListEntity>> getUserList(String id, String param, int page);
    }
}
