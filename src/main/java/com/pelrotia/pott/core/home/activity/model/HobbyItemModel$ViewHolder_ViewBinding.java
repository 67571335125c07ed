/*
 * Binding class for HobbyItemModel$ViewHolder. Its constructor never returns normally, and unbind
 * always throws, so it holds no state to clear.
 */
package com.pelrotia.pott.core.home.activity.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;

public class HobbyItemModel$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public HobbyItemModel$ViewHolder_ViewBinding(HobbyItemModel$ViewHolder hobbyItemModel$ViewHolder, View view) {
        // ButterKnife throws here if iv_icon is absent or is not an ImageView; the quoted string
        // names the field in that error.
        ImageView icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // The holder has no field to receive the icon view, so binding cannot complete.
        throw null;
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Throws on every call, because no holder is stored to release.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
