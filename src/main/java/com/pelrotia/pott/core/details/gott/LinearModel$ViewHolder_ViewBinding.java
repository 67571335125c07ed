/*
 * Binds and releases the three views of a LinearModel.ViewHolder, reusing the grid cell's image
 * and text ids but under the field name imageAvatar. The constructor and unbind() must list the
 * same fields.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class LinearModel$ViewHolder_ViewBinding implements Unbinder {
    public LinearModel.ViewHolder target;

    @UiThread
    public LinearModel$ViewHolder_ViewBinding(LinearModel.ViewHolder target, View source) {
        this.target = target;

        // Throws with the field name in its message if the id is missing or the view is not an
        // ImageView.
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageAvatar'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_address_pre, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinearModel.ViewHolder target = this.target;
        // Guards against a second unbind() once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAvatar = null;
        target.tvTitle = null;
        target.tvMsg = null;
    }
}
