package com.pelrotia.pott.core.uploadpic.fragment.modifylocation;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.uploadpic.poiselect.view.ModifyLocationView;
import common.framework.core.http.ResponseData;
import io.reactivex.Flowable;

public interface ModifyLocationContract {

    abstract class Presenter<Repository> extends BasePresenter<ModifyLocationContract.Repository, ModifyLocationView> {

        /** Searches cities by the typed text. */
        public abstract void loadDataForJustCity(String keyword);

        /** Searches places by the typed text within the chosen city. */
        public abstract void loadDataForInputPOI(String keyword, ItemFlowLayoutData data);

        /** Fills the city chips: cities of the album, cities uploaded in before, the current one. */
        public abstract void loadFlowLayoutHistoryData();
    }

    interface Repository extends BaseModel {

        Flowable<ResponseData<PoiSearchResult>> getPoi(String keyword, int index, String country, String city);

        Flowable<ResponseData<SearchCityEntity>> getSearchCity(String keyword, int index);

        Flowable<ResponseData<HistoryUploadCityEntity>> getUploadHistoryCity();
    }
}
