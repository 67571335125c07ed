/*
 * ButterKnife view binding for a report-reason row holder. The constructor looks up the row's text
 * and select-icon views in the item view and assigns them to the holder's fields. unbind clears
 * them again.
 */
package com.pelrotia.pott.core.report.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;

public class ItemReportReasonModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemReportReasonModel.ViewHolder target;

    @UiThread
    public ItemReportReasonModel$ViewHolder_ViewBinding(ItemReportReasonModel.ViewHolder target, View itemView) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change fails here on construction.
        target.textReportReason = Utils.findRequiredViewAsType(itemView, R.id.textReportReason, "field 'textReportReason'", TextView.class);
        target.imageSelectButton = Utils.findRequiredViewAsType(itemView, R.id.imageSelectButton, "field 'imageSelectButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemReportReasonModel.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once only.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textReportReason = null;
            target.imageSelectButton = null;
        }
    }
}
