/*
 * Wires the eight views of a collection row into a CollectionItemModel.ViewHolder and clears them
 * again. The constructor looks up each view by id and assigns it to the holder. unbind nulls the
 * same fields and may run only once per binding.
 */
package com.pelrotia.pott.core.collection.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CollectionItemModel$ViewHolder_ViewBinding implements Unbinder {
    public CollectionItemModel.ViewHolder viewHolder;

    /**
     * Each lookup is required, so a layout missing any of these ids, or holding a view of another
     * type, fails here when the holder is created rather than later in bindData.
     */
    @UiThread
    public CollectionItemModel$ViewHolder_ViewBinding(CollectionItemModel.ViewHolder viewHolder2, View view) {
        this.viewHolder = viewHolder2;
        viewHolder2.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time_2, "field 'tvTime'", TextView.class);
        viewHolder2.ivPic1 = Utils.findRequiredViewAsType(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
        viewHolder2.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        viewHolder2.ivPic2 = Utils.findRequiredViewAsType(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
        viewHolder2.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", MediumSizeTextView.class);
        viewHolder2.tvButton = Utils.findRequiredViewAsType(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        viewHolder2.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewHolder2.tvDesc = Utils.findRequiredViewAsType(view, R.id.text_view_desc_2, "field 'tvDesc'", TextView.class);
    }

    /**
     * The holder reference doubles as the bound flag: it is cleared first, so a second call finds
     * null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        CollectionItemModel.ViewHolder viewHolder2 = this.viewHolder;
        if (viewHolder2 != null) {
            this.viewHolder = null;
            viewHolder2.tvTime = null;
            viewHolder2.ivPic1 = null;
            viewHolder2.tvType = null;
            viewHolder2.ivPic2 = null;
            viewHolder2.tvTitle = null;
            viewHolder2.tvButton = null;
            viewHolder2.ivRight = null;
            viewHolder2.tvDesc = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
