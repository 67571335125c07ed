/*
 * Binds the eight views of SpecialRecommendLocationModel.ViewHolder from an item view by id, and
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor creates it, and
 * the holder reads the default text colours of textChinaName and textRecommendReason right after
 * that call, so both must already be bound here.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class SpecialRecommendLocationModel$ViewHolder_ViewBinding implements Unbinder {
    public SpecialRecommendLocationModel.ViewHolder target;

    @UiThread
    public SpecialRecommendLocationModel$ViewHolder_ViewBinding(SpecialRecommendLocationModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view cannot be cast to
        // the given class; the quoted text names the field in that error. Several fields require
        // LargerSizeTextView, so the layout must use that widget for those ids.
        target.imageRecommendLocationBg = Utils.findRequiredViewAsType(source, R.id.image_recommend_location_bg, "field 'imageRecommendLocationBg'", ImageView.class);
        target.textRecommendTag = Utils.findRequiredViewAsType(source, R.id.text_recommend_tag, "field 'textRecommendTag'", LargerSizeTextView.class);
        target.textBusinessName = Utils.findRequiredViewAsType(source, R.id.text_business_name, "field 'textBusinessName'", LargerSizeTextView.class);
        target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", LargerSizeTextView.class);
        target.imageLocationTagPicture = Utils.findRequiredViewAsType(source, R.id.image_location_tag_picture, "field 'imageLocationTagPicture'", ImageView.class);
        target.textChinaName = Utils.findRequiredViewAsType(source, R.id.text_china_name, "field 'textChinaName'", LargerSizeTextView.class);
        target.textRecommendReason = Utils.findRequiredViewAsType(source, R.id.text_recommend_reason, "field 'textRecommendReason'", TextView.class);
        target.layoutSpecialBottomView = Utils.findRequiredViewAsType(source, R.id.layout_special_bottom_view, "field 'layoutSpecialBottomView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialRecommendLocationModel.ViewHolder target = this.target;
        // unbind works once per binding: it takes target and sets the field to null first, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageRecommendLocationBg = null;
        target.textRecommendTag = null;
        target.textBusinessName = null;
        target.textMainTitle = null;
        target.imageLocationTagPicture = null;
        target.textChinaName = null;
        target.textRecommendReason = null;
        target.layoutSpecialBottomView = null;
    }
}
