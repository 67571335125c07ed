/*
 * Connects FansModel.ViewHolder fields to the views of an item row; ButterKnife.bind looks this
 * class up for that holder. The constructor fills all four view fields by id, and unbind nulls
 * them again and drops the holder reference.
 */
package com.pelrotia.pott.core.attentionandfans.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class FansModel$ViewHolder_ViewBinding implements Unbinder {
    public FansModel.ViewHolder target;

    @UiThread
    public FansModel$ViewHolder_ViewBinding(FansModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the id is absent from the row's view tree or the view
        // is not of the given class; the quoted field name only appears in that error message.
        viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        viewHolder.imageAdd = Utils.findRequiredViewAsType(view, R.id.image_add, "field 'imageAdd'", AttentionStateImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansModel.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imageAvatar = null;
            viewHolder.tvTitle = null;
            viewHolder.tvMsg = null;
            viewHolder.imageAdd = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
