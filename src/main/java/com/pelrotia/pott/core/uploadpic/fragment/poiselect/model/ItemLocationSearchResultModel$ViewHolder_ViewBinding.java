/*
 * Connects an ItemLocationSearchResultModel.ViewHolder to the views of one search-result row and
 * later disconnects it. The constructor fills the holder's three view fields from the row view,
 * and unbind clears them and forgets the holder.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemLocationSearchResultModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemLocationSearchResultModel.ViewHolder target;

    @UiThread
    public ItemLocationSearchResultModel$ViewHolder_ViewBinding(ItemLocationSearchResultModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent from the row or the view is not of the
        // given class, ButterKnife fails with an error naming the field in the quoted description.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", MediumSizeTextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", MediumSizeTextView.class);
        target.textRecommendLocation = Utils.findRequiredViewAsType(source, R.id.text_recommend_location, "field 'textRecommendLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemLocationSearchResultModel.ViewHolder target = this.target;
        // Unbinding works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.textAddress = null;
        target.textRecommendLocation = null;
    }
}
