/*
 * Connects NotifyBannerModel.ViewHolder to the tab container and divider in the banner layout, and
 * disconnects them on unbind. unbind throws if it is called after the bindings are already
 * cleared.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galravan.photon.push.thirdparty.huawei.R;

public class NotifyBannerModel$ViewHolder_ViewBinding implements Unbinder {
    public NotifyBannerModel.ViewHolder target;

    @UiThread
    public NotifyBannerModel$ViewHolder_ViewBinding(NotifyBannerModel.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a notify_tabs view that is not a LinearLayout, throws
        // IllegalStateException here.
        target.mNotifyTabs = Utils.findRequiredViewAsType(source, R.id.notify_tabs, "field 'mNotifyTabs'", LinearLayout.class);
        // findRequiredView checks only that the view exists, because the field is a plain View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyBannerModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotifyTabs = null;
        target.divider = null;
    }
}
