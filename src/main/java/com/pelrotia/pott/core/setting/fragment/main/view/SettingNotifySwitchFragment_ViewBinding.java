/*
 * Gives SettingNotifySwitchFragment its six SettingItemSwitch fields and its RelativeLayout tip
 * row from a root view, and removes them again in unbind(). Every lookup in the constructor must
 * succeed before the fragment's listeners or onResume can use the fields, and unbind() may be
 * called only once.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

public class SettingNotifySwitchFragment_ViewBinding implements Unbinder {
    public SettingNotifySwitchFragment target;

    @UiThread
    public SettingNotifySwitchFragment_ViewBinding(SettingNotifySwitchFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming its field when the id is missing or the
        // view has another class, for example if layout_sys_notify_tip stops being a
        // RelativeLayout.
        target.itemAllSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_all_switch_button, "field 'itemAllSwitchButton'", SettingItemSwitch.class);
        target.layoutSysNotifyTip = Utils.findRequiredViewAsType(source, R.id.layout_sys_notify_tip, "field 'layoutSysNotifyTip'", RelativeLayout.class);
        target.itemLikeSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_like_switch_button, "field 'itemLikeSwitchButton'", SettingItemSwitch.class);
        target.itemCommentSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_comment_switch_button, "field 'itemCommentSwitchButton'", SettingItemSwitch.class);
        target.itemNewFansSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_new_fans_switch_button, "field 'itemNewFansSwitchButton'", SettingItemSwitch.class);
        target.itemLabelSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_label_switch_button, "field 'itemLabelSwitchButton'", SettingItemSwitch.class);
        target.itemPublishSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_publish_switch_button, "field 'itemPublishSwitchButton'", SettingItemSwitch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingNotifySwitchFragment target = this.target;
        // Reading target into a local first lets the fields be cleared even though this.target is
        // nulled before them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding these views past its view hierarchy,
        // so any code that reads a field after this point must expect null.
        target.itemAllSwitchButton = null;
        target.layoutSysNotifyTip = null;
        target.itemLikeSwitchButton = null;
        target.itemCommentSwitchButton = null;
        target.itemNewFansSwitchButton = null;
        target.itemLabelSwitchButton = null;
        target.itemPublishSwitchButton = null;
    }
}
