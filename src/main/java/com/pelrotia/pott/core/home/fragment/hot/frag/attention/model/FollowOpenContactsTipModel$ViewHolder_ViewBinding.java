/*
 * Binding class for the contacts tip holder. Its constructor resolves the required imageAvatarLeft
 * view, a CircleImageView, from the item view by id through ButterKnife's lookup, which throws
 * when the layout lacks that id or holds another view type.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.R;

public class FollowOpenContactsTipModel$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FollowOpenContactsTipModel$ViewHolder_ViewBinding(FollowOpenContactsTipModel$ViewHolder viewHolder, View view) {
        CircleImageView imageAvatarLeft = Utils.findRequiredViewAsType(view, R.id.imageAvatarLeft, "field 'imageAvatarLeft'", CircleImageView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
