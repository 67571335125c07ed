/*
 * Wires the four views of a PlaceHolderModel.ViewHolder to their ids in the item layout, then
 * releases them. The constructor fills the holder's fields, and unbind clears them, so unbind must
 * come after construction and may run only once.
 */
package com.pelrotia.pott.common.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class PlaceHolderModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
     * spent.
     */
    public PlaceHolderModel.ViewHolder target;

    @UiThread
    public PlaceHolderModel$ViewHolder_ViewBinding(PlaceHolderModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time instead of leaving a null.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.textStartUploadButton = Utils.findRequiredViewAsType(source, R.id.text_start_upload_button, "field 'textStartUploadButton'", LargerSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceHolderModel.ViewHolder target = this.target;
        // A second unbind call fails here instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.text = null;
        target.llParent = null;
        target.textStartUploadButton = null;
    }
}
