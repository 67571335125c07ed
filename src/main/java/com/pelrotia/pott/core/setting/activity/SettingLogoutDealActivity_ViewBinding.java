/*
 * Binds the four views of SettingLogoutDealActivity by id and sets them back to null on unbind, in
 * the same ButterKnife form as the other binding class. A missing view or a wrong type throws at
 * bind time, and a second unbind throws IllegalStateException.
 */
package com.pelrotia.pott.core.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.CountdownButtonView;

public class SettingLogoutDealActivity_ViewBinding implements Unbinder {
    public SettingLogoutDealActivity activity;

    @UiThread
    public SettingLogoutDealActivity_ViewBinding(SettingLogoutDealActivity target, View source) {
        this.activity = target;

        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.imageBackButton, "field 'imageBackButton'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
        target.textMainTip = Utils.findRequiredViewAsType(source, R.id.textMainTip, "field 'textMainTip'", TextView.class);
        target.textAgreeButton = Utils.findRequiredViewAsType(source, R.id.textAgreeButton, "field 'textAgreeButton'", CountdownButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingLogoutDealActivity target = this.activity;
        // The activity reference also serves as a bound flag: null means the fields were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.imageBackButton = null;
        target.textTitle = null;
        target.textMainTip = null;
        target.textAgreeButton = null;
    }
}
