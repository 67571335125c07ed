/*
 * Connects an UploadPoiSelectModel.ViewHolder to the two search boxes, the result list and the two
 * tip texts, and clears those five fields again on unbind.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.ClearEditText;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class UploadPoiSelectModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards.
     */
    public UploadPoiSelectModel.ViewHolder target;

    @UiThread
    public UploadPoiSelectModel$ViewHolder_ViewBinding(UploadPoiSelectModel.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a layout that lacks any of these ids, or holds a view of
        // another class, fails at construction with the quoted field description.
        target.editCountryName = Utils.findRequiredViewAsType(source, R.id.editCountryName, "field 'editCountryName'", ClearEditText.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
        target.textHintTip = Utils.findRequiredViewAsType(source, R.id.textHintTip, "field 'textHintTip'", TextView.class);
        target.textSearchNoneCityTip = Utils.findRequiredViewAsType(source, R.id.textSearchNoneCityTip, "field 'textSearchNoneCityTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadPoiSelectModel.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editCountryName = null;
        target.editAddress = null;
        target.recyclerView = null;
        target.textHintTip = null;
        target.textSearchNoneCityTip = null;
    }
}
