/*
 * Connects the four views of DetailHeaderModel.ViewHolder to its layout. The constructor looks up
 * each view by id in the item view and stores it on the holder. unbind clears those references
 * once and refuses a second call.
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

public class DetailHeaderModel$ViewHolder_ViewBinding implements Unbinder {
    public DetailHeaderModel.ViewHolder target;

    @UiThread
    public DetailHeaderModel$ViewHolder_ViewBinding(DetailHeaderModel.ViewHolder target, View source) {
        this.target = target;


        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested type, and the message names the field.
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.imageTag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'imageTag'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailHeaderModel.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.imageBg = null;
        target.imageTag = null;
        target.tvName = null;
        target.tvDesc = null;
    }
}
