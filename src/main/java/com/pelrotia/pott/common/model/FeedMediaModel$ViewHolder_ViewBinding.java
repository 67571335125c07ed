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

import com.rd.PageIndicatorView;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

/**
 * Fills the ViewHolder's fields from the item view by ID, and clears them again in unbind.
 */
public class FeedMediaModel$ViewHolder_ViewBinding implements Unbinder {
    public FeedMediaModel.ViewHolder holder;

    @UiThread
    public FeedMediaModel$ViewHolder_ViewBinding(FeedMediaModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType throws when an ID is missing or the view has another type; the
        // quoted field name goes into that error.
        viewHolder.imageBg = Utils.findRequiredViewAsType(view, 2131296682, "field 'imageBg'", ImageView.class);
        viewHolder.mViewPager = Utils.findRequiredViewAsType(view, 2131298374, "field 'mViewPager'", ViewPagerFixed.class);
        viewHolder.svgaImageView = Utils.findRequiredViewAsType(view, 2131297708, "field 'svgaImageView'", CustomSVGAImageView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, 2131298244, "field 'tvTime'", TextView.class);
        viewHolder.ivVideo = Utils.findRequiredViewAsType(view, 2131297016, "field 'ivVideo'", ImageView.class);
        viewHolder.imageVisible = Utils.findRequiredViewAsType(view, 2131296886, "field 'imageVisible'", ImageView.class);
        viewHolder.imageBigViewForPager = Utils.findRequiredViewAsType(view, 2131296685, "field 'imageBigViewForPager'", ImageView.class);
        viewHolder.labelPicNum = Utils.findRequiredViewAsType(view, 2131297022, "field 'labelPicNum'", TextView.class);
        viewHolder.llLabelNum = Utils.findRequiredViewAsType(view, 2131297214, "field 'llLabelNum'", LinearLayout.class);
        viewHolder.imageTip = Utils.findRequiredViewAsType(view, 2131296866, "field 'imageTip'", ImageView.class);
        viewHolder.layoutPhotoContainer = Utils.findRequiredViewAsType(view, 2131297116, "field 'layoutPhotoContainer'", RelativeLayout.class);
        viewHolder.mIndicator = Utils.findRequiredViewAsType(view, 2131296901, "field 'mIndicator'", PageIndicatorView.class);
        viewHolder.rlIndicator = Utils.findRequiredViewAsType(view, 2131297526, "field 'rlIndicator'", RelativeLayout.class);
        viewHolder.layoutVideoLoading = Utils.findRequiredViewAsType(view, 2131297164, "field 'layoutVideoLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // holder is cleared first, so a second unbind finds it null and reaches the throw below.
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
        throw new IllegalStateException("Bindings already cleared.");
    }
}
