/*
 * Sets and clears the three view fields of an UnlockedLocationModel.ViewHolder. The constructor
 * looks up each required view by id in the given source view and stores it on the target. unbind
 * nulls the same fields and the stored target.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UnlockedLocationModel$ViewHolder_ViewBinding implements Unbinder {
    public UnlockedLocationModel.ViewHolder target;

    @UiThread
    public UnlockedLocationModel$ViewHolder_ViewBinding(UnlockedLocationModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class, and
        // the quoted name labels that error.
        target.imagePhotoItemLocation = Utils.findRequiredViewAsType(source, R.id.imagePhotoItemLocation, "field 'imagePhotoItemLocation'", ImageView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", MediumSizeTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnlockedLocationModel.ViewHolder target = this.target;
        // A second unbind throws, because the first one clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePhotoItemLocation = null;
        target.tvCity = null;
        target.tvInfo = null;
    }
}
