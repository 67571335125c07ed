/*
 * Finds the five row views by id and stores them on a CreatorModel.ViewHolder. On unbind it clears
 * them, so the holder no longer keeps those views alive.
 */
package com.pelrotia.pott.core.details.location.creator.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class CreatorModel$ViewHolder_ViewBinding implements Unbinder {
    public CreatorModel.ViewHolder target;

    /**
     * findRequiredViewAsType throws an exception naming the quoted field when an id is missing
     * from the layout or the view has another type. The row layout must therefore contain all five
     * ids.
     */
    @UiThread
    public CreatorModel$ViewHolder_ViewBinding(CreatorModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        viewHolder.tvCreator = Utils.findRequiredViewAsType(view, R.id.tv_creator, "field 'tvCreator'", TextView.class);
        viewHolder.imageAdd = Utils.findRequiredViewAsType(view, R.id.image_add, "field 'imageAdd'", ImageView.class);
    }

    /**
     * Sets target to null before clearing the fields, so every call after the first reaches the
     * throw instead of quietly doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreatorModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imageAvatar = null;
            viewHolder.tvTitle = null;
            viewHolder.tvMsg = null;
            viewHolder.tvCreator = null;
            viewHolder.imageAdd = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
