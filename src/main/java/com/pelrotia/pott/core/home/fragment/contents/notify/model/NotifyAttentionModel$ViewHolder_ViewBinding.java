/*
 * Attaches the nine view fields of NotifyAttentionModel.ViewHolder to views in an inflated row and
 * later detaches them. The constructor finds each view by id under the source view and stores it
 * on the holder. unbind drops the stored holder and nulls every field. The two steps must run in
 * that order, and unbind can succeed only once per binding.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class NotifyAttentionModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null on unbind, which is how a second unbind call is
     * detected.
     */
    public NotifyAttentionModel.ViewHolder target;

    @UiThread
    public NotifyAttentionModel$ViewHolder_ViewBinding(NotifyAttentionModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // missing from the layout or the view has another class. A layout change therefore fails
        // here, when the row is bound, instead of leaving a null field to crash later.
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", AttentionStateImageView.class);
        target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
        target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
        target.textUserLabel = Utils.findRequiredViewAsType(source, R.id.text_user_label, "field 'textUserLabel'", MediumSizeTextView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", MediumSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyAttentionModel.ViewHolder target = this.target;
        // A repeated unbind finds target already null and fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so this binding stops holding the holder even if a
        // later step fails.
        this.target = null;

        // Nulling each field lets the views be released along with the row while the holder object
        // lives on.
        target.imageAvatar = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.imageAdd = null;
        target.imagePic = null;
        target.imagePoint = null;
        target.textUserLabel = null;
        target.textNickName = null;
        target.tvAdd = null;
    }
}
