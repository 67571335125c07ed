/*
 * Binder for today's recommendation holder. The constructor resolves the required media layout
 * from the source view and does not store it on the target. unbind throws IllegalStateException on
 * every call.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemRecommendOfTodayModel$ViewHolder_ViewBinding implements Unbinder {


    @UiThread
    public ItemRecommendOfTodayModel$ViewHolder_ViewBinding(
            ItemRecommendOfTodayModel$ViewHolder target, View source) {
        // Throws if layout_media is missing from the source or is not a RelativeLayout.
        RelativeLayout layoutMedia = Utils.findRequiredViewAsType(source, R.id.layout_media, "field 'layoutMedia'", RelativeLayout.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
