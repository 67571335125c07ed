/*
 * Binds the fragment's two SettingItemSwitch fields to views in an inflated layout, and clears
 * them again. The constructor looks up each id in the given view and stores the result on the
 * fragment. unbind nulls the fragment reference and both fields, so it can succeed only once per
 * binding.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

public class SettingPicSwitchFragment_ViewBinding implements Unbinder {
    public SettingPicSwitchFragment target;
    
    @UiThread
    public SettingPicSwitchFragment_ViewBinding(SettingPicSwitchFragment settingPicSwitchFragment, View view) {
        this.target = settingPicSwitchFragment;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // from the view or the view is not a SettingItemSwitch.
        settingPicSwitchFragment.itemWaterMarkSwitchButton = Utils.findRequiredViewAsType(view, R.id.item_water_mark_switch_button, "field 'itemWaterMarkSwitchButton'", SettingItemSwitch.class);
        settingPicSwitchFragment.itemOthersSaveSwitchButton = Utils.findRequiredViewAsType(view, R.id.item_others_save_switch_button, "field 'itemOthersSaveSwitchButton'", SettingItemSwitch.class);
    }
    
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SettingPicSwitchFragment settingPicSwitchFragment = this.target;
        if (settingPicSwitchFragment != null) {
            this.target = null;
            settingPicSwitchFragment.itemWaterMarkSwitchButton = null;
            settingPicSwitchFragment.itemOthersSaveSwitchButton = null;
            return;
        }
        // A second unbind finds target already null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
