/*
 * Fills SimpleAlbumSelectActivity's title and imageBackButton fields from a source view by id, and
 * nulls them on unbind. A missing or mistyped view fails the lookup, naming the field in the
 * error. unbind may run only once.
 */
package com.pelrotia.pott.core.report.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class SimpleAlbumSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. null means the bindings are cleared.
   */
  public SimpleAlbumSelectActivity target;

  @UiThread
  public SimpleAlbumSelectActivity_ViewBinding(SimpleAlbumSelectActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleAlbumSelectActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageBackButton = null;
  }
}
