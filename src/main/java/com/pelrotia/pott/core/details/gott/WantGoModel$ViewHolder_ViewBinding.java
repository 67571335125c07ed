/*
 * Binds the four views of a WantGoModel.ViewHolder, including ivBackground, which the model swaps
 * on selection, and releases them in unbind(). The field lists in the constructor and unbind()
 * must match.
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

public class WantGoModel$ViewHolder_ViewBinding implements Unbinder {
    public WantGoModel.ViewHolder target;

    @UiThread
    public WantGoModel$ViewHolder_ViewBinding(WantGoModel.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_address_pre, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg'", TextView.class);
        // Unlike the grid and linear cells, this layout must contain iv_background, or
        // construction throws.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WantGoModel.ViewHolder target = this.target;
        // Throws on a repeated unbind() once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.ivBackground = null;
    }
}
