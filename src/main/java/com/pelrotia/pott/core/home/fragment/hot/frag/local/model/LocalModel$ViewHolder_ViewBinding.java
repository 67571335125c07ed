/*
 * ButterKnife binding for the feed card. The constructor keeps the holder and fills its twelve
 * view fields from the source view, and unbind nulls the stored holder and each field. The fields
 * are usable only between those two calls, and a second unbind throws because the stored holder is
 * already null.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class LocalModel$ViewHolder_ViewBinding implements Unbinder {
    public LocalModel.ViewHolder holder;

    @UiThread
    public LocalModel$ViewHolder_ViewBinding(LocalModel.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws if its id is missing from the layout or the view has another type, so
        // the item layout must contain all twelve ids.
        holder.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
        holder.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", MediumSizeTextView.class);
        holder.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", MediumSizeTextView.class);
        // textDesc is bound to text_desc_2, matching the @BindView on LocalModel.ViewHolder, so
        // change both together.
        holder.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc_2, "field 'textDesc'", MediumSizeTextView.class);
        holder.textPraise = Utils.findRequiredViewAsType(source, R.id.text_praise, "field 'textPraise'", TextView.class);
        holder.imageMark = Utils.findRequiredViewAsType(source, R.id.image_mark, "field 'imageMark'", ImageView.class);
        holder.textMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'textMark'", MediumSizeTextView.class);
        holder.rlMark = Utils.findRequiredViewAsType(source, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
        holder.textRecommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'textRecommend'", MediumSizeTextView.class);
        holder.textRecommendLabel = Utils.findRequiredViewAsType(source, R.id.text_recommend_label, "field 'textRecommendLabel'", MediumSizeTextView.class);
        // viewBlack is taken as a plain View with no type cast.
        holder.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored holder first is what makes a repeated unbind fail fast.
            this.holder = null;
            holder.imageBack = null;
            holder.imageAvatar = null;
            holder.textNick = null;
            holder.textLocation = null;
            holder.textDesc = null;
            holder.textPraise = null;
            holder.imageMark = null;
            holder.textMark = null;
            holder.rlMark = null;
            holder.textRecommend = null;
            holder.textRecommendLabel = null;
            holder.viewBlack = null;
        }
    }
}
