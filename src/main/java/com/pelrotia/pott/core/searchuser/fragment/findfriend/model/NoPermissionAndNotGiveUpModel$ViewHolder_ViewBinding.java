/*
 * Binds and releases the banner and creator-text views of a
 * NoPermissionAndNotGiveUpModel.ViewHolder. The constructor looks each view up by id in source and
 * fails on a missing or mistyped view. unbind nulls both fields and the holder reference, and
 * throws IllegalStateException if called again.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.stx.xhb.xbanner.XBanner;

public class NoPermissionAndNotGiveUpModel$ViewHolder_ViewBinding implements Unbinder {
    public NoPermissionAndNotGiveUpModel.ViewHolder holder;

    @UiThread
    public NoPermissionAndNotGiveUpModel$ViewHolder_ViewBinding(NoPermissionAndNotGiveUpModel.ViewHolder holder, View source) {
        this.holder = holder;
        // The field is named banner, but the view id is xbanner.
        holder.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
        holder.textCreator = Utils.findRequiredViewAsType(source, R.id.textCreator, "field 'textCreator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoPermissionAndNotGiveUpModel.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.banner = null;
            holder.textCreator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
