package com.pelrotia.pott.core.uploadpic.fragment.poiselect;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.PoiEntity;

import e.l.i.d.e.BasePresenter;
import e.x.a.f.i0.b.c.PoiSelectListener;

/**
 * Presenter for POI selection. Coordinates and city are passed as strings, and index is the page
 * to load.
 */
public abstract class AddLocContract$Presenter<Repository> extends BasePresenter<AddLocContract$Repository, PoiSelectListener> {
    public abstract void getPOI(String keyword, String latitude, String longitude, int index, String city);

    public abstract void onPOIListItemClicked(PoiEntity.ListBean listBean);
}
