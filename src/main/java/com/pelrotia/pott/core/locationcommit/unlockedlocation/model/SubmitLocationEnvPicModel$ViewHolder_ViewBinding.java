/*
 * Binds the holder's picture row to the ll_pics view of the item layout and clears that reference
 * on unbind, so the holder no longer points into the view tree.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SubmitLocationEnvPicModel$ViewHolder_ViewBinding implements Unbinder {

    public SubmitLocationEnvPicModel.ViewHolder target;

    @UiThread
    public SubmitLocationEnvPicModel$ViewHolder_ViewBinding(SubmitLocationEnvPicModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if ll_pics is absent or is not a LinearLayout, so a layout
        // mismatch fails at bind time.
        target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationEnvPicModel.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind finds target already nulled and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llPics = null;
    }
}
