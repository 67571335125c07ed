/*
 * Connects the top tip row's holder to its avatar animation view, its two titles, its count badge
 * and its right button. unbind clears those five fields again.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class ItemFollowTopRecUserTipModel$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound. The first unbind sets it to null, so a repeated call is rejected.
     */
    public ItemFollowTopRecUserTipModel.ViewHolder boundHolder;

    @UiThread
    public ItemFollowTopRecUserTipModel$ViewHolder_ViewBinding(ItemFollowTopRecUserTipModel.ViewHolder viewHolder, View view) {
        this.boundHolder = viewHolder;
        // The avatar slot is a CustomSVGAImageView, so the layout must declare that class under
        // this id or the lookup throws.
        viewHolder.imageRecUserAvatar = Utils.findRequiredViewAsType(view, R.id.image_rec_user_avatar, "field 'imageRecUserAvatar'", CustomSVGAImageView.class);
        viewHolder.textMainTitle = Utils.findRequiredViewAsType(view, R.id.text_main_title, "field 'textMainTitle'", LargerSizeTextView.class);
        viewHolder.textSubTitle = Utils.findRequiredViewAsType(view, R.id.text_sub_title, "field 'textSubTitle'", TextView.class);
        viewHolder.textRedPointNum = Utils.findRequiredViewAsType(view, R.id.text_red_point_num, "field 'textRedPointNum'", TextView.class);
        viewHolder.imageRightButton = Utils.findRequiredViewAsType(view, R.id.image_right_button, "field 'imageRightButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemFollowTopRecUserTipModel.ViewHolder viewHolder = this.boundHolder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, matching the null check that guards against
        // a second unbind.
        this.boundHolder = null;
        viewHolder.imageRecUserAvatar = null;
        viewHolder.textMainTitle = null;
        viewHolder.textSubTitle = null;
        viewHolder.textRedPointNum = null;
        viewHolder.imageRightButton = null;
    }
}
