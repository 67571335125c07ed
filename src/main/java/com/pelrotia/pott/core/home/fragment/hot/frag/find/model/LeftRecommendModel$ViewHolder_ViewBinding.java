/*
 * Looks up the nine views of a LeftRecommendModel row by resource id and assigns them to the
 * ViewHolder's fields. These are the big image and its label, two small image slots each with a
 * more-pictures tag and a label, and the video view. unbind nulls every field and clears the
 * target, so a second unbind throws IllegalStateException.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

public class LeftRecommendModel$ViewHolder_ViewBinding implements Unbinder {
    public LeftRecommendModel.ViewHolder target;

    @UiThread
    public LeftRecommendModel$ViewHolder_ViewBinding(LeftRecommendModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent from the inflated layout or has
        // another view type, so item_suggest_left must contain all of these ids with matching
        // types.
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.imageMorePicTag1 = Utils.findRequiredViewAsType(source, R.id.imageMorePicTag1, "field 'imageMorePicTag1'", ImageView.class);
        target.tvPicLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_pic_label1, "field 'tvPicLabel1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.imageMorePicTag2 = Utils.findRequiredViewAsType(source, R.id.imageMorePicTag2, "field 'imageMorePicTag2'", ImageView.class);
        target.tvPicLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_pic_label2, "field 'tvPicLabel2'", TextView.class);
        target.bigPicLabel = Utils.findRequiredViewAsType(source, R.id.big_pic_label, "field 'bigPicLabel'", TextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftRecommendModel.ViewHolder target = this.target;
        // The target is cleared only after this check, so the first call succeeds and any later
        // call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBig = null;
        target.iv1 = null;
        target.imageMorePicTag1 = null;
        target.tvPicLabel1 = null;
        target.iv2 = null;
        target.imageMorePicTag2 = null;
        target.tvPicLabel2 = null;
        target.bigPicLabel = null;
        target.mVideoView = null;
    }
}
