/*
 * Finds the about activity's back icon in the layout and stores it in backIcon, then clears it on
 * unbind. The constructor fails if back_icon is missing or is not an ImageView. A second unbind
 * throws, because target is already null at that point.
 */
package com.pelrotia.pott.core.setting.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class SettingPageAboutActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is the signal the guard below checks.
     */
    public SettingPageAboutActivity target;

    @UiThread
    public SettingPageAboutActivity_ViewBinding(SettingPageAboutActivity settingPageAboutActivity, View view) {
        this.target = settingPageAboutActivity;
        settingPageAboutActivity.backIcon = Utils.findRequiredViewAsType(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SettingPageAboutActivity settingPageAboutActivity = this.target;
        if (settingPageAboutActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Dropping the field lets the activity release its back icon view after unbinding.
            settingPageAboutActivity.backIcon = null;
        }
    }
}
