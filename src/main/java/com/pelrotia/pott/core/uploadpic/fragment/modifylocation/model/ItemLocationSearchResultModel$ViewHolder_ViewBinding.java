/*
 * ButterKnife-style binder that fills the two text fields of an
 * ItemLocationSearchResultModel.ViewHolder from its item view and sets them back to null on
 * unbind.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviria.proxy.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemLocationSearchResultModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemLocationSearchResultModel.ViewHolder target;

    @UiThread
    public ItemLocationSearchResultModel$ViewHolder_ViewBinding(ItemLocationSearchResultModel.ViewHolder target, View source) {
        this.target = target;

        // Both ids are required, so a missing or wrongly typed view makes binding fail with the
        // quoted field name.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", MediumSizeTextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", MediumSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemLocationSearchResultModel.ViewHolder target = this.target;
        // Target is cleared before the fields, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.textAddress = null;
    }
}
