/*
 * Assigns SettingAccountFragment's three label fields from the inflated view, failing if any
 * required id is missing or has another type, and clears them on unbind. No click listeners are
 * attached, so unbind only sets fields to null, and a second call throws because target is already
 * null.
 */
package com.pelrotia.pott.core.setting.fragment.account.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class SettingAccountFragment_ViewBinding implements Unbinder {
    public SettingAccountFragment target;

    @UiThread
    public SettingAccountFragment_ViewBinding(SettingAccountFragment settingAccountFragment, View view) {
        this.target = settingAccountFragment;
        // The user-id field is bound to item_layout, so the view with that id in the layout must
        // be a TextView.
        settingAccountFragment.tvUserId = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'tvUserId'", TextView.class);
        settingAccountFragment.tvUserPhone = Utils.findRequiredViewAsType(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        settingAccountFragment.tvUserWx = Utils.findRequiredViewAsType(view, R.id.tv_user_wx, "field 'tvUserWx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingAccountFragment settingAccountFragment = this.target;
        if (settingAccountFragment != null) {
            this.target = null;
            settingAccountFragment.tvUserId = null;
            settingAccountFragment.tvUserPhone = null;
            settingAccountFragment.tvUserWx = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
