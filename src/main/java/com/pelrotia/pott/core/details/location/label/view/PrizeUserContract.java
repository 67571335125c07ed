package com.pelrotia.pott.core.details.location.label.view;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import app.label.callback.LabelActivityProvider;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.common.entity.PraiseListEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface PrizeUserContract {

    /**
     * Presenter for the prize user list, backed by PrizeUserContract.Repository.
     */
    public abstract class Presenter<Repository> extends BasePresenter<PrizeUserContract.Repository, LabelActivityProvider> {
        abstract public void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, String prizeId);

        /**
         * Loads one page. The activity starts at cursor 0.
         */
        abstract public void getPrizeUser(String prizeId, int cursor);

    }

    public interface Repository extends BaseModel {
        /**
         * Returns one page of prize users for prizeId, starting at cursor.
         */
        Flowable<DataResponse<PraiseListEntity>> getPrizeUser(String prizeId, int cursor);

    }
}
