/*
 * Binds VideoShareActivity's eight view fields and four click targets from a source view, and
 * undoes this in unbind. Each required lookup through ButterKnife's Utils fails with a message
 * naming the field or method when the id is missing or has the wrong type. All four clicks go
 * through a DebouncingOnClickListener to the activity's single onClick, which switches on the view
 * id. unbind clears the fields and listeners and can run only once.
 */
package com.pelrotia.pott.core.videoshare;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.ShareView;

public class VideoShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  public VideoShareActivity target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  public View backView;

  public View submitView;

  public View saveView;

  public View imageSelectView;

  @UiThread
  public VideoShareActivity_ViewBinding(final VideoShareActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.shareInfo = Utils.findRequiredViewAsType(source, R.id.tv_share_info, "field 'shareInfo'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    target.rlMake = Utils.findRequiredViewAsType(source, R.id.rl_make, "field 'rlMake'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlImageSelect = Utils.findRequiredViewAsType(source, R.id.rl_image_select, "field 'rlImageSelect'", FrameLayout.class);
    target.rlVideoParent = Utils.findRequiredViewAsType(source, R.id.rl_video_parent, "field 'rlVideoParent'", RelativeLayout.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters rapid repeat taps before the activity's onClick receives the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_select, "method 'onClick'");
    imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShareActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shareInfo = null;
    target.shareView = null;
    target.rlMake = null;
    target.rlVideo = null;
    target.rlImageSelect = null;
    target.rlVideoParent = null;
    target.imageAvatar = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // old target.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;
  }
}
