/*
 * Binds the city time text view of a CityTipTimeModel.ViewHolder by looking it up by id in the
 * item view, and releases it on unbind.
 */
package com.pelrotia.pott.core.album.fragment.location.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CityTipTimeModel$ViewHolder_ViewBinding implements Unbinder {
    public CityTipTimeModel.ViewHolder target;

    @UiThread
    public CityTipTimeModel$ViewHolder_ViewBinding(CityTipTimeModel.ViewHolder target, View source) {
        this.target = target;

        // Throws with a message naming the field if the item view has no view with this id or that
        // view is not a MediumSizeTextView.
        target.textCityTime = Utils.findRequiredViewAsType(source, R.id.text_city_time, "field 'textCityTime'", MediumSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityTipTimeModel.ViewHolder target = this.target;
        // target is nulled below, so a second unbind call reaches this throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textCityTime = null;
    }
}
