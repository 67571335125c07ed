/*
 * Connects the city name text, the relocate text and the loading progress bar of
 * LocationCityFilterTopBarModel.ViewHolder by resource id. unbind nulls the same three fields. The
 * stored holder reference is set on construction and dropped on the first unbind. A second unbind
 * therefore throws instead of clearing again.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class LocationCityFilterTopBarModel$ViewHolder_ViewBinding implements Unbinder {

    public LocationCityFilterTopBarModel.ViewHolder holder;

    @UiThread
    public LocationCityFilterTopBarModel$ViewHolder_ViewBinding(LocationCityFilterTopBarModel.ViewHolder holder, View view) {
        this.holder = holder;
        holder.textCurrentCityName = Utils.findRequiredViewAsType(view, R.id.text_current_city_name, "field 'textCurrentCityName'", TextView.class);
        holder.textAgainLocation = Utils.findRequiredViewAsType(view, R.id.text_again_location, "field 'textAgainLocation'", TextView.class);
        holder.progressBarLoading = Utils.findRequiredViewAsType(view, R.id.progress_bar_loading, "field 'progressBarLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationCityFilterTopBarModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the reference before clearing the three views marks the binding as spent,
            // so a repeated unbind reaches the exception above.
            this.holder = null;

            holder.textCurrentCityName = null;
            holder.textAgainLocation = null;
            holder.progressBarLoading = null;
        }
    }
}
