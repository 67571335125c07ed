/*
 * Binds the four views of a search result row to the ViewHolder's fields by id, and clears them
 * again on unbind. The constructor looks each view up in the row's root view. unbind works only
 * once, because a second call finds the target already cleared and throws.
 */
package com.pelrotia.pott.core.search.acitivity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class SearchFriendModel$ViewHolder_ViewBinding implements Unbinder {
    public SearchFriendModel.ViewHolder target;

    @UiThread
    public SearchFriendModel$ViewHolder_ViewBinding(SearchFriendModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name only labels that error.
        target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.text_view_info, "field 'mTextViewInfo'", TextView.class);
        target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", AttentionStateImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFriendModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated unbind fails the check
        // above instead of running again.
        this.target = null;

        target.mImageAvatar = null;
        target.mTextViewName = null;
        target.mTextViewInfo = null;
        target.imageAdd = null;
    }
}
