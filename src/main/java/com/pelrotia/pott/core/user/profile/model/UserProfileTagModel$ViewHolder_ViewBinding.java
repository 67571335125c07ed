/*
 * Looks up the seven views of UserProfileTagModel.ViewHolder in an inflated item view and writes
 * them into the holder's public fields, then clears them again on unbind. ButterKnife.bind in the
 * holder's constructor creates this object by class name, so the lookup runs once per holder and
 * every field is set before the tag model binds data into it.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class UserProfileTagModel$ViewHolder_ViewBinding implements Unbinder {
    public UserProfileTagModel.ViewHolder target;

    @UiThread
    public UserProfileTagModel$ViewHolder_ViewBinding(UserProfileTagModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from source or the
        // view is not of the given class, so the layout must contain all seven ids.
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.feedImageView1, "field 'imageView1'", ImageView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.feedImageView2, "field 'imageView2'", ImageView.class);
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.feedImageView3, "field 'imageView3'", ImageView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.feedImageView4, "field 'imageView4'", ImageView.class);
        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
        target.photoNumTv = Utils.findRequiredViewAsType(source, R.id.photoNumTv, "field 'photoNumTv'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileTagModel.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so this object keeps no reference to the holder
        // afterwards.
        this.target = null;

        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.tagTv = null;
        target.photoNumTv = null;
        target.cardView = null;

    }
}
