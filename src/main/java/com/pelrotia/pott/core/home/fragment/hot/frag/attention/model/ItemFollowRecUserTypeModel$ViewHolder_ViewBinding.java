/*
 * Looks up the row's title view by id as a LargerSizeTextView. The lookup throws if the id is
 * missing or the view has another class.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class ItemFollowRecUserTypeModel$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ItemFollowRecUserTypeModel$ViewHolder_ViewBinding(ItemFollowRecUserTypeModel$ViewHolder itemFollowRecUserTypeModel$ViewHolder, View view) {
        LargerSizeTextView textMainTitle = Utils.findRequiredViewAsType(view, R.id.text_main_title, "field 'textMainTitle'", LargerSizeTextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // With no holder kept, unbind reports the bindings as already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
