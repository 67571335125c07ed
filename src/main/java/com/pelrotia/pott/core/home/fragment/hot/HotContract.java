package com.pelrotia.pott.core.home.fragment.hot;

import android.content.Intent;
import app.flow.presenter.BasePresenter;
import g.c0.a.j.d0.b.publish.PublishView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface HotContract {

    /**
     * The model type is always HotContract.Repository, whatever the Repository parameter is.
     */
    public abstract class Presenter<Repository> extends BasePresenter<HotContract.Repository, PublishView> {
        public abstract void getNotify();

        public abstract void handleCommentAtFriendResult(Intent intent, int requestCode);
    }

    public interface Repository extends BaseModel {
        /**
         * Latitude comes before longitude; the result is wrapped in DataResponse.
         */
        Flowable<DataResponse<LocationCityListEntity>> getDiscoveryBannerCityList(double latitude, double longitude);
    }
}
