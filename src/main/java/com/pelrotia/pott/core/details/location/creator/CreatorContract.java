package com.pelrotia.pott.core.details.location.creator;

import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import app.flow.presenter.BasePresenter;
import app.creator.userlist.UserListView;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface CreatorContract {

    /**
     * Presenter contract for the creator user list, bound to CreatorContract.Repository and
     * UserListView.
     */
    public abstract class Presenter<Repository> extends BasePresenter<CreatorContract.Repository, UserListView> {
        public abstract void getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, int start);

        public abstract void getKeyBean(SearchLocationEntity.ListBean.KeyBean keyBean);

        public abstract void getUserList(UserRequestBean userRequestBean, int start);

        /**
         * bySearch decides whether later pages load through getFeedBaseInfoBySearch or through
         * getUserList.
         */
        public abstract void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, boolean bySearch);
    }

    /**
     * Data source for the creator list. In each method, start is the paging offset, which is the
     * number of rows already shown.
     */
    public interface Repository extends BaseModel {
        Flowable<DataResponse<UserListEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, int start);

        Flowable<DataResponse<UserListEntity>> getLabelCreatorUserList(UserRequestBean userRequestBean, int start);

        Flowable<DataResponse<UserListEntity>> getUserList(UserRequestBean userRequestBean, int start);
    }
}
