/*
 * Connects the title row's holder to its two text views by id, and clears them again on unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemFollowRecUserTitleModel$ViewHolder_ViewBinding implements Unbinder {

    public ItemFollowRecUserTitleModel.ViewHolder boundHolder;

    @UiThread
    public ItemFollowRecUserTitleModel$ViewHolder_ViewBinding(ItemFollowRecUserTitleModel.ViewHolder viewHolder, View view) {
        this.boundHolder = viewHolder;
        // A missing id or a view of another class makes the lookup throw, and the message names
        // the field.
        viewHolder.textMainTitle = Utils.findRequiredViewAsType(view, R.id.text_main_title, "field 'textMainTitle'", TextView.class);
        viewHolder.textSeeMoreButton = Utils.findRequiredViewAsType(view, R.id.text_see_more_button, "field 'textSeeMoreButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemFollowRecUserTitleModel.ViewHolder viewHolder = this.boundHolder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind fail the null check above instead of
        // running again.
        this.boundHolder = null;
        viewHolder.textMainTitle = null;
        viewHolder.textSeeMoreButton = null;
    }
}
