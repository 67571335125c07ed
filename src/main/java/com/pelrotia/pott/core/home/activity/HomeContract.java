package com.pelrotia.pott.core.home.activity;

import android.content.Intent;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.talvetra.pott.base.LiveDataBus;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.home.activity.entity.HomeDataEntity;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.home.tips.NotifyView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface HomeContract {

    /**
     * Presenter of the home screen. init hands in the view together with the lifecycle that bounds
     * the bus observers registered through observeDataChange.
     */
    abstract class Presenter<Repository> extends BasePresenter<HomeContract.Repository, NotifyView> {
        public Lifecycle lifecycle;

        public void init(NotifyView view, Lifecycle lifecycle) {
            setView(view);
            this.lifecycle = lifecycle;
        }

        /**
         * Observes the bus key while the lifecycle given to init is active.
         */
        public <T> void observeDataChange(String key, Class<T> type, Observer<T> observer) {
            LiveDataBus.get().with(key, type).observe(() -> lifecycle, observer);
        }

        public abstract void checkFromSystemGalleryShare(Intent intent);

        public abstract void getUserAlreadyPostPhoto(Utils.Callback<GoneCityEntity> callback);

        public abstract void loadAppConfigData();

        public abstract void uploadAvatar();
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<List<HomeDataEntity>>> getHomeData(int start);

        /**
         * location may be null: the coordinates are then sent empty.
         */
        Flowable<DataResponse<AppConfigEntity>> loadAppConfigData(String showDeveloper, Location location);
    }
}
