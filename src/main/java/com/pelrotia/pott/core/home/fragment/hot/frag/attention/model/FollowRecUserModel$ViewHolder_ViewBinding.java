/*
 * Attaches the four views of the recommended-users row holder and detaches them again, in
 * ButterKnife's binder form. The constructor keeps the holder as target and fills the title text,
 * close button, horizontal recycler and see-more button by id. Unbind clears target first and then
 * each field.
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
import com.pelrotia.pott.framework.widget.HorizontalRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class FollowRecUserModel$ViewHolder_ViewBinding implements Unbinder {
    public FollowRecUserModel.ViewHolder target;

    @UiThread
    public FollowRecUserModel$ViewHolder_ViewBinding(FollowRecUserModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the inflated layout lacks the id or holds a view of another type,
        // so the layout and the holder must stay in step.
        viewHolder.textTitle = Utils.findRequiredViewAsType(view, R.id.textTitle, "field 'textTitle'", MediumSizeTextView.class);
        viewHolder.imageCloseRecUserButton = Utils.findRequiredViewAsType(view, R.id.imageCloseRecUserButton, "field 'imageCloseRecUserButton'", ImageView.class);
        viewHolder.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", HorizontalRecyclerView.class);
        viewHolder.textSeeMoreButton = Utils.findRequiredViewAsType(view, R.id.textSeeMoreButton, "field 'textSeeMoreButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowRecUserModel.ViewHolder viewHolder = this.target;
        // Target doubles as the bound flag: null means the bindings were already cleared, so
        // calling unbind twice throws.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.textTitle = null;
            viewHolder.imageCloseRecUserButton = null;
            viewHolder.recyclerView = null;
            viewHolder.textSeeMoreButton = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
