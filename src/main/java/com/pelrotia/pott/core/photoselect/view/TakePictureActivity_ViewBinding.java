/*
 * Connects TakePictureActivity to its layout. The constructor fills the layer and bottom container
 * fields from the source view and gives the close view a debouncing click listener that calls
 * onClick. unbind clears those fields, detaches the listener and throws if called a second time.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.chinatelecom.account.sdk.R;

public class TakePictureActivity_ViewBinding implements Unbinder {
  public TakePictureActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  public View viewClose;

  @UiThread
  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTakePictureLayer = Utils.findRequiredViewAsType(source, R.id.layout_take_picture_layer, "field 'layoutTakePictureLayer'", RelativeLayout.class);
    target.layoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layoutBottomView'", FrameLayout.class);
    // The close view gets no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.layout_take_picture_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTakePictureLayer = null;
    target.layoutBottomView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
