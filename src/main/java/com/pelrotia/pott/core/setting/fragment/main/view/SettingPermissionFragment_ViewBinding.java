/*
 * Fills and clears the seven SettingItem row fields of SettingPermissionFragment. The constructor
 * runs during ButterKnife.bind in the fragment's onCreateView. unbind() clears the fragment
 * reference first, so a repeated call throws IllegalStateException.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.SettingItem;

public class SettingPermissionFragment_ViewBinding implements Unbinder {
    public SettingPermissionFragment target;

    @UiThread
    public SettingPermissionFragment_ViewBinding(SettingPermissionFragment target, View source) {
        this.target = target;

        target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", SettingItem.class);
        target.itemNotify = Utils.findRequiredViewAsType(source, R.id.item_notify, "field 'itemNotify'", SettingItem.class);
        target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", SettingItem.class);
        // The album field is bound to R.id.item_album, and the quoted text appears only in the
        // exception message when the lookup fails.
        target.itemAlbum = Utils.findRequiredViewAsType(source, R.id.item_album, "field 'itemAlbum'", SettingItem.class);
        target.itemContact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'itemContact'", SettingItem.class);
        target.itemMic = Utils.findRequiredViewAsType(source, R.id.item_mic, "field 'itemMic'", SettingItem.class);
        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", SettingItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPermissionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the row views be collected once the fragment's view is gone,
        // unless something else still refers to them.
        target.itemLocation = null;
        target.itemNotify = null;
        target.itemCamera = null;
        target.itemAlbum = null;
        target.itemContact = null;
        target.itemMic = null;
        target.itemPhone = null;
    }
}
