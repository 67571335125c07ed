package com.pelrotia.pott.core.uploadpic.fragment.poiselect;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import app.flow.presenter.BasePresenter;
import app.uploadpic.poiselect.view.PoiSelectListener;
import app.platform.framework.mvp.base.BaseRepository;
import common.framework.core.http.ResponseData;
import io.reactivex.Flowable;

public interface AddLocContract {

    /**
     * Presenter for POI selection. Coordinates and city are passed as strings, and index is the page
     * to load.
     */
    public abstract class Presenter<Repository> extends BasePresenter<AddLocContract.Repository, PoiSelectListener> {
        public abstract void getPOI(String keyword, String latitude, String longitude, int index, String city);

        public abstract void onPOIListItemClicked(PoiSearchResult.PoiItem listBean);
    }

    public interface Repository extends BaseRepository {
        /**
         * Here index comes second, unlike the presenter's getPOI, where it follows the coordinates.
         */
        Flowable<ResponseData<PoiSearchResult>> getPOI(String keyword, int index, String latitude, String longitude, String city);
    }
}
