package com.pelrotia.pott.core.register.fragment.frag_phone_reg.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.fragment.frag_phone_area_select.view.RegisterPhoneAreaSelectFragment;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.view.ChangePhoneSMSVerifyFragment;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.view.RegisterPhoneSMSVerifyFragment;
import com.talvetra.pott.base.BaseStepFragment;

import app.register.RegisterGlobals;
import app.util.ToastUtils;

/**
 * Phone number step. The number and country code go into the register bean; the SMS step that
 * follows sends the code. Opened for a phone change, the change-phone SMS step follows instead.
 */
public class RegisterPhoneRegFragment extends BaseStepFragment {

    public static final String KEY_FROM_CHANGE_PHONE_NUMBER = "key_from_change_phone_number";

    public TextView textAreaCode;
    public EditText editPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_phone_reg;
    }

    @Override
    public void initViews() {
        textAreaCode = (TextView) findView(R.id.text_area_code);
        editPhone = (EditText) findView(R.id.edit_phone);
        textAreaCode.setOnClickListener(v -> stepListener.navigateToStep(RegisterPhoneAreaSelectFragment.class, getArguments()));
        ((View) findView(R.id.text_phone_next)).setOnClickListener(v -> onEnter());
        super.initViews();
    }

    public boolean isFromChangePhoneNumber() {
        return getArguments() != null && getArguments().getBoolean(KEY_FROM_CHANGE_PHONE_NUMBER, false);
    }

    @Override
    public void onEnter() {
        String mobile = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile)) {
            ToastUtils.showToast(getString(R.string.register_phone_invalid));
            return;
        }
        if (nextStep != null && !mobile.equals(RegisterGlobals.userBean.mobile)) {
            // the code step kept from going back asked a code for the other number: a new one asks for this one
            getParentFragmentManager().beginTransaction().remove(nextStep).commitAllowingStateLoss();
            nextStep = null;
        }
        RegisterGlobals.userBean.mobile = mobile;
        stepListener.hasStep(isFromChangePhoneNumber() ? ChangePhoneSMSVerifyFragment.class : RegisterPhoneSMSVerifyFragment.class);
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, false, "", "", 0);
        if (textAreaCode != null) {
            textAreaCode.post(() -> textAreaCode.setText("+" + RegisterGlobals.userBean.countryCode));
        }
    }
}
