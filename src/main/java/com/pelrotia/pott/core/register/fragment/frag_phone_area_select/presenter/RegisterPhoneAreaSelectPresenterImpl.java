/*
 * Supplies the area step's country code list and records the chosen code. loadCountryCodes serves
 * the list from RegisterGlobals when it is already there, and otherwise fetches it through
 * RegisterPhoneApi and stores it, so later visits skip the request. onItemClicked writes the pick
 * into both the register bean and RegisterGlobals, then tells the view.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.presenter;

import com.pelrotia.pott.core.register.fragment.frag_phone_area_select.view.RegisterPhoneAreaSelectFragment;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.CountryCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.http.RegisterPhoneApi;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.register.RegisterGlobals;
import app.util.CommonUtils;

/**
 * Country code list of the area step. The list is fetched once and kept in RegisterGlobals.
 */
public class RegisterPhoneAreaSelectPresenterImpl extends BasePresenter<Object, RegisterPhoneAreaSelectFragment> {

    public void loadCountryCodes() {
        if (RegisterGlobals.countryCodes != null) {
            if (mView != null) {
                mView.showCountryCodes(RegisterGlobals.countryCodes);
            }
            return;
        }
        subscribe(CommonUtils.createService(RegisterPhoneApi.class).getCountryCode(),
                new BaseSubscriber<DataResponse<CountryCodeEntity>>(mView) {
                    @Override
                    public void onSuccess(DataResponse<CountryCodeEntity> response) {
                        // A reply without data leaves the cached list null, so the next call asks
                        // the server again.
                        if (response.data == null) {
                            return;
                        }
                        RegisterGlobals.countryCodes = response.data.getAllBean();
                        if (mView != null) {
                            mView.showCountryCodes(RegisterGlobals.countryCodes);
                        }
                    }
                });
    }

    public void onItemClicked(CountryCodeEntity.Bean bean) {
        // Both are set to the bean's dialling code, e.g. 86, which the phone step later shows as
        // +86.
        RegisterGlobals.userBean.countryCode = bean.getName_cn();
        RegisterGlobals.countryCode = bean.getName_cn();
        if (mView != null) {
            mView.onCountrySelected();
        }
    }
}
