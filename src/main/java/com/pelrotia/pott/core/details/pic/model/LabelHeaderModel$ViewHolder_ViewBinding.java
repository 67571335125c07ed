/*
 * Binds six views of a LabelHeaderModel.ViewHolder from its item view by id, one of them as a
 * MediumSizeTextView, and unbind sets all six back to null. Every lookup must succeed, so the
 * layout has to contain each id with a compatible view type.
 */
package com.pelrotia.pott.core.details.pic.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class LabelHeaderModel$ViewHolder_ViewBinding implements Unbinder {
    public LabelHeaderModel.ViewHolder viewHolder;

    @UiThread
    public LabelHeaderModel$ViewHolder_ViewBinding(LabelHeaderModel.ViewHolder viewHolder, View view) {
        // The holder is kept so that unbind can later clear the same fields that bindData reads.
        this.viewHolder = viewHolder;
        viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
        viewHolder.imagePoint = Utils.findRequiredViewAsType(view, R.id.image_point, "field 'imagePoint'", ImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        viewHolder.imagePic = Utils.findRequiredViewAsType(view, R.id.image_pic, "field 'imagePic'", ImageView.class);
        // tv_see must be a MediumSizeTextView or a subclass of it, not just any TextView, or the
        // lookup throws.
        viewHolder.tvSee = Utils.findRequiredViewAsType(view, R.id.tv_see, "field 'tvSee'", MediumSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null holder means unbind already ran, so calling it again throws
        // IllegalStateException.
        LabelHeaderModel.ViewHolder holder = this.viewHolder;
        if (holder != null) {
            this.viewHolder = null;
            holder.imageAvatar = null;
            holder.imagePoint = null;
            holder.tvTitle = null;
            holder.tvMsg = null;
            holder.imagePic = null;
            holder.tvSee = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
