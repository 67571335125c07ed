/*
 * Binds the store section's open switch, the name, phone and wx edit fields, and the container
 * holding those fields to the holder, and releases all five references on unbind. Each lookup
 * checks both id and type, so a layout change that drops or retypes one of these views fails when
 * the holder is constructed.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;

public class SubmitLocationStoreModel$ViewHolder_ViewBinding implements Unbinder {

    public SubmitLocationStoreModel.ViewHolder target;

    @UiThread
    public SubmitLocationStoreModel$ViewHolder_ViewBinding(SubmitLocationStoreModel.ViewHolder target, View source) {
        this.target = target;

        // The layout must declare this exact SwitchButton class or a subclass of it, or the type
        // check fails.
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
        target.textLocationStoreName = Utils.findRequiredViewAsType(source, R.id.text_location_store_name, "field 'textLocationStoreName'", EditText.class);
        target.textLocationStorePhone = Utils.findRequiredViewAsType(source, R.id.text_location_store_phone, "field 'textLocationStorePhone'", EditText.class);
        target.textLocationStoreWx = Utils.findRequiredViewAsType(source, R.id.text_location_store_wx, "field 'textLocationStoreWx'", EditText.class);
        target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationStoreModel.ViewHolder target = this.target;
        // Unbind may run only once; a second call finds target cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSwitch = null;
        target.textLocationStoreName = null;
        target.textLocationStorePhone = null;
        target.textLocationStoreWx = null;
        target.llStoreInfo = null;
    }
}
