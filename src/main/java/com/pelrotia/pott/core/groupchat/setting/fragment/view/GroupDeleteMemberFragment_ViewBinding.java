/*
 * Fills the delete-member fragment's single list field from the root view and clears it on unbind.
 * A second unbind throws because target is already null by then.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class GroupDeleteMemberFragment_ViewBinding implements Unbinder {
    public GroupDeleteMemberFragment target;

    @UiThread
    public GroupDeleteMemberFragment_ViewBinding(GroupDeleteMemberFragment groupDeleteMemberFragment, View view) {
        this.target = groupDeleteMemberFragment;
        // Required lookup: construction fails if the layout has no rv_list.
        groupDeleteMemberFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", LoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDeleteMemberFragment groupDeleteMemberFragment = this.target;
        if (groupDeleteMemberFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        groupDeleteMemberFragment.rvList = null;
    }
}
