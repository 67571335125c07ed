/*
 * Declares the presenter contract for the same-city feed: loading a page of nearby pictures from
 * four inputs and reacting to a tap on one item.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.samecity;

import android.view.View;

import app.flow.presenter.BasePresenter;

public abstract class SameCityContract$Presenter<Repository> extends BasePresenter<SameCityContract$Repository, app.client.main.core.home.fragment.hot.frag.samecity.SameCityView> {

    public abstract void getNearPic(int page, String aCase, String mLocationDao, String mLocationDao2);

    public abstract void onNearPicItemClicked(View view, int position);
}
