/*
 * Wires MapPermissionModel.ViewHolder to its layout. The constructor keeps the holder as target
 * and fills its two SwitchButton fields and the settings TextView by id, and unbind clears them
 * again, so each binding allows at most one unbind.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;

public class MapPermissionModel$ViewHolder_ViewBinding implements Unbinder {
    public MapPermissionModel.ViewHolder target;

    @UiThread
    public MapPermissionModel$ViewHolder_ViewBinding(MapPermissionModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or has another view type.
        target.switchBtnPic = Utils.findRequiredViewAsType(source, R.id.switch_btn_pic, "field 'switchBtnPic'", SwitchButton.class);
        target.switchBtnLocation = Utils.findRequiredViewAsType(source, R.id.switch_btn_location, "field 'switchBtnLocation'", SwitchButton.class);
        target.tvGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_go_setting, "field 'tvGoSetting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapPermissionModel.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchBtnPic = null;
        target.switchBtnLocation = null;
        target.tvGoSetting = null;
    }
}
