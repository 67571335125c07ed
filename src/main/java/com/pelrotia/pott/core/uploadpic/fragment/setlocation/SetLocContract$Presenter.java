/*
 * Abstract presenter for the set-location screen. It ties SetLocContract$Repository to SetLocView
 * and declares a paged country search, an upload-history lookup, and a paged place search within a
 * given country and city.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation;

import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.SetLocView;

public abstract class SetLocContract$Presenter<Repository> extends BasePresenter<SetLocContract$Repository, SetLocView> {

    public abstract void searchCountry(String keyword, int page);

    public abstract void getHistoryUploadCountry();

    public abstract void searchPoiByCity(String keyword, int page, String country, String city);
}
