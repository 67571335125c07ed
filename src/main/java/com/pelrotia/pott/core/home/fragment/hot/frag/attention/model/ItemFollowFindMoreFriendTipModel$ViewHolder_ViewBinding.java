/*
 * Binds the background tip image of the find-more-friends holder to its layout id and clears it on
 * unbind, in ButterKnife's binder form. The holder is kept as target between the two calls.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemFollowFindMoreFriendTipModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemFollowFindMoreFriendTipModel.ViewHolder target;

    @UiThread
    public ItemFollowFindMoreFriendTipModel$ViewHolder_ViewBinding(ItemFollowFindMoreFriendTipModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageBackgroundTip = Utils.findRequiredViewAsType(view, R.id.imageBackgroundTip, "field 'imageBackgroundTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemFollowFindMoreFriendTipModel.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a repeated call throws IllegalStateException.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imageBackgroundTip = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
