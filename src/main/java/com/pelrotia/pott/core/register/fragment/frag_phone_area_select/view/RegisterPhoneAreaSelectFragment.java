/*
 * Lists the country codes in a RecyclerView and handles a pick. initViews binds the adapter and
 * asks the presenter for codes, which arrive through showCountryCodes. Each row gets the
 * presenter, so a tap reaches its onItemClicked, which calls back onCountrySelected here.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.fragment.frag_phone_area_select.presenter.RegisterPhoneAreaSelectPresenterImpl;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.CountryCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.view.RegisterPhoneRegFragment;
import com.talvetra.pott.base.BaseStepFragment;

import app.recycler.AdapterItem;
import app.recycler.ItemAdapterBase;
import com.pelrotia.pott.core.register.fragment.frag_phone_area_select.countrycode.CountryCodeItem;

import java.util.List;

/**
 * Country code list. Picking a row sets the register bean's country code and goes on to the phone
 * step, or back to it when it came first.
 */
public class RegisterPhoneAreaSelectFragment extends BaseStepFragment<RegisterPhoneAreaSelectPresenterImpl> {

    public ItemAdapterBase<AdapterItem<?>> adapter = new ItemAdapterBase<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_area_select;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findView(R.id.recycler_country_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter.loadCountryCodes();
        super.initViews();
    }

    public void showCountryCodes(List<CountryCodeEntity.Bean> codes) {
        // Clearing first makes a second delivery replace the rows instead of appending to them.
        adapter.models.clear();
        for (CountryCodeEntity.Bean bean : codes) {
            CountryCodeItem item = new CountryCodeItem(bean);
            item.setPresenter(presenter);
            adapter.addModel(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void onCountrySelected() {
        // When the phone step came before this one, stepListener.canNavigate is called. Otherwise
        // the flow moves to the phone step and passes on this fragment's arguments, so any
        // change-phone flag the phone step reads reaches it.
        if (prevStep instanceof RegisterPhoneRegFragment) {
            stepListener.canNavigate();
        } else {
            stepListener.navigateToStep(RegisterPhoneRegFragment.class, getArguments());
        }
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, false, "", "", 0);
    }
}
