/*
 * Connects the six views of LabelHeaderModel.ViewHolder to its layout. The constructor finds each
 * view by id in the item view, casting tvSee to MediumSizeTextView. unbind drops both its own
 * target and the holder's view references.
 */
package com.pelrotia.pott.core.details.feed.model;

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
    public LabelHeaderModel.ViewHolder target;


    @UiThread
    public LabelHeaderModel$ViewHolder_ViewBinding(LabelHeaderModel.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of another type throws at bind time
        // with the field name in the message.
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
        target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
        target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", MediumSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelHeaderModel.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.imageAvatar = null;
        target.imagePoint = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.imagePic = null;
        target.tvSee = null;
    }
}
