/*
 * Binds the seven view fields of a VisitModel.ViewHolder by id from the item's root view, and
 * nulls them again on unbind. It is the counterpart of the ButterKnife.bind call in the holder's
 * constructor.
 */
package com.pelrotia.pott.core.visit.fragment.visit.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class VisitModel$ViewHolder_ViewBinding implements Unbinder {
    public VisitModel.ViewHolder target;

    @UiThread
    public VisitModel$ViewHolder_ViewBinding(VisitModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if any of these ids is missing from the item layout or has
        // another type, so the layout must hold all seven views.
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.imageAdd = Utils.findRequiredViewAsType(source, R.id.imageAdd, "field 'imageAdd'", AttentionStateImageView.class);
        target.imagePic = Utils.findRequiredViewAsType(source, R.id.imagePic, "field 'imagePic'", ImageView.class);
        target.imagePoint = Utils.findRequiredViewAsType(source, R.id.imagePoint, "field 'imagePoint'", ImageView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VisitModel.ViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared before the fields are.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once cleared, the holder's fields are null, so a bindData call on this holder after
        // unbind would fail at the first view it touches.
        target.imageAvatar = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.imageAdd = null;
        target.imagePic = null;
        target.imagePoint = null;
        target.tvAdd = null;
    }
}
