/*
 * Binds the views of SettingLogoutActivity by id into its public fields and clears them again, in
 * the form ButterKnife.bind uses for this activity. The constructor runs on the UI thread after
 * the layout is set, and unbind may run only once.
 */
package com.pelrotia.pott.core.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.CountdownButtonView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class SettingLogoutActivity_ViewBinding implements Unbinder {
    public SettingLogoutActivity activity;

    @UiThread
    public SettingLogoutActivity_ViewBinding(SettingLogoutActivity target, View source) {
        // findRequiredViewAsType throws when an id is missing or its view has another type, so a
        // layout without any of these nine views fails at bind time.
        this.activity = target;

        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.imageBackButton, "field 'imageBackButton'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
        target.textLogoutButton = Utils.findRequiredViewAsType(source, R.id.textLogoutButton, "field 'textLogoutButton'", MediumSizeTextView.class);
        target.textAreaCode = Utils.findRequiredViewAsType(source, R.id.textAreaCode, "field 'textAreaCode'", TextView.class);
        target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.editPhoneNum, "field 'editPhoneNum'", EditText.class);
        target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", EditText.class);
        target.textSendVerifyCode = Utils.findRequiredViewAsType(source, R.id.textSendVerifyCode, "field 'textSendVerifyCode'", CountdownButtonView.class);
        target.textPhoneNumErrorTip = Utils.findRequiredViewAsType(source, R.id.textPhoneNumErrorTip, "field 'textPhoneNumErrorTip'", TextView.class);
        target.textTitleTipMsg = Utils.findRequiredViewAsType(source, R.id.textTitleTipMsg, "field 'textTitleTipMsg'", MediumSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingLogoutActivity target = this.activity;
        // Clearing the activity reference first makes a second unbind throw instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // After this, the activity's view fields are null, which the null checks in
        // showPhoneNumError and the countdown callback guard against.
        target.imageBackButton = null;
        target.textTitle = null;
        target.textLogoutButton = null;
        target.textAreaCode = null;
        target.editPhoneNum = null;
        target.editVerifyCode = null;
        target.textSendVerifyCode = null;
        target.textPhoneNumErrorTip = null;
        target.textTitleTipMsg = null;
    }
}
