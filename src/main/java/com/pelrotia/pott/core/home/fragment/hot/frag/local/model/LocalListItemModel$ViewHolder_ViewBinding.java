/*
 * ButterKnife Unbinder for the list item holder. It looks up the required text view as a
 * MediumSizeTextView from the source view and stores no holder.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class LocalListItemModel$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public LocalListItemModel$ViewHolder_ViewBinding(LocalListItemModel$ViewHolder holder, View source) {
        // Throws if the id is absent or the view is not a MediumSizeTextView.
        MediumSizeTextView text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", MediumSizeTextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
