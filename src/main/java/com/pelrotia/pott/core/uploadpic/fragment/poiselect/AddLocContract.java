package com.pelrotia.pott.core.uploadpic.fragment.poiselect;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.PoiEntity;
import e.l.i.d.e.BasePresenter;
import e.x.a.f.i0.b.c.PoiSelectListener;
import e.l.i.d.e.BaseRepository;
import e.l.i.f.ResponseData;
import g.a.ResponseObservable;

public interface AddLocContract {

    /**
     * Presenter for POI selection. Coordinates and city are passed as strings, and index is the page
     * to load.
     */
    public abstract class Presenter<Repository> extends BasePresenter<AddLocContract.Repository, PoiSelectListener> {
        public abstract void getPOI(String keyword, String latitude, String longitude, int index, String city);

        public abstract void onPOIListItemClicked(PoiEntity.ListBean listBean);
    }

    public interface Repository extends BaseRepository {
        /**
         * Here index comes second, unlike the presenter's getPOI, where it follows the coordinates.
         */
        ResponseObservable<ResponseData<PoiEntity>> getPOI(String keyword, int index, String latitude, String longitude, String city);
    }
}
