/*
 * Shows one step of a step-based flow where the user types an SMS code sent to the number held in
 * the shared registration bean. Setting up the views requests a code through the presenter.
 * Entering the step enables the field, raises the keyboard and shows the country code and number.
 * notifyVerifyFailed logs in with the typed code, and onLoginSuccess stores the user with its
 * token and routes on. The view fields are filled by the companion binding class, so they are null
 * before binding and after unbinding.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.register.fragment.frag_invitation_code.presenter.InvitationCodePresenterImpl;
import com.pelrotia.pott.core.register.fragment.frag_invitation_code.view.InvitationCodeFragment;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.presenter.RegisterPhoneSMSVerifyPresenterImpl;

import app.startup.helper.AppContext;
import app.register.RegisterGlobals;
import phone.verify.contract.PhoneVerifyView;
import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import com.pelrotia.pott.R;

import java.text.MessageFormat;
import java.util.Objects;

public class RegisterPhoneSMSVerifyFragment<T> extends BaseStepFragment<RegisterPhoneSMSVerifyPresenterImpl>
        implements PhoneVerifyView {

    @BindView(R.id.text_view_tips)
    public TextView mTextViewTips;
    @BindView(R.id.edit_text_phone_verify)
    public EditText mEditTextPhoneVerify;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.btn_resend)
    public TextView btnResend;

    // One-minute countdown shown on the resend button
    public CountDownTimer resendTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the resend label with the whole seconds left, using integer division: 42500 ms
            // left gives "(42S)".
            btnResend.setText(MessageFormat.format("{0}({1}S)", ScreenUtils.getString(R.string.register_phone_sms_verify_btn_resend), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the minute ends, the button gets its normal background and label back and takes
            // clicks again.
            btnResend.setBackgroundResource(R.drawable.shap_guide_small_cornor_bg);
            btnResend.setText(ScreenUtils.getString(R.string.register_phone_sms_verify_btn_resend));
            btnResend.setClickable(true);
        }
    };

    public Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_phone_sms_verify_2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull makes binding fail at once with a NullPointerException if the base class
        // returns no view.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views go away keeps onTick and onFinish from running against a
        // resend button that may no longer be bound.
        resendTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        super.initViews();
        // A code is requested as soon as the views are set up, for the number and country code
        // already in the shared bean.
        presenter.getPhoneCode(RegisterGlobals.userBean.mobile, RegisterGlobals.userBean.countryCode);
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, false, "", "", 0);
        // mTextViewTips is set only while views are bound, so this guard skips all view work if
        // the step is entered before binding or after unbinding.
        if (mTextViewTips != null) {
            mEditTextPhoneVerify.setEnabled(true);
            KeyboardUtils.toggleKeyboard(mEditTextPhoneVerify, true);
            // The resource text becomes part of the MessageFormat pattern, so any apostrophe or
            // brace in it is read as pattern syntax. The country code and mobile then follow as
            // "+{0} {1}".
            mTextViewTips.setText(MessageFormat.format(
                    ScreenUtils.getString(R.string.register_phone_sms_verify_text) + "+{0} {1}",
                    RegisterGlobals.userBean.countryCode,
                    RegisterGlobals.userBean.mobile
            ));
        }
    }

    public void goToInvitationPage() {
        // If the invitation code may be skipped, the invitation presenter moves the listener
        // straight on. Otherwise the invitation fragment class is passed to hasStep.
        if (AppContext.shouldSkipInvitedCode()) {
            new InvitationCodePresenterImpl().stepInNextPage(stepListener);
        } else {
            stepListener.hasStep(InvitationCodeFragment.class);
        }
    }

    @Override
    public void notifyVerifyFailed() {
        // Stores the typed code in the shared bean, then logs in with the bean's mobile, country
        // code, that code and its code field.
        RegisterGlobals.userBean.verifyCode = mEditTextPhoneVerify.getText().toString();
        presenter.login(RegisterGlobals.userBean.mobile, RegisterGlobals.userBean.countryCode,
                RegisterGlobals.userBean.verifyCode, RegisterGlobals.userBean.code);
    }

    public void onLoginSuccess(LoginEntity data) {
        LoginEntity.UserInfoBean user = data.getUserInfo();
        // The user row is built from the returned profile fields plus the response token and saved
        // before routing away.
        AppContext.daoManager.saveUser(new User(user.getUid(), user.getGender(), user.getNickName(), user.getAvatar(),user.getAvatar_ext(), data.getToken()));

        Router.openHomeOrLogin(getActivity(), "", false);
    }


    public void onRequestError(String msg, int code) {
        ToastUtils.showToast(msg);
        // Every error is shown as a toast. Only code 40603 also hides the resend button, and that
        // change is reported to VdsAgent as well.
        if (code == 40603) {
            btnResend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnResend, View.GONE);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
