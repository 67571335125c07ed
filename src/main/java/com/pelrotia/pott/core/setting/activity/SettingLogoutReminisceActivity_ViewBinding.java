/*
 * Looks up the views of the logout screen's layout and stores them in the activity's fields, then
 * clears them again. The constructor finds each id inside the given root view and casts it to the
 * expected widget class, and it fails when a view is missing or has the wrong type. unbind nulls
 * the target reference and each bound field, so the activity stops holding its views. Construction
 * comes first, and unbind may run only once for each binding.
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
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class SettingLogoutReminisceActivity_ViewBinding implements Unbinder {

    /**
     * Set for the life of the binding; unbind sets it to null, which marks the binding as already
     * cleared.
     */
    public SettingLogoutReminisceActivity target;

    @UiThread
    public SettingLogoutReminisceActivity_ViewBinding(SettingLogoutReminisceActivity settingLogoutReminisceActivity, View view) {
        this.target = settingLogoutReminisceActivity;
        // The quoted field name appears in the exception that Butter Knife raises when the id is
        // absent or the view is not an ImageView.
        settingLogoutReminisceActivity.imageBackButton = Utils.findRequiredViewAsType(view, R.id.back_icon, "field 'imageBackButton'", ImageView.class);
        settingLogoutReminisceActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'textTitle'", TextView.class);
        settingLogoutReminisceActivity.textFirstTip = Utils.findRequiredViewAsType(view, R.id.text_first_tip, "field 'textFirstTip'", TextView.class);
        settingLogoutReminisceActivity.textSecondTip = Utils.findRequiredViewAsType(view, R.id.text_second_tip, "field 'textSecondTip'", TextView.class);
        settingLogoutReminisceActivity.textThirdTip = Utils.findRequiredViewAsType(view, R.id.text_third_tip, "field 'textThirdTip'", TextView.class);
        // The logout button is bound as the project's MediumSizeTextView, so the layout must
        // declare that class or a subclass of it at text_logout_button.
        settingLogoutReminisceActivity.textLogoutButton = Utils.findRequiredViewAsType(view, R.id.text_logout_button, "field 'textLogoutButton'", MediumSizeTextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SettingLogoutReminisceActivity settingLogoutReminisceActivity = this.target;
        if (settingLogoutReminisceActivity == null) {
            // A second call reaches this branch, because the first call already set target to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            settingLogoutReminisceActivity.imageBackButton = null;
            settingLogoutReminisceActivity.textTitle = null;
            settingLogoutReminisceActivity.textFirstTip = null;
            settingLogoutReminisceActivity.textSecondTip = null;
            settingLogoutReminisceActivity.textThirdTip = null;
            settingLogoutReminisceActivity.textLogoutButton = null;
        }
    }
}
