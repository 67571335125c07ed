/*
 * Attaches and releases the single SVGA animation view of the attention header's holder, in
 * ButterKnife's binder form. The constructor keeps the holder as target and looks up svgEye by id,
 * and unbind later clears both.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;

public class AttentionTopModel$ViewHolder_ViewBinding implements Unbinder {
    public AttentionTopModel.ViewHolder target;

    @UiThread
    public AttentionTopModel$ViewHolder_ViewBinding(AttentionTopModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.svgEye = Utils.findRequiredViewAsType(view, R.id.svgEye, "field 'svgEye'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionTopModel.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.svgEye = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
