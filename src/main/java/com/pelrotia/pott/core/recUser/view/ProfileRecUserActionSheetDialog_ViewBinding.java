/*
 * Fills ProfileRecUserActionSheetDialog's recyclerView from an inflated view and clears it on
 * unbind. The lookup throws when the view has no child with that id or the child is not a
 * HorizontalRecyclerView.
 */
package com.pelrotia.pott.core.recUser.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.HorizontalRecyclerView;

public class ProfileRecUserActionSheetDialog_ViewBinding implements Unbinder {
    public ProfileRecUserActionSheetDialog target;

    @UiThread
    public ProfileRecUserActionSheetDialog_ViewBinding(ProfileRecUserActionSheetDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", HorizontalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileRecUserActionSheetDialog target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
