/*
 * Handles logout for the settings screen. quitLogin sends the request through
 * SettingRepositoryImpl. On success it calls the view's resetCountdown. On failure it runs the
 * base failure handling and then shows the error text through the view's showToast. Both callbacks
 * do nothing further when the view is null.
 */
package com.pelrotia.pott.core.setting.fragment.main.presenter;

import com.pelrotia.pott.core.setting.SettingContract;
import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;
import com.pelrotia.pott.core.setting.fragment.main.repository.SettingRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class SettingPresenterImpl extends SettingContract.Presenter<SettingRepositoryImpl> {

    @Override
    public void quitLogin() {
        subscribe(mRepository.quitLogin(), new BaseSubscriber<DataResponse<SettingEntity>>(mView) {

            @Override
            public void onSuccess(DataResponse<SettingEntity> dataResponse) {
                if (mView == null) {
                    return;
                }
                mView.resetCountdown();
            }

            @Override
            public void onFail(String err) {
                // Base failure handling runs first, even when the view is already gone.
                super.onFail(err);
                if (mView == null) {
                    return;
                }
                mView.showToast(err);
            }
        });
    }
}
