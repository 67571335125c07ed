/*
 * Click handler for a country row that forwards the row's entry to the phone area select
 * presenter.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.countrycode;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.core.register.fragment.frag_phone_area_select.presenter.RegisterPhoneAreaSelectPresenterImpl;

/**
 * @ClassName CountryItemClickListener
 */
public class CountryItemClickListener implements View.OnClickListener {

    public final CountryCodeItem item;

    public CountryItemClickListener(CountryCodeItem item) {
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent records the click first. The cast below throws ClassCastException if
        // the item's presenter is not RegisterPhoneAreaSelectPresenterImpl.
        VdsAgent.onClick(this, v);
        // Hand the clicked country entry to the area select presenter
        ((RegisterPhoneAreaSelectPresenterImpl) item.presenter).onItemClicked(item.item);
    }
}
