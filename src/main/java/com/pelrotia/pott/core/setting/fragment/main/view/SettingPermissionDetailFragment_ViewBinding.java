/*
 * Binds the three views of SettingPermissionDetailFragment and wires clicks on
 * setting_permission_detail_view to its onClick. It keeps that clicked view so unbind() can detach
 * the listener again. A second unbind() call throws IllegalStateException.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;

public class SettingPermissionDetailFragment_ViewBinding implements Unbinder {
    public SettingPermissionDetailFragment target;

    public View clickView;

    @UiThread
    public SettingPermissionDetailFragment_ViewBinding(SettingPermissionDetailFragment target, View source) {
        this.target = target;

        target.textPermissionName = Utils.findRequiredViewAsType(source, R.id.text_permission_name, "field 'textPermissionName'", TextView.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
        clickView = Utils.findRequiredView(source, R.id.setting_permission_detail_view, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPermissionDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textPermissionName = null;
        target.textDesc = null;
        target.btnSwitch = null;

        // The listener holds target, so removing it stops the view from pointing back at the
        // fragment after unbinding.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
