/*
 * Binds the view fields of DailyPIcModel.ViewHolder to views found by id under a given root view,
 * and releases them again through the Unbinder interface. The constructor fills all twelve fields
 * at once and keeps the holder; unbind clears the same fields and drops the holder, so it can
 * succeed only once per binding.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

public class DailyPIcModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound target between construction and unbind; null means the bindings have already
   * been cleared.
   */
  public DailyPIcModel.ViewHolder holder;

  @UiThread
  public DailyPIcModel$ViewHolder_ViewBinding(DailyPIcModel.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup needs a view with that id and class under source; otherwise ButterKnife's
    // required-view lookup fails, and the quoted field name identifies which one.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerFixed.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageLocation'", ImageView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.textView_address, "field 'mTextViewAddress'", TextView.class);
    target.tvLocalDes = Utils.findRequiredViewAsType(source, R.id.textView_localDes, "field 'tvLocalDes'", TextView.class);
    target.rlTitleBottom = Utils.findRequiredViewAsType(source, R.id.rl_title_bottom, "field 'rlTitleBottom'", LinearLayout.class);
    target.picDescTv = Utils.findRequiredViewAsType(source, R.id.textView_picdesc, "field 'picDescTv'", TextView.class);
    target.layoutVideoLoading = Utils.findRequiredViewAsType(source, R.id.layout_video_loading, "field 'layoutVideoLoading'", ProgressBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", CustomSVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPIcModel.ViewHolder target = holder;
    // A second unbind finds holder null and throws, rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    // Nulls exactly the fields set in the constructor, so the holder no longer references the old
    // views.
    target.mViewPager = null;
    target.avatarIv = null;
    target.userTv = null;
    target.mImageLocation = null;
    target.mTextViewAddress = null;
    target.tvLocalDes = null;
    target.rlTitleBottom = null;
    target.picDescTv = null;
    target.layoutVideoLoading = null;
    target.tvTime = null;
    target.ivVideo = null;
    target.svgaImageView = null;
  }
}
