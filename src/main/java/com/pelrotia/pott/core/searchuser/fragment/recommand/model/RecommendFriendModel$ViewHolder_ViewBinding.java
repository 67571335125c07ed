/*
 * Looks up the views of a recommend row by ID for a RecommendFriendModel.ViewHolder and nulls them
 * again in unbind. The three background images go into one array in the order mImageBg1,
 * mImageBg2, mImageBg3, which is the index order bindData uses for feeds 0 to 2.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class RecommendFriendModel$ViewHolder_ViewBinding implements Unbinder {
    public RecommendFriendModel.ViewHolder target;

    @UiThread
    public RecommendFriendModel$ViewHolder_ViewBinding(RecommendFriendModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the row layout lacks the ID or holds a view of another type, so a
        // layout change shows up when the holder is created.
        viewHolder.imageClear=Utils.findRequiredViewAsType(view, R.id.imageClear, "field 'imageClear'", ImageView.class);
        viewHolder.imageAvatar=Utils.findRequiredViewAsType(view, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
        viewHolder.textUserName=Utils.findRequiredViewAsType(view, R.id.textUserName, "field 'textUserName'", MediumSizeTextView.class);
        viewHolder.textDesc=Utils.findRequiredViewAsType(view, R.id.textDesc, "field 'textDesc'", TextView.class);
        viewHolder.imageAttention=Utils.findRequiredViewAsType(view, R.id.imageAttention, "field 'imageAttention'", AttentionStateImageView.class);
        // Each of the three lookups is required and throws rather than return null, so
        // arrayFilteringNull gets no nulls here and the array keeps length 3.
        viewHolder.mImageBg=Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.mImageBg1, "field 'mImageBg'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.mImageBg2, "field 'mImageBg'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.mImageBg3, "field 'mImageBg'", ImageView.class));
    }

    @CallSuper
    @Override // butterknife.Unbinder
    public void unbind() {
        RecommendFriendModel.ViewHolder viewHolder = this.target;
        // Unbinding twice throws, because target was nulled the first time.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.imageClear = null;
        viewHolder.imageAvatar = null;
        viewHolder.textUserName = null;
        viewHolder.textDesc = null;
        viewHolder.imageAttention = null;
        viewHolder.mImageBg = null;
    }
}
