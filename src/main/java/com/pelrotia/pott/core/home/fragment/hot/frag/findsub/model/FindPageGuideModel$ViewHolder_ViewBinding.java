/*
 * Looks up the required LinearLayout with id layout_bg in the given view for a
 * FindPageGuideModel$ViewHolder, but never stores it in the holder; unbind keeps no target and
 * always throws IllegalStateException.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class FindPageGuideModel$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FindPageGuideModel$ViewHolder_ViewBinding(FindPageGuideModel$ViewHolder viewHolder, View view) {
        // ButterKnife's findRequiredViewAsType throws if the id is missing or is not a
        // LinearLayout, quoting the field text in its message.
        LinearLayout layoutBg = Utils.findRequiredViewAsType(view, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
