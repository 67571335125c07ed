/*
 * Binds the city and info text views of the info item to its holder and nulls them on unbind. Each
 * view is looked up by id and by type, so a layout that lacks either view, or declares it as
 * another type, fails as soon as the holder is built.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class SubmitLocationInfoModel$ViewHolder_ViewBinding implements Unbinder {

    public SubmitLocationInfoModel.ViewHolder target;

    @UiThread
    public SubmitLocationInfoModel$ViewHolder_ViewBinding(SubmitLocationInfoModel.ViewHolder target, View source) {
        this.target = target;

        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", MediumSizeTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationInfoModel.ViewHolder target = this.target;
        // Guards against a repeated unbind after the target has been released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCity = null;
        target.tvInfo = null;
    }
}
