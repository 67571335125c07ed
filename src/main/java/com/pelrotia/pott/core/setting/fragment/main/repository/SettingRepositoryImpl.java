/*
 * Serves the settings contract's network calls by delegating each method, with its arguments
 * unchanged, to a SettingApi service from CommonUtils.createCachedService. Logout and account
 * cancellation return DataResponse<SettingEntity>, while the two mobile-number calls return
 * DataResponse<BaseResponse>. Each call gets its service from the same factory call rather than
 * from a stored field.
 */
package com.pelrotia.pott.core.setting.fragment.main.repository;

import com.pelrotia.pott.core.setting.SettingContract;
import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;
import com.pelrotia.pott.core.setting.fragment.main.http.SettingApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

public class SettingRepositoryImpl implements SettingContract.Repository {
    @Override
    public Flowable<DataResponse<SettingEntity>> quitLogin() {
        return CommonUtils.createCachedService(SettingApi.class).quitLogin();
    }

    @Override
    public Flowable<DataResponse<SettingEntity>> logoutAccount(String contactNumber, String areacode, String code) {
        // contactNumber, areacode and code reach the API in that same order; the phone-change call
        // below takes the same three.
        return CommonUtils.createCachedService(SettingApi.class).logoutAccount( contactNumber, areacode, code);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> modifyUserMobile(String contactNumber, String areacode, String code) {
        return CommonUtils.createCachedService(SettingApi.class).modifyUserMobile( contactNumber, areacode, code);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> modifyMobileCheckPhone(String mobile, String areacode) {
        // Takes only the number and area code, with no code argument, unlike the two calls above.
        return CommonUtils.createCachedService(SettingApi.class).modifyMobileCheckPhone(mobile, areacode);
    }
}
