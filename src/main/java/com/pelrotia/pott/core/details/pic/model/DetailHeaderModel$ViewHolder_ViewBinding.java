/*
 * Connects a DetailHeaderModel.ViewHolder to its item view by looking up four views by id and
 * storing them in the holder's fields. unbind clears those fields again and may run only once per
 * binding.
 */
package com.pelrotia.pott.core.details.pic.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DetailHeaderModel$ViewHolder_ViewBinding implements Unbinder {
    public DetailHeaderModel.ViewHolder viewHolder;

    @UiThread
    public DetailHeaderModel$ViewHolder_ViewBinding(DetailHeaderModel.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is missing from the layout or the view has another type.
        viewHolder.imageBg = Utils.findRequiredViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        viewHolder.imageTag = Utils.findRequiredViewAsType(view, R.id.image_tag, "field 'imageTag'", ImageView.class);

        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the holder reference first means a second unbind call reaches the throw below.
        DetailHeaderModel.ViewHolder holder = this.viewHolder;
        if (holder != null) {
            this.viewHolder = null;
            holder.imageBg = null;
            holder.imageTag = null;

            holder.tvName = null;
            holder.tvDesc = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
