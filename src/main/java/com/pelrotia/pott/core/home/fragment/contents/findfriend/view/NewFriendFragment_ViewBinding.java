/*
 * Butter Knife binder for NewFriendFragment that looks up the recycler view with id rv_3 in the
 * inflated source view as a LoadMoreRecyclerView.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class NewFriendFragment_ViewBinding implements Unbinder {
    @UiThread
    public NewFriendFragment_ViewBinding(NewFriendFragment target, View source) {
        // findRequiredViewAsType throws when rv_3 is absent or is not a LoadMoreRecyclerView,
        // naming field mRv in its message.
        LoadMoreRecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'mRv'",
                LoadMoreRecyclerView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
