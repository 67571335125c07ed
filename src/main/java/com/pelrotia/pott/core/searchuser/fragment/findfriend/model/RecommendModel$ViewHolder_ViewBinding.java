/*
 * Attaches the four views of a RecommendModel.ViewHolder (avatar, title, message and follow
 * toggle) and detaches them on unbind. Each lookup is by id within source and fails on a missing
 * or mistyped view. unbind nulls the fields and then the holder reference, so it can run only
 * once; a second call throws IllegalStateException.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class RecommendModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is set in the constructor and becomes null after unbind, and unbind relies on that null
     * to reject a repeat call.
     */
    public RecommendModel.ViewHolder holder;

    @UiThread
    public RecommendModel$ViewHolder_ViewBinding(RecommendModel.ViewHolder holder, View source) {
        this.holder = holder;
        holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        holder.imageAttention = Utils.findRequiredViewAsType(source, R.id.imageAttention, "field 'imageAttention'", AttentionStateImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendModel.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.imageAvatar = null;
            holder.tvTitle = null;
            holder.tvMsg = null;
            holder.imageAttention = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
