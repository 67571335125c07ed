/*
 * Connects UnlockTipsModel.ViewHolder to its layout. The constructor fills the holder's image and
 * textMsg fields from the item view and keeps the holder, and unbind nulls both fields. The kept
 * holder reference is the only state, so unbind works once per binding and a second call throws.
 */
package com.pelrotia.pott.core.home.activity.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UnlockTipsModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks a finished binding.
     */
    public UnlockTipsModel.ViewHolder holder;

    @UiThread
    public UnlockTipsModel$ViewHolder_ViewBinding(UnlockTipsModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Throws if the id is missing or has another view type, so a broken layout fails at bind
        // time rather than later.
        viewHolder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        viewHolder.textMsg = Utils.findRequiredViewAsType(view, R.id.textMsg, "field 'textMsg'", MediumSizeTextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UnlockTipsModel.ViewHolder viewHolder = this.holder;
        // A null holder means unbind already ran.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        viewHolder.image = null;
        viewHolder.textMsg = null;
    }
}
