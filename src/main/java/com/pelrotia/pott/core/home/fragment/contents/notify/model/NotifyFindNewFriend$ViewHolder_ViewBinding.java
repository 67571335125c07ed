/*
 * Binds the widgets of a NotifyFindNewFriend.ViewHolder to views found under the given root, and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType and
 * writes each result straight into the holder's public fields. unbind nulls those fields and the
 * stored target, so each binding can be cleared only once.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class NotifyFindNewFriend$ViewHolder_ViewBinding implements Unbinder {
    public NotifyFindNewFriend.ViewHolder target;

    @UiThread
    public NotifyFindNewFriend$ViewHolder_ViewBinding(NotifyFindNewFriend.ViewHolder target, View source) {
        this.target = target;

        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
        // Gathers the three avatar views into one array in id order 1, 2, 3. A missing id makes a
        // required lookup throw, so the array holds all three when the constructor returns.
        target.images = Utils.arrayFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_1, "field 'images'", CircleImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_2, "field 'images'", CircleImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_3, "field 'images'", CircleImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyFindNewFriend.ViewHolder target = this.target;
        // A second unbind fails here instead of quietly nulling a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tvRedPoint = null;
        target.images = null;
    }
}
