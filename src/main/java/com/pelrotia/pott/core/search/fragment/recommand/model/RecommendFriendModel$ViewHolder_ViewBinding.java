/*
 * ButterKnife binding for the recommendation row holder: the constructor finds each view by id,
 * casts it to the field's type and stores it on the holder. unbind nulls those fields so the
 * holder drops its view references, and it may run only once per binding.
 */
package com.pelrotia.pott.core.search.fragment.recommand.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class RecommendFriendModel$ViewHolder_ViewBinding implements Unbinder {
    public RecommendFriendModel.ViewHolder target;

    @UiThread
    public RecommendFriendModel$ViewHolder_ViewBinding(RecommendFriendModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the id is absent from the inflated layout, using the
        // quoted field name in the message.
        viewHolder.imageClear = (ImageView) Utils.findRequiredViewAsType(view, R.id.imageClear, "field 'imageClear'", ImageView.class);
        viewHolder.imageAvatar = (CircleImageView) Utils.findRequiredViewAsType(view, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
        viewHolder.tvInfo = (TextView) Utils.findRequiredViewAsType(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        viewHolder.imageAttention = (AttentionStateImageView) Utils.findRequiredViewAsType(view, R.id.imageAttention, "field 'imageAttention'", AttentionStateImageView.class);
        viewHolder.ll1 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll1, "field 'll1'", LinearLayout.class);
        viewHolder.ll2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll2, "field 'll2'", LinearLayout.class);
        // The three thumbnails are gathered in id order 0, 1, 2; all are required, so nothing is
        // filtered and the array always has length 3, which bindData relies on when it indexes 0
        // to 2.
        viewHolder.mImageBg = (ImageView[]) Utils.arrayFilteringNull((ImageView) Utils.findRequiredViewAsType(view, R.id.mImageBg0, "field 'mImageBg'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(view, R.id.mImageBg1, "field 'mImageBg'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(view, R.id.mImageBg2, "field 'mImageBg'", ImageView.class));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RecommendFriendModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target before the fields means a second unbind call finds null and throws
            // instead of running twice.
            this.target = null;
            viewHolder.imageClear = null;
            viewHolder.imageAvatar = null;
            viewHolder.tvInfo = null;
            viewHolder.imageAttention = null;
            viewHolder.ll1 = null;
            viewHolder.ll2 = null;
            viewHolder.mImageBg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
