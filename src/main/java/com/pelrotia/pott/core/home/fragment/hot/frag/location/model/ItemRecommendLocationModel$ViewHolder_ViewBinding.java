/*
 * Connects the views of one recommended-location card to the public fields of
 * ItemRecommendLocationModel.ViewHolder, and later clears them. The constructor looks up each view
 * by resource id and assigns it to the matching holder field. unbind reverses this by nulling the
 * same fields. The holder reference stored here acts as the "still bound" flag: it is set on
 * construction and dropped on the first unbind, so bind and unbind must happen in that order, once
 * each.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class ItemRecommendLocationModel$ViewHolder_ViewBinding
implements Unbinder
{

    /**
     * Non-null from construction until the first unbind call. unbind checks it to tell whether the
     * bindings are still live.
     */
    public ItemRecommendLocationModel.ViewHolder holder;

    @UiThread
    public ItemRecommendLocationModel$ViewHolder_ViewBinding(ItemRecommendLocationModel.ViewHolder holder, View view)
    {
        // Each lookup searches the given root view. In Butter Knife, a required lookup throws an
        // exception naming the quoted field when the id is missing from the layout or the view is
        // not of the requested class. A layout change that drops or retypes one of these views
        // therefore fails while the holder is being built, not later when bindData reads the
        // field.
        this.holder = holder;
        holder.imageRecLocationBg = Utils.findRequiredViewAsType(view, R.id.image_rec_location_bg, "field 'imageRecLocationBg'", ImageView.class);
        holder.textRecommendTag = Utils.findRequiredViewAsType(view, R.id.text_recommend_tag, "field 'textRecommendTag'", LargerSizeTextView.class);
        holder.textBusinessName = Utils.findRequiredViewAsType(view, R.id.text_business_name, "field 'textBusinessName'", LargerSizeTextView.class);
        holder.textEnglishName = Utils.findRequiredViewAsType(view, R.id.text_english_name, "field 'textEnglishName'", LargerSizeTextView.class);
        holder.textChinaName = Utils.findRequiredViewAsType(view, R.id.text_chinese_name, "field 'textChinaName'", LargerSizeTextView.class);
        holder.textRecommendReason = Utils.findRequiredViewAsType(view, R.id.text_recommend_reason, "field 'textRecommendReason'", TextView.class);
        holder.textLocationDesc = Utils.findRequiredViewAsType(view, R.id.text_location_desc, "field 'textLocationDesc'", TextView.class);
        holder.textFirstDesc = Utils.findRequiredViewAsType(view, R.id.text_first_desc, "field 'textFirstDesc'", TextView.class);
        holder.layoutAvatarWall = Utils.findRequiredViewAsType(view, R.id.layout_avatar_wall, "field 'layoutAvatarWall'", FrameLayout.class);
        holder.layoutBottomContainer = Utils.findRequiredViewAsType(view, R.id.layout_bottom_container, "field 'layoutBottomContainer'", LinearLayout.class);
        // The divider is typed as a plain View, so it is looked up without a class check and
        // accepts any view type in the layout.
        holder.viewDriverLine = Utils.findRequiredView(view, R.id.view_driver_line, "field 'viewDriverLine'");
        holder.textWantToNum = Utils.findRequiredViewAsType(view, R.id.text_want_to_num, "field 'textWantToNum'", TextView.class);
        holder.layoutWantToButton = Utils.findRequiredViewAsType(view, R.id.layout_want_to_button, "field 'layoutWantToButton'", LinearLayout.class);
        holder.imageWantToTag = Utils.findRequiredViewAsType(view, R.id.image_want_to_tag, "field 'imageWantToTag'", ImageView.class);
        holder.textQuotationLeftTag = Utils.findRequiredViewAsType(view, R.id.text_quotation_left_tag, "field 'textQuotationLeftTag'", TextView.class);
        holder.textQuotationRightTag = Utils.findRequiredViewAsType(view, R.id.text_quotation_right_tag, "field 'textQuotationRightTag'", TextView.class);
        holder.layoutWantToGuide = Utils.findRequiredViewAsType(view, R.id.layout_want_to_guide, "field 'layoutWantToGuide'", LinearLayout.class);
        holder.layoutLocationUserComment = Utils.findRequiredViewAsType(view, R.id.layout_location_user_comment, "field 'layoutLocationUserComment'", RelativeLayout.class);
        holder.textLocationComment = Utils.findRequiredViewAsType(view, R.id.text_location_comment, "field 'textLocationComment'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        // The field is copied to a local variable first so the holder's views can still be cleared
        // after the field itself is nulled.
        ItemRecommendLocationModel.ViewHolder viewHolder = holder;
        // A second unbind finds the field already null and throws. Callers must unbind at most
        // once per binding.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the reference before the views are cleared marks the binding as spent. Each
            // holder field is then reset so the holder no longer keeps the views alive.
            holder = null;
            viewHolder.imageRecLocationBg = null;
            viewHolder.textRecommendTag = null;
            viewHolder.textBusinessName = null;
            viewHolder.textEnglishName = null;
            viewHolder.textChinaName = null;
            viewHolder.textRecommendReason = null;
            viewHolder.textLocationDesc = null;
            viewHolder.textFirstDesc = null;
            viewHolder.layoutAvatarWall = null;
            viewHolder.layoutBottomContainer = null;
            viewHolder.viewDriverLine = null;
            viewHolder.textWantToNum = null;
            viewHolder.layoutWantToButton = null;
            viewHolder.imageWantToTag = null;
            viewHolder.textQuotationLeftTag = null;
            viewHolder.textQuotationRightTag = null;
            viewHolder.layoutWantToGuide = null;
            viewHolder.layoutLocationUserComment = null;
            viewHolder.textLocationComment = null;
            return;
        }
    }
}
