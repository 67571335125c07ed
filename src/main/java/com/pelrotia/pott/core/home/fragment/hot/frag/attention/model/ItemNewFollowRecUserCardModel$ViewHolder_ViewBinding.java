/*
 * Looks up the card's avatar view by id as a CircleImageView. The lookup throws if the id is
 * missing or the view has another class.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.R;

public class ItemNewFollowRecUserCardModel$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ItemNewFollowRecUserCardModel$ViewHolder_ViewBinding(ItemNewFollowRecUserCardModel$ViewHolder itemNewFollowRecUserCardModel$ViewHolder, View view) {
        CircleImageView imageUserAvatar = Utils.findRequiredViewAsType(view, R.id.image_user_avatar, "field 'imageUserAvatar'", CircleImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // With no holder kept, unbind reports the bindings as already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
