/*
 * Connects SettingAccountFragment's five SettingItem fields to views found under a given root, and
 * later clears them through ButterKnife's Unbinder contract. The constructor fills every field at
 * once. unbind() may run only once afterwards. It drops both the fragment reference and each
 * field, so the fragment holds no views after teardown.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.SettingItem;

public class SettingAccountFragment_ViewBinding implements Unbinder {
    public SettingAccountFragment target;

    @UiThread
    public SettingAccountFragment_ViewBinding(SettingAccountFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not a SettingItem. The quoted field name is used only in that message, so a
        // layout change fails here at bind time rather than later.
        target.settingItemUserId = Utils.findRequiredViewAsType(source, R.id.setting_item_user_id, "field 'settingItemUserId'", SettingItem.class);
        target.settingItemAccountSafety = Utils.findRequiredViewAsType(source, R.id.setting_item_account_safety, "field 'settingItemAccountSafety'", SettingItem.class);
        target.settingItemSecrecy = Utils.findRequiredViewAsType(source, R.id.setting_item_secrecy, "field 'settingItemSecrecy'", SettingItem.class);
        target.itemBindWechat = Utils.findRequiredViewAsType(source, R.id.item_bind_wechat, "field 'itemBindWechat'", SettingItem.class);
        target.itemBindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.item_bind_phone_number, "field 'itemBindPhoneNumber'", SettingItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingItemUserId = null;
        target.settingItemAccountSafety = null;
        target.settingItemSecrecy = null;
        target.itemBindWechat = null;
        target.itemBindPhoneNumber = null;
    }
}
