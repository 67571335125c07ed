/*
 * ButterKnife view binding for the proof upload screen. The constructor finds each required view
 * in the source view and assigns it to the activity's matching field, so all of them are set
 * before the screen uses them. unbind clears the fields again and can run only once.
 */
package com.pelrotia.pott.core.report.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ReportProofUploadActivity_ViewBinding implements Unbinder {
    public ReportProofUploadActivity target;

    @UiThread
    public ReportProofUploadActivity_ViewBinding(ReportProofUploadActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or the view has another type. The field name in
        // the message identifies which binding failed.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.textRight, "field 'textRight'", MediumSizeTextView.class);
        target.editReportDesc = Utils.findRequiredViewAsType(source, R.id.editReportDesc, "field 'editReportDesc'", EditText.class);
        target.textDescCountTip = Utils.findRequiredViewAsType(source, R.id.textDescCountTip, "field 'textDescCountTip'", TextView.class);
        target.layoutPicContainer = Utils.findRequiredViewAsType(source, R.id.layoutPicContainer, "field 'layoutPicContainer'", LinearLayout.class);
        target.textPicCountTip = Utils.findRequiredViewAsType(source, R.id.textPicCountTip, "field 'textPicCountTip'", MediumSizeTextView.class);
        target.progressBarLoadingPic = Utils.findRequiredViewAsType(source, R.id.progressBarLoadingPic, "field 'progressBarLoadingPic'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportProofUploadActivity target = this.target;
        // The binding is cleared before the fields, so a repeated unbind throws here and no field
        // is nulled twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the bound views be released along with the binding.
        target.title = null;
        target.textRight = null;
        target.editReportDesc = null;
        target.textDescCountTip = null;
        target.layoutPicContainer = null;
        target.textPicCountTip = null;
        target.progressBarLoadingPic = null;
    }
}
