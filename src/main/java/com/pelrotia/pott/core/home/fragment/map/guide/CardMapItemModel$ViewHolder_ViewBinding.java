/*
 * Connects a CardMapItemModel.ViewHolder to its row view. The constructor looks up the divider,
 * avatar, title and message by id and stores them in the holder. unbind clears them along with the
 * target, and ButterKnife.bind in the holder's constructor finds this class by name.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CardMapItemModel$ViewHolder_ViewBinding implements Unbinder {
    public CardMapItemModel.ViewHolder target;

    @UiThread
    public CardMapItemModel$ViewHolder_ViewBinding(CardMapItemModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // viewLine is fetched as a plain View, so any view class with that id is accepted; the
        // other three are cast and fail if the class differs.
        viewHolder.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", MediumSizeTextView.class);
        viewHolder.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardMapItemModel.ViewHolder viewHolder = this.target;
        // A repeated unbind finds target already null and throws.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            viewHolder.viewLine = null;
            viewHolder.imageAvatar = null;
            viewHolder.tvTitle = null;
            viewHolder.tvMsg = null;
        }
    }
}
