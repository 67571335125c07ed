/*
 * Fills six view fields of a ModifyLocationFragment from a root view by id and sets them back to
 * null on unbind. Butterknife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain every id listed here. Only the first call to unbind
 * clears the fields. After it the stored fragment is null, so any later call throws
 * IllegalStateException.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.ClearEditText;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ModifyLocationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it also serves as the already-unbound
     * flag.
     */
    public ModifyLocationFragment fragment;

    @UiThread
    public ModifyLocationFragment_ViewBinding(ModifyLocationFragment modifyLocationFragment, View view) {
        this.fragment = modifyLocationFragment;
        modifyLocationFragment.textNoneLocationTip = Utils.findRequiredViewAsType(view, R.id.text_none_location_tip, "field 'textNoneLocationTip'", MediumSizeTextView.class);
        modifyLocationFragment.editCountryName = Utils.findRequiredViewAsType(view, R.id.edit_country_name, "field 'editCountryName'", ClearEditText.class);
        modifyLocationFragment.editAddress = Utils.findRequiredViewAsType(view, R.id.edit_address, "field 'editAddress'", ClearEditText.class);
        modifyLocationFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
        modifyLocationFragment.textHintTip = Utils.findRequiredViewAsType(view, R.id.text_hint_tip, "field 'textHintTip'", TextView.class);
        modifyLocationFragment.textSearchNoneCityTip = Utils.findRequiredViewAsType(view, R.id.text_search_none_city_tip, "field 'textSearchNoneCityTip'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Reading the field into a local and nulling it before clearing the views makes a second
        // call hit the exception below.
        ModifyLocationFragment modifyLocationFragment = this.fragment;
        if (modifyLocationFragment != null) {
            this.fragment = null;
            modifyLocationFragment.textNoneLocationTip = null;
            modifyLocationFragment.editCountryName = null;
            modifyLocationFragment.editAddress = null;
            modifyLocationFragment.recyclerView = null;
            modifyLocationFragment.textHintTip = null;
            modifyLocationFragment.textSearchNoneCityTip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
