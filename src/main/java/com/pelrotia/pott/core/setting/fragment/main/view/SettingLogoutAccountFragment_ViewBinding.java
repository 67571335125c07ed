/*
 * Binds and clears the single logout row of SettingLogoutAccountFragment. The constructor looks
 * the row up by id and throws IllegalStateException if it is missing or not a SettingItem;
 * unbind() sets it back to null.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.SettingItem;

public class SettingLogoutAccountFragment_ViewBinding implements Unbinder {
    public SettingLogoutAccountFragment target;

    @UiThread
    public SettingLogoutAccountFragment_ViewBinding(SettingLogoutAccountFragment target, View source) {
        this.target = target;

        target.settingItemLogoutAccount = Utils.findRequiredViewAsType(source, R.id.setting_item_logout_account, "field 'settingItemLogoutAccount'", SettingItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingLogoutAccountFragment target = this.target;
        // Because target is cleared before the field, a second unbind() call reaches this check
        // and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingItemLogoutAccount = null;
    }
}
