/*
 * Ties the six views of the common recommended-user holder to their layout ids and frees them
 * again, in ButterKnife's binder form. The constructor stores the holder as target and fills the
 * thumbnail container, avatar, two info texts, follow button and follow-guide image. Unbind
 * releases them all.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class ItemCommonFollowRecUserModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemCommonFollowRecUserModel.ViewHolder target;

    @UiThread
    public ItemCommonFollowRecUserModel$ViewHolder_ViewBinding(ItemCommonFollowRecUserModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Every lookup is required: a missing id or a view of another class makes binding throw,
        // so each of these ids must exist in the item layout.
        viewHolder.layoutImageContainer = Utils.findRequiredViewAsType(view, R.id.layoutImageContainer, "field 'layoutImageContainer'", LinearLayout.class);
        viewHolder.imageUserAvatar = Utils.findRequiredViewAsType(view, R.id.imageUserAvatar, "field 'imageUserAvatar'", CircleImageView.class);
        viewHolder.textAboutUserInfo = Utils.findRequiredViewAsType(view, R.id.textAboutUserInfo, "field 'textAboutUserInfo'", LargerSizeTextView.class);
        viewHolder.textUserDescInfo = Utils.findRequiredViewAsType(view, R.id.textUserDescInfo, "field 'textUserDescInfo'", TextView.class);
        viewHolder.textFollowButton = Utils.findRequiredViewAsType(view, R.id.textFollowButton, "field 'textFollowButton'", TextView.class);
        viewHolder.imageFollowButtonGuide = Utils.findRequiredViewAsType(view, R.id.imageFollowButtonGuide, "field 'imageFollowButtonGuide'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemCommonFollowRecUserModel.ViewHolder viewHolder = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of nulling the fields again.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.layoutImageContainer = null;
            viewHolder.imageUserAvatar = null;
            viewHolder.textAboutUserInfo = null;
            viewHolder.textUserDescInfo = null;
            viewHolder.textFollowButton = null;
            viewHolder.imageFollowButtonGuide = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
