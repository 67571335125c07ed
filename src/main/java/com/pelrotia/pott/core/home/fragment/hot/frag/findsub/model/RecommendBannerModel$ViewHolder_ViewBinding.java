/*
 * Looks up each view of a RecommendBannerModel.ViewHolder by resource id under the given root
 * view, casts it to the field's type and stores it on the holder: the pager, close button,
 * indicator and the image, tag and label views of two tiles. unbind clears the same fields and
 * drops the target, so it may run only once per instance and only after the constructor.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.IndicatorView;

public class RecommendBannerModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; null once unbind has run.
   */
  public RecommendBannerModel.ViewHolder target;

  @UiThread
  public RecommendBannerModel$ViewHolder_ViewBinding(RecommendBannerModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another type, naming the quoted field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.imageMorePicTag1 = Utils.findRequiredViewAsType(source, R.id.image_more_pic_tag1, "field 'imageMorePicTag1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.imageMorePicTag2 = Utils.findRequiredViewAsType(source, R.id.image_more_pic_tag2, "field 'imageMorePicTag2'", ImageView.class);
    target.tvPicLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_pic_label1, "field 'tvPicLabel1'", TextView.class);
    target.tvPicLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_pic_label2, "field 'tvPicLabel2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendBannerModel.ViewHolder target = this.target;
    // Calling unbind twice reaches this throw, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is cleared here, so a new field must be added in both places.
    target.viewPager = null;
    target.closeBtn = null;
    target.indicatorView = null;
    target.iv1 = null;
    target.imageMorePicTag1 = null;
    target.iv2 = null;
    target.imageMorePicTag2 = null;
    target.tvPicLabel1 = null;
    target.tvPicLabel2 = null;
  }
}
