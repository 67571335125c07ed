/*
 * Attaches and detaches the five view fields of a MaybeRecognitionModel.ViewHolder. The
 * constructor resolves each required view by id inside source and assigns it to the holder,
 * failing if any view is absent or of the wrong type. unbind clears those fields and its own
 * holder reference. A second call to unbind throws IllegalStateException, because that reference
 * is already null.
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

public class MaybeRecognitionModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is set in the constructor and becomes null after unbind, and that null is what unbind
     * checks.
     */
    public MaybeRecognitionModel.ViewHolder holder;

    @UiThread
    public MaybeRecognitionModel$ViewHolder_ViewBinding(MaybeRecognitionModel.ViewHolder holder, View source) {
        this.holder = holder;
        holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        holder.imageAttention = Utils.findRequiredViewAsType(source, R.id.imageAttention, "field 'imageAttention'", AttentionStateImageView.class);
        // The tip view is looked up even though bindData may hide it, so a layout missing this id
        // fails here at bind time.
        holder.mTvRecognitionTip = Utils.findRequiredViewAsType(source, R.id.mTvRecognitionTip, "field 'mTvRecognitionTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaybeRecognitionModel.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.imageAvatar = null;
            holder.tvTitle = null;
            holder.tvMsg = null;
            holder.imageAttention = null;
            holder.mTvRecognitionTip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
