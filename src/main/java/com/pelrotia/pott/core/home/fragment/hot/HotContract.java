package com.pelrotia.pott.core.home.fragment.hot;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.talvetra.pott.base.LiveDataBus;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.home.fragment.hot.PublishView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface HotContract {

    /**
     * The model type is always HotContract.Repository, whatever the Repository parameter is.
     */
    public abstract class Presenter<Repository> extends BasePresenter<HotContract.Repository, PublishView> {
        public Lifecycle lifecycle;

        /**
         * Hands in the view and the lifecycle that bounds the observers of observeDataChange.
         */
        public void init(PublishView view, Lifecycle lifecycle) {
            setView(view);
            this.lifecycle = lifecycle;
        }

        public <T> void observeDataChange(String key, Class<T> type, Observer<T> observer) {
            LiveDataBus.get().with(key, type).observe(() -> lifecycle, observer);
        }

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
