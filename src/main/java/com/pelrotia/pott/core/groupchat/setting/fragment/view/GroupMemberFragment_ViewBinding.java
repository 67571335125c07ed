/*
 * Fills the member fragment's main list and search list from the root view, and nulls both on
 * unbind. Calling unbind a second time throws because target has already been cleared.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class GroupMemberFragment_ViewBinding implements Unbinder {
    public GroupMemberFragment target;

    @UiThread
    public GroupMemberFragment_ViewBinding(GroupMemberFragment groupMemberFragment, View view) {
        this.target = groupMemberFragment;
        // Both lookups are required, so the layout must contain rv_list and rv_list_search.
        groupMemberFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", LoadMoreRecyclerView.class);
        groupMemberFragment.rvListSearch = Utils.findRequiredViewAsType(view, R.id.rv_list_search, "field 'rvListSearch'", LoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy so target can be nulled first; a null target means unbind already ran.
        GroupMemberFragment groupMemberFragment = this.target;
        if (groupMemberFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        groupMemberFragment.rvList = null;
        groupMemberFragment.rvListSearch = null;
    }
}
