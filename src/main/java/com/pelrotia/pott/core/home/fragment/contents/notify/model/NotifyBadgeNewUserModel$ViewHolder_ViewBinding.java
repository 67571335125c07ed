package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

/**
 * Looked up by name from the holder class, so both class names must stay in step.
 */
public class NotifyBadgeNewUserModel$ViewHolder_ViewBinding implements Unbinder {
    public NotifyBadgeNewUserModel.ViewHolder target;

    @UiThread
    public NotifyBadgeNewUserModel$ViewHolder_ViewBinding(NotifyBadgeNewUserModel.ViewHolder target, View source) {
        this.target = target;

        // Missing IDs or wrong view types throw IllegalStateException. The field names in the
        // strings only appear in that message.
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
        target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
        target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
        target.textNext = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'textNext'", TextView.class);
        target.imagePraise = Utils.findRequiredViewAsType(source, R.id.image_praise, "field 'imagePraise'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyBadgeNewUserModel.ViewHolder target = this.target;
        // A second unbind throws. Clearing target first keeps the binding from holding the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAvatar = null;
        target.textNick = null;
        target.imageBg = null;
        target.textTitle = null;
        target.textInfo = null;
        target.textCity = null;
        target.textNext = null;
        target.imagePraise = null;
    }
}
