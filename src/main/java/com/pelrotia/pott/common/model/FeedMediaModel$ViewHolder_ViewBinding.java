/*
 * Generated-style ButterKnife binding that wires a FeedMediaModel.ViewHolder to the views of its
 * inflated item layout. The constructor looks up each of the fourteen annotated views by resource
 * id and assigns it to the matching holder field. Each lookup fails with an exception naming the
 * field if the id is absent or the view has the wrong type. unbind reverses this by clearing every
 * field and the holder reference, so a binding can be released only once.
 */
package com.pelrotia.pott.common.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.rd.PageIndicatorView;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

public class FeedMediaModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; null after unbind, which is how a second unbind call is detected.
     */
    public FeedMediaModel.ViewHolder holder;

    @UiThread
    public FeedMediaModel$ViewHolder_ViewBinding(FeedMediaModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType throws when the id is missing from the view tree or is not the
        // requested class, so a layout change that drops or retypes any of these views fails here
        // at bind time rather than later with a null field.
        viewHolder.imageBg = Utils.findRequiredViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        viewHolder.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPagerFixed.class);
        viewHolder.svgaImageView = Utils.findRequiredViewAsType(view, R.id.svga_image_view, "field 'svgaImageView'", CustomSVGAImageView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewHolder.ivVideo = Utils.findRequiredViewAsType(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        viewHolder.imageVisible = Utils.findRequiredViewAsType(view, R.id.image_visible, "field 'imageVisible'", ImageView.class);
        viewHolder.imageBigViewForPager = Utils.findRequiredViewAsType(view, R.id.image_big_view_for_pager, "field 'imageBigViewForPager'", ImageView.class);
        viewHolder.labelPicNum = Utils.findRequiredViewAsType(view, R.id.label_pic_num, "field 'labelPicNum'", TextView.class);
        viewHolder.llLabelNum = Utils.findRequiredViewAsType(view, R.id.ll_label_num, "field 'llLabelNum'", LinearLayout.class);
        viewHolder.imageTip = Utils.findRequiredViewAsType(view, R.id.image_tip, "field 'imageTip'", ImageView.class);
        viewHolder.layoutPhotoContainer = Utils.findRequiredViewAsType(view, R.id.layout_photo_container, "field 'layoutPhotoContainer'", RelativeLayout.class);
        viewHolder.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'mIndicator'", PageIndicatorView.class);
        viewHolder.rlIndicator = Utils.findRequiredViewAsType(view, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
        viewHolder.layoutVideoLoading = Utils.findRequiredViewAsType(view, R.id.layout_video_loading, "field 'layoutVideoLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the holder reference before its fields so a repeated unbind sees null and throws.
        // Subclasses that override unbind must call this one, as @CallSuper requires.
        FeedMediaModel.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.imageBg = null;
            viewHolder.mViewPager = null;
            viewHolder.svgaImageView = null;
            viewHolder.tvTime = null;
            viewHolder.ivVideo = null;
            viewHolder.imageVisible = null;
            viewHolder.imageBigViewForPager = null;
            viewHolder.labelPicNum = null;
            viewHolder.llLabelNum = null;
            viewHolder.imageTip = null;
            viewHolder.layoutPhotoContainer = null;
            viewHolder.mIndicator = null;
            viewHolder.rlIndicator = null;
            viewHolder.layoutVideoLoading = null;
            return;
        }
        // Reached only when holder is already null, that is, on a second unbind of the same
        // binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
