/*
 * ButterKnife Unbinder for RouteShareFooterModel.ViewHolder. The constructor fills
 * imageBottomQrCode from the required view with id filter_name_tv, failing if it is missing or not
 * an ImageView, and unbind clears it.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class RouteShareFooterModel$ViewHolder_ViewBinding implements Unbinder {
    public RouteShareFooterModel.ViewHolder holder;

    @UiThread
    public RouteShareFooterModel$ViewHolder_ViewBinding(RouteShareFooterModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.imageBottomQrCode = Utils.findRequiredViewAsType(view, R.id.filter_name_tv, "field 'imageBottomQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteShareFooterModel.ViewHolder viewHolder = this.holder;
        // A second unbind finds holder already null and throws instead of clearing again.
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.imageBottomQrCode = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
