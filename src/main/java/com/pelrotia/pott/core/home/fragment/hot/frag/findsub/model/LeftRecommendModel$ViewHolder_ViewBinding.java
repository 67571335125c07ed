/*
 * Fills the view fields of LeftRecommendModel.ViewHolder from a row's view by resource id, and
 * clears them again on unbind. Each id-to-field pair here mirrors an @BindView annotation on the
 * holder, so a change to one needs the same change in the other.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

public class LeftRecommendModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the binding as cleared.
     */
    public LeftRecommendModel.ViewHolder holder;

    @UiThread
    public LeftRecommendModel$ViewHolder_ViewBinding(LeftRecommendModel.ViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup requires the view to exist and to have the stated type, and otherwise fails
        // with the quoted field name in its message.
        holder.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        holder.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        holder.imageMorePicTag1 = Utils.findRequiredViewAsType(source, R.id.image_more_pic_tag_1, "field 'imageMorePicTag1'", ImageView.class);
        // tv_pic_label_1 goes to tvPicRecommendLabel and tv_title_label_1 goes to tvPicLabel1,
        // while tv_pic_label_2 goes to tvPicLabel2.
        holder.tvPicRecommendLabel = Utils.findRequiredViewAsType(source, R.id.tv_pic_label_1, "field 'tvPicRecommendLabel'", TextView.class);
        holder.tvPicLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_title_label_1, "field 'tvPicLabel1'", TextView.class);
        holder.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        holder.imageMorePicTag2 = Utils.findRequiredViewAsType(source, R.id.image_more_pic_tag_2, "field 'imageMorePicTag2'", ImageView.class);
        holder.tvPicLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_pic_label_2, "field 'tvPicLabel2'", TextView.class);
        holder.bigPicLabel = Utils.findRequiredViewAsType(source, R.id.big_pic_label, "field 'bigPicLabel'", TextView.class);
        holder.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomVideoView.class);
        holder.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image, "field 'svgaImageView'", SVGAImageView.class);
        // iv_play is bound as an SVGAImageView, matching the holder's field type.
        holder.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftRecommendModel.ViewHolder holder = this.holder;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling every field drops the holder's references to the row's views.
        holder.ivBig = null;
        holder.iv1 = null;
        holder.imageMorePicTag1 = null;
        holder.tvPicRecommendLabel = null;
        holder.tvPicLabel1 = null;
        holder.iv2 = null;
        holder.imageMorePicTag2 = null;
        holder.tvPicLabel2 = null;
        holder.bigPicLabel = null;
        holder.mVideoView = null;
        holder.svgaImageView = null;
        holder.ivPlay = null;
    }
}
