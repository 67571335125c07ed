/*
 * Binds the profile tab fragment's view. The constructor looks up the required rv_profile_tab view
 * as a FastScrollGridVideoRecyclerView and stores it in the fragment's recyclerView; unbind later
 * clears that field.
 */
package com.pelrotia.pott.core.user.profile.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.fastscroll.FastScrollGridVideoRecyclerView;

public class UserProfileTabFragment_ViewBinding implements Unbinder {
    public UserProfileTabFragment fragment;

    @UiThread
    public UserProfileTabFragment_ViewBinding(UserProfileTabFragment fragment, View view) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_profile_tab, "field 'recyclerView'", FastScrollGridVideoRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileTabFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind throws, because the first one has already set the fragment reference
            // to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
