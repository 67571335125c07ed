/*
 * Pairs a presenter that declares only quitLogin with a repository that also declares account
 * deletion and the phone-change calls. Each repository call returns a Flowable of DataResponse.
 */
package com.pelrotia.pott.core.setting;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.logout.LogoutPhoneView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Account settings: sign out, delete the account, and change the bound phone.
 */
public interface SettingContract {

    abstract class Presenter<Repository> extends BasePresenter<SettingContract.Repository, LogoutPhoneView> {
        public abstract void quitLogin();
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<SettingEntity>> quitLogin();

        /**
         * Takes the same three arguments as modifyUserMobile: number, area code and code.
         */
        Flowable<DataResponse<SettingEntity>> logoutAccount(String contactNumber, String areacode, String code);

        Flowable<DataResponse<BaseResponse>> modifyUserMobile(String contactNumber, String areacode, String code);

        /**
         * Unlike the two calls above it takes no code, only the mobile and its area code.
         */
        Flowable<DataResponse<BaseResponse>> modifyMobileCheckPhone(String mobile, String areacode);
    }
}
