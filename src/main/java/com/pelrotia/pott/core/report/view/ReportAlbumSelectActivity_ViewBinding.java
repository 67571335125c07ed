/*
 * Wires the activity's title and back-button fields to their views under the given root, and
 * unbind() sets both fields back to null.
 */
package com.pelrotia.pott.core.report.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ReportAlbumSelectActivity_ViewBinding implements Unbinder {
  public ReportAlbumSelectActivity target;

  @UiThread
  public ReportAlbumSelectActivity_ViewBinding(ReportAlbumSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAlbumSelectActivity target = this.target;
    // Unbinding is allowed once: the target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageBackButton = null;
  }
}
