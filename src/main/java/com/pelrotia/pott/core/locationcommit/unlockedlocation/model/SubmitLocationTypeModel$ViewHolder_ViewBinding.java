/*
 * Binds the holder's type label and its recycler, a LoadMoreRecyclerView, and clears both on
 * unbind. Each view is found by id and checked against its declared class, so a missing or
 * differently typed view stops binding with an exception naming the field.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class SubmitLocationTypeModel$ViewHolder_ViewBinding implements Unbinder {

    public SubmitLocationTypeModel.ViewHolder target;

    @UiThread
    public SubmitLocationTypeModel$ViewHolder_ViewBinding(SubmitLocationTypeModel.ViewHolder target, View source) {
        this.target = target;

        target.textLocationType = Utils.findRequiredViewAsType(source, R.id.text_location_type, "field 'textLocationType'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationTypeModel.ViewHolder target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textLocationType = null;
        target.recycler = null;
    }
}
