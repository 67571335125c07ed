package com.pelrotia.pott.core.uploadpic.fragment.poiselect;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.PoiEntity;

import e.l.i.d.e.BaseRepository;
import e.l.i.f.ResponseData;

import g.a.ResponseObservable;

public interface AddLocContract$Repository extends BaseRepository {
    /**
     * Here index comes second, unlike the presenter's getPOI, where it follows the coordinates.
     */
    ResponseObservable<ResponseData<PoiEntity>> getPOI(String keyword, int index, String latitude, String longitude, String city);
}
