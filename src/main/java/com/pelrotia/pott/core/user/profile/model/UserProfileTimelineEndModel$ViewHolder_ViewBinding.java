/*
 * Finds the single Space of UserProfileTimelineEndModel.ViewHolder in the item view, stores it in
 * spaceBottomBlank and clears it on unbind; ButterKnife.bind in the holder constructor creates
 * this object.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class UserProfileTimelineEndModel$ViewHolder_ViewBinding implements Unbinder {
    public UserProfileTimelineEndModel.ViewHolder target;

    @UiThread
    public UserProfileTimelineEndModel$ViewHolder_ViewBinding(UserProfileTimelineEndModel.ViewHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if spaceBottomBlank is missing or is not a Space.
        target.spaceBottomBlank = Utils.findRequiredViewAsType(source, R.id.spaceBottomBlank, "field 'spaceBottomBlank'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileTimelineEndModel.ViewHolder target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spaceBottomBlank = null;
    }
}
