/*
 * Presenter for the nickname step. It sends requests through NickSetRepositoryImpl and writes the
 * results straight into the public widgets of NickSetFragment. A passed nickname check turns on
 * the Next button and a failed one turns it off. A successful registration hands the login data to
 * the fragment, then stores the mobile number and the registration time and tracks the event.
 * Every UI update is skipped when mView is null, so a response that arrives after the view is gone
 * only touches global state.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname.presenter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.fragment.frag_nickname.NickSetRegContract;
import com.pelrotia.pott.core.register.fragment.frag_nickname.entity.NickCheckEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_nickname.repository.NickSetRepositoryImpl;
import com.pelrotia.pott.core.register.fragment.frag_nickname.view.NickSetFragment;

import app.jalnovan.main.feature.AppGlobals;
import app.register.model.UserRegisterBean;
import app.core.main.util.helper.TrackEvents;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;

public class NickSetPresenterImpl extends NickSetRegContract.Presenter<NickSetRepositoryImpl> {

    @Override
    public void nickCheck(String nick) {
        // Called on each non-empty text change, so several checks can be in flight at once.
        subscribe(mRepository.nickCheck(nick), new BaseSubscriber<DataResponse<NickCheckEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<NickCheckEntity> value) {
                if (mView != null) {
                    // The cast assumes this presenter is only attached to a NickSetFragment.
                    NickSetFragment view = (NickSetFragment) mView;
                    view.tvTips.setText(view.getString(R.string.tv_nickset_nickready));
                    view.tvRegisterPhotoNext.setEnabled(true);
                    view.tvRegisterPhotoNext.setBackgroundResource(R.drawable.bg_color_red_gradient_left_right);
                    view.updateTipImage(true);
                }
            }

            @Override
            public void onFailToast(int errorCode, int errno, String message) {
                // The message passed in becomes the tip text, and Next goes gray and disabled
                // until a later check passes.
                if (mView != null) {
                    //不可注册
                    NickSetFragment view = (NickSetFragment) mView;
                    view.tvTips.setText(message);
                    view.tvRegisterPhotoNext.setEnabled(false);
                    view.tvRegisterPhotoNext.setBackgroundResource(R.drawable.bg_color_gray_right);
                    view.updateTipImage(false);
                }
            }
        });

    }

    @Override
    public void register(final UserRegisterBean userRegisterBean) {

        // userRegisterBean is final because the success callback reads its mobile after the
        // request completes.
        subscribe(mRepository.register(userRegisterBean), new BaseSubscriber<DataResponse<LoginEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<LoginEntity> value) {
                if (mView != null) {
                    ((NickSetFragment) mView).onRegisterSuccess(value.data);
                }
                // Runs even when the view is already gone. The time is saved in whole seconds, for
                // example 12345 ms becomes 12.
                AppGlobals.saveMobile(userRegisterBean.mobile);
                AppGlobals.saveRegisterTimestamp(System.currentTimeMillis() / 1000);

                TrackEvents.REGISTER_SUCCESS.trackEvent();
            }

            @Override
            public void onFail(String message) {
                // Turns Next back on, because onCompleteClicked turned it off before sending, so
                // the user can retry.
                if (mView != null) {
                    ((NickSetFragment) mView).tvRegisterPhotoNext.setEnabled(true);
                }
            }

        });

    }

}
