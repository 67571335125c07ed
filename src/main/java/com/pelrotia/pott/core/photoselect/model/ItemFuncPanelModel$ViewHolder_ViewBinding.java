/*
 * Binds the three views of a function-panel row into an ItemFuncPanelModel.ViewHolder and clears
 * them again. The constructor looks up each view by id and expected type and fails fast if one is
 * missing. unbind nulls the same fields once, and a second call throws.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;

public class ItemFuncPanelModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemFuncPanelModel.ViewHolder target;

    @UiThread
    public ItemFuncPanelModel$ViewHolder_ViewBinding(ItemFuncPanelModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        viewHolder.imageFuncCover = Utils.findRequiredViewAsType(view, R.id.image_func_cover, "field 'imageFuncCover'", ImageView.class);
        viewHolder.circleProgressBar = Utils.findRequiredViewAsType(view, R.id.circle_progress_bar, "field 'circleProgressBar'", CustomCircleProgressBar.class);
        viewHolder.textFuncTitle = Utils.findRequiredViewAsType(view, R.id.text_func_title, "field 'textFuncTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ItemFuncPanelModel.ViewHolder viewHolder = this.target;
        // target doubles as the bound flag: it is nulled first, so a repeated unbind reaches the
        // exception below.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imageFuncCover = null;
            viewHolder.circleProgressBar = null;
            viewHolder.textFuncTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
