package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import android.view.View;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.AddLocContract;

/**
 * A tap on a place row hands the row's place to the list's presenter.
 */
public class PoiItemClickListener implements View.OnClickListener {
    public final AddLocationModel model;

    public PoiItemClickListener(AddLocationModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ((AddLocContract.Presenter<?>) model.presenter).onPOIListItemClicked(model.poiItem);
    }
}
