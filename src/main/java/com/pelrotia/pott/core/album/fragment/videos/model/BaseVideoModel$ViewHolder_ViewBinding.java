/*
 * Binds the four views of a video item holder by looking each one up by id inside the given source
 * view and assigning it to the holder's fields. unbind later clears those fields and the target,
 * so construction must come first and unbind may run only once.
 */
package com.pelrotia.pott.core.album.fragment.videos.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class BaseVideoModel$ViewHolder_ViewBinding implements Unbinder {
    public BaseVideoModel.ViewHolder target;

    @UiThread
    public BaseVideoModel$ViewHolder_ViewBinding(BaseVideoModel.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails when the id is absent or the view is not of the given class; the
        // quoted string names the field in that failure.
        target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.imageView_bg, "field 'mImageViewBg'", ImageView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseVideoModel.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The stored target is cleared before the fields, leaving this binding unusable even
            // if a later step fails.
            this.target = null;
            target.mImageViewBg = null;
            target.mIvPlay = null;
            target.mTime = null;
            target.clParent = null;
        }
    }
}
