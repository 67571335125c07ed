/*
 * Binds and releases the views of a SearchAllModel.ViewHolder. The constructor looks up each view
 * by id in the item root and stores it in the holder's public fields. unbind later nulls those
 * same fields and the target, so the holder no longer refers to its views. Binding comes first,
 * and unbind can run only once per binding.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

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

public class SearchAllModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The constructor sets it and unbind clears it; unbind uses null to detect
     * a second call.
     */
    public SearchAllModel.ViewHolder target;

    @UiThread
    public SearchAllModel$ViewHolder_ViewBinding(SearchAllModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the view
        // or the view has another type. The quoted field description goes into that message.
        viewHolder.imageBack = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'imageBack'", ImageView.class);
        viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, R.id.user_head, "field 'imageAvatar'", ImageView.class);
        viewHolder.textNick = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'textNick'", MediumSizeTextView.class);
        viewHolder.textLocation = Utils.findRequiredViewAsType(view, R.id.user_location, "field 'textLocation'", MediumSizeTextView.class);
        viewHolder.textDesc = Utils.findRequiredViewAsType(view, R.id.content, "field 'textDesc'", MediumSizeTextView.class);
        viewHolder.textPraise = Utils.findRequiredViewAsType(view, R.id.praise_comment, "field 'textPraise'", TextView.class);
        viewHolder.imageMark = Utils.findRequiredViewAsType(view, R.id.iv_mark, "field 'imageMark'", ImageView.class);
        viewHolder.textMark = Utils.findRequiredViewAsType(view, R.id.tv_mark, "field 'textMark'", MediumSizeTextView.class);
        viewHolder.rlMark = Utils.findRequiredViewAsType(view, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
        viewHolder.textRecommend = Utils.findRequiredViewAsType(view, R.id.tv_recommend, "field 'textRecommend'", MediumSizeTextView.class);
        viewHolder.textRecommendLabel = Utils.findRequiredViewAsType(view, R.id.tv_recommend_label, "field 'textRecommendLabel'", MediumSizeTextView.class);
        // viewBlack is fetched without a cast because the field is a plain View.
        viewHolder.viewBlack = Utils.findRequiredView(view, R.id.view_black, "field 'viewBlack'");
        viewHolder.mImageVideo = Utils.findRequiredViewAsType(view, R.id.iv_video, "field 'mImageVideo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imageBack = null;
            viewHolder.imageAvatar = null;
            viewHolder.textNick = null;
            viewHolder.textLocation = null;
            viewHolder.textDesc = null;
            viewHolder.textPraise = null;
            viewHolder.imageMark = null;
            viewHolder.textMark = null;
            viewHolder.rlMark = null;
            viewHolder.textRecommend = null;
            viewHolder.textRecommendLabel = null;
            viewHolder.viewBlack = null;
            viewHolder.mImageVideo = null;
            return;
        }
        // Reached only when target is already null, so a repeated unbind fails with an exception
        // instead of doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
