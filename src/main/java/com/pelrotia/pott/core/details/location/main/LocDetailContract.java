package com.pelrotia.pott.core.details.location.main;

import android.app.Activity;
import android.view.View;
import com.pelrotia.pott.common.model.BaseLabelPresenter;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import app.location.detail.LocDetailView;
import app.flow.presenter.BaseModel;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import app.model.response.DataResponse;
import app.platform.framework.mvp.base.BaseRepository;
import io.reactivex.Flowable;

public interface LocDetailContract {

    public abstract class Presenter<Repository extends BaseModel> extends BaseLabelPresenter<LocDetailContract.Repository, LocDetailView> {
        /**
         * Repository.getFeed takes index before next, so keep the argument order straight when
         * forwarding.
         */
        public abstract void getFeed(String id, String next, int index);

        /**
         * Takes the same paging arguments as getFeed, but the place is identified by a search key
         * instead of an id.
         */
        public abstract void getFeedBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, String next, int index);

        public abstract void getUserList(String id, String next, int index);

        public abstract void initRecycleView(LoadMoreRecyclerView recyclerView);

        public abstract void onItemClicked(View view, int position, String tabType);

        public abstract void requestMark(String pos, String category, Activity activity, String type);
    }

    public interface Repository extends BaseRepository {
        /**
         * Argument order here is id, index, next, unlike the presenter's id, next, index.
         */
        Flowable<DataResponse<CommonDataEntity>> getFeed(String id, int index, String next);

        Flowable<DataResponse<CommonDataEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, float width, float height);

        Flowable<DataResponse<CommonDataEntity>> getFeedBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, String next, int index);

        /**
         * Coordinates come as doubles, with latitude first.
         */
        Flowable<DataResponse<StoreDetailEntity>> getStoreDetail(double lat, double lng, String id);

        /**
         * This overload takes no next; the three-argument form below also takes next.
         */
        Flowable<DataResponse<UserListEntity>> getUserList(String id, int index);

        Flowable<DataResponse<UserListEntity>> getUserList(String id, String next, int index);
    }
}
