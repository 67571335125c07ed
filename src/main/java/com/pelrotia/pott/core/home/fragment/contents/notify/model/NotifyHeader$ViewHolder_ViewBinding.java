/*
 * Binds the red dot and the three avatar views of a NotifyHeader.ViewHolder to views under the
 * given root, and clears them on unbind. Fields are set straight on the public holder. Once unbind
 * has nulled the target, a second call throws.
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

public class NotifyHeader$ViewHolder_ViewBinding implements Unbinder {
    public NotifyHeader.ViewHolder target;

    @UiThread
    public NotifyHeader$ViewHolder_ViewBinding(NotifyHeader.ViewHolder target, View source) {
        this.target = target;

        target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
        // Each avatar lookup is required, so the array always has three entries, in id order 1, 2,
        // 3. NotifyHeader.bindData relies on that size.
        target.images = Utils.arrayFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_1, "field 'images'", CircleImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_2, "field 'images'", CircleImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_3, "field 'images'", CircleImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyHeader.ViewHolder target = this.target;
        // Guards against clearing the same holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedPoint = null;
        target.images = null;
    }
}
