/*
 * Connects the single tip text view of LocationCityFilterTipModel.ViewHolder by resource id and
 * clears it on unbind. The stored holder reference marks whether the binding is still live: it is
 * set in the constructor and dropped on the first unbind. A second unbind throws.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class LocationCityFilterTipModel$ViewHolder_ViewBinding implements Unbinder {

    public LocationCityFilterTipModel.ViewHolder holder;

    @UiThread
    public LocationCityFilterTipModel$ViewHolder_ViewBinding(LocationCityFilterTipModel.ViewHolder holder, View view) {
        this.holder = holder;
        holder.textNotOpenTitleTip = Utils.findRequiredViewAsType(view, R.id.text_not_open_title_tip, "field 'textNotOpenTitleTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationCityFilterTipModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped first, so the binding counts as spent; only then is the
            // holder's view cleared.
            this.holder = null;

            holder.textNotOpenTitleTip = null;
        }
    }
}
