package com.pelrotia.pott.core.details.location.creator.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

/**
 * Binds the ViewHolder fields to their views by id. findRequiredViewAsType fails if a view is
 * missing or has another type.
 */
public class CreatorModel$ViewHolder_ViewBinding implements Unbinder {
    public CreatorModel.ViewHolder target;

    @UiThread
    public CreatorModel$ViewHolder_ViewBinding(CreatorModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, 2131296666, "field 'imageAvatar'", CircleImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, 2131298249, "field 'tvTitle'", TextView.class);
        viewHolder.tvMsg = Utils.findRequiredViewAsType(view, 2131298184, "field 'tvMsg'", TextView.class);
        viewHolder.tvCreator = Utils.findRequiredViewAsType(view, 2131297828, "field 'tvCreator'", TextView.class);
        viewHolder.imageAdd = Utils.findRequiredViewAsType(view, 2131296659, "field 'imageAdd'", ImageView.class);
    }

    /**
     * Clears every bound field once. A second call throws IllegalStateException because target is
     * already null.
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
