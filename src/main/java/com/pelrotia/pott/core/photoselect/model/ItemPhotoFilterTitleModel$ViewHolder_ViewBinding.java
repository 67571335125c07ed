/*
 * Binds the single title text view into ItemPhotoFilterTitleModel.ViewHolder, failing if the id is
 * missing or is not an AppCompatTextView. It clears that view on unbind and throws if unbind runs
 * twice.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemPhotoFilterTitleModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemPhotoFilterTitleModel.ViewHolder target;

    @UiThread
    public ItemPhotoFilterTitleModel$ViewHolder_ViewBinding(ItemPhotoFilterTitleModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.textFilterTitle = Utils.findRequiredViewAsType(view, R.id.text_filter_title, "field 'textFilterTitle'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ItemPhotoFilterTitleModel.ViewHolder viewHolder = this.target;
        // A null target means the binding was already cleared, which ends in the exception below.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.textFilterTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
